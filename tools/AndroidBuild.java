/*
 * The build's Android step, run by Maven (exec-maven-plugin) with the JDK's single-file launcher:
 *   java tools/AndroidBuild.java <project dir> <app package> <android-all jar> [excluded source paths...]
 * - copies src/main/java, less the excluded files, to target/generated-sources/app;
 * - unpacks the classes of the AndroidX/Google AARs into target/classes (test-only AARs into target/test-classes);
 * - rewrites the AARs' resources into a form Debian's aapt reads, runs aapt once for the app and all AARs,
 *   and writes and compiles the app's R and one R per AAR package;
 * - writes the test config that tells Robolectric where the manifest and the resource APK are.
 */
import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

public class AndroidBuild {
    /**
     * The project directory and its target folder; main sets both before anything else, and every
     * other method resolves its paths against them.
     */
    static Path base, target;
    /**
     * The framework resources aapt links against with -I, at a fixed absolute path on the build
     * machine.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        String pkg = args[1];
        Path androidAll = Paths.get(args[2]);
        Set<String> excluded = new HashSet<>();
        // Each argument from the fourth on may hold several paths split by whitespace: the
        // argument " a/B.kt  c/D.java" yields a/B.kt and c/D.java, and trim plus the isEmpty check
        // drop blank pieces. Paths are relative to src/main/java with forward slashes, as
        // copySources compares them.
        for (int i = 3; i < args.length; i++)
            for (String s : args[i].trim().split("\\s+")) if (!s.isEmpty()) excluded.add(s);

        copySources(excluded);
        List<Path> mainAars = readList(target.resolve("aars-main.txt"));
        List<Path> testAars = readList(target.resolve("aars-test.txt"));
        // An AAR on both lists is unpacked only into the main classes. removeAll compares Path
        // objects, so an AAR is only recognised as shared when it appears as the same path string
        // on both lists.
        testAars.removeAll(mainAars);

        // The stamp is the two lists' text, so any change in membership or order triggers the
        // unpack again. It is written only after every unpack succeeds, so a run that fails midway
        // unpacks everything again next time.
        String stamp = mainAars + "\n" + testAars + "\n";
        Path stampFile = target.resolve("aars.stamp");
        Path aarRes = target.resolve("aar-res");
        if (!Files.exists(stampFile) || !Files.readString(stampFile).equals(stamp)) {
            // unpackAar names directories by list position, so leftovers from an earlier list
            // would otherwise still be fed to aapt.
            deleteTree(aarRes);
            int n = 0;
            // n++ gives main AARs indexes 0, 1, 2… in list order; test AARs pass a null resource
            // root, so only their classes are unpacked.
            for (Path aar : mainAars) unpackAar(aar, target.resolve("classes"), aarRes, n++);
            for (Path aar : testAars) unpackAar(aar, target.resolve("test-classes"), null, 0);
            Files.writeString(stampFile, stamp);
        }
        // Order matters: runAapt writes the R.txt that writeRClasses reads. The lStar APK is
        // cached on disk, while aapt and the R classes are redone on every run.
        Path extra = buildLStarPackage(androidAll);
        runAapt(pkg, extra, aarRes);
        writeRClasses(pkg, aarRes);
        // The config holds absolute paths, so it is only valid for this checkout.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config,
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + pkg + "\n");
    }

    static List<Path> readList(Path file) throws IOException {
        List<Path> out = new ArrayList<>();
        // A missing list file gives an empty list, and the build goes on with no AARs of that
        // kind. Entries are split by the platform path separator, as on a classpath.
        if (!Files.exists(file)) return out;
        for (String s : Files.readString(file).trim().split(File.pathSeparator))
            if (!s.isBlank()) out.add(Paths.get(s.trim()));
        return out;
    }

    static void copySources(Set<String> excluded) throws IOException {
        Path from = base.resolve("src/main/java"), to = target.resolve("generated-sources/app");
        // Wiping the copy first keeps a file that was deleted or newly excluded from lingering
        // from the last run.
        deleteTree(to);
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // The relative path uses '/' whatever the OS, so it matches the excluded entries
                // as written.
                String rel = from.relativize(f).toString().replace(File.separatorChar, '/');
                if (excluded.contains(rel)) continue;
                Path dest = to.resolve(rel);
                Files.createDirectories(dest.getParent());
                Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // An exclusion naming no file only warns on stderr; the build carries on.
        for (String e : excluded)
            if (!Files.exists(from.resolve(e))) System.err.println("excluded source not found: " + e);
    }

    // ---- AARs ----

    static void unpackAar(Path aar, Path classes, Path resRoot, int index) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        // The three-digit index makes lexical order in aarDirs equal list order for up to 1000
        // AARs: index 7 of core.aar gives 007-core.
        Path resOut = resRoot == null ? null : resRoot.resolve(String.format("%03d-%s", index, name));
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                // Every AAR's classes.jar and libs jars land in one shared directory; a class
                // present in several is taken from the AAR unpacked last.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    unpackJar(zip.getInputStream(e), classes);
                } else if (resOut != null && (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml"))) {
                    // Resources, R.txt and the manifest are copied only for main AARs, the only
                    // ones given a resource root.
                    Path dest = resOut.resolve(n);
                    Files.createDirectories(dest.getParent());
                    try (InputStream in = zip.getInputStream(e)) {
                        Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
        // The rewrite runs once all of this AAR's files are out, and only when it has a res
        // folder.
        if (resOut != null && Files.isDirectory(resOut.resolve("res"))) rewriteResources(resOut.resolve("res"));
    }

    static void unpackJar(InputStream jarStream, Path dir) throws IOException {
        ZipInputStream in = new ZipInputStream(jarStream);
        // Files.copy reads the ZipInputStream only to the end of the current entry; getNextEntry
        // then moves to the next.
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            String n = e.getName();
            // The jar's manifest and signature files describe the jar, not its classes; copies
            // from several jars would overwrite each other in the shared directory.
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/.*\\.(SF|RSA|DSA)")) continue;
            // Entries with an absolute name or any ".." in their name are skipped, so dir.resolve
            // stays inside dir.
            if (n.startsWith("/") || n.contains("..")) continue;
            Path dest = dir.resolve(n);
            Files.createDirectories(dest.getParent());
            Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * Matches folder names carrying an API level, group 1 being the level: values-v31 and
     * values-night-v31 both give 31.
     */
    static final Pattern VERSIONED = Pattern.compile(".*-v(\\d+)(-.*)?");
    /**
     * Captures a macro's name and body across lines; the lazy body stops at the first closing tag.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern STYLEABLE = Pattern.compile("<declare-styleable[^>]*>(.*?)</declare-styleable>", Pattern.DOTALL);
    /**
     * An attr inside a styleable whose name has the android: prefix, either self-closing or with a
     * body such as enum or flag children.
     */
    static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\s[^>]*?name=\"(android:[^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);

    /** Rewrites what aapt 10 can't read (shared/BUILD.md): see each step. */
    static void rewriteResources(Path res) throws IOException {
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) { dirs = s.filter(Files::isDirectory).collect(Collectors.toList()); }
        for (Path d : dirs) {
            Matcher m = VERSIONED.matcher(d.getFileName().toString());
            // Folders for levels above 29 are removed whole; values-v29 and unversioned folders
            // stay.
            if (m.matches() && Integer.parseInt(m.group(1)) > 29) deleteTree(d);
        }
        // Macros are collected from all files in a first pass because a reference may point to a
        // macro defined in another file; when a name repeats, the file walked last wins.
        Map<String, String> macros = new HashMap<>();
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) { xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
        for (Path f : xmls) {
            String text = Files.readString(f);
            Matcher m = MACRO.matcher(text);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : xmls) {
            String text = Files.readString(f), orig = text;
            // Any folder starting with "values" counts, qualified ones like values-night included.
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            if (values) {
                // Definitions go once collected; their uses are expanded below.
                text = MACRO.matcher(text).replaceAll("");
                text = text.replaceAll("<id\\s+name=", "<item type=\"id\" name=").replace("</id>", "</item>");
                // A percentage dimen becomes a fraction item: <dimen name="w">50%</dimen> turns
                // into <item type="dimen" format="fraction" name="w">50%</item>. Only the exact
                // name-only form matches.
                text = text.replaceAll("<dimen\\s+name=\"([^\"]+)\">\\s*(-?[0-9.]+%)\\s*</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                StringBuilder sb = new StringBuilder();
                Matcher st = STYLEABLE.matcher(text);
                // In each styleable, an android: attr is cut to a bare reference, dropping its
                // format or children, and a repeat of the same name is removed. seen is per
                // styleable, so one attribute may still appear in several styleables.
                while (st.find()) {
                    Set<String> seen = new HashSet<>();
                    StringBuilder body = new StringBuilder();
                    Matcher a = ANDROID_ATTR.matcher(st.group(1));
                    while (a.find())
                        a.appendReplacement(body, Matcher.quoteReplacement(seen.add(a.group(1)) ? "<attr name=\"" + a.group(1) + "\"/>" : ""));
                    a.appendTail(body);
                    String whole = st.group();
                    // Puts the new body back between the styleable's own tags: with the match at
                    // 100 and its body at 130, the first 30 characters of the opening tag are
                    // kept.
                    String rewritten = whole.substring(0, st.start(1) - st.start()) + body + whole.substring(st.end(1) - st.start());
                    // quoteReplacement keeps $ or \ in resource text from being read as group
                    // references.
                    st.appendReplacement(sb, Matcher.quoteReplacement(rewritten));
                }
                st.appendTail(sb);
                text = sb.toString();
            } else {
                // Outside values folders, @id/ references become @+id/, so aapt creates an id that
                // is used without being declared.
                text = text.replace("\"@id/", "\"@+id/");
            }
            // Macro bodies may themselves hold @macro/ references, so expansion repeats up to five
            // rounds: a → @macro/b → value takes two. Unknown names become @null; deeper chains
            // keep their @macro/ text.
            for (int i = 0; i < 5 && text.contains("@macro/"); i++) {
                Matcher r = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(text);
                StringBuilder sb = new StringBuilder();
                while (r.find()) r.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(r.group(1), "@null")));
                r.appendTail(sb);
                text = sb.toString();
            }
            // Only changed files are written; the others keep their timestamps.
            if (!text.equals(orig)) Files.writeString(f, text);
        }
    }

    // ---- aapt ----

    /** A tiny package "android" (id 0x01) holding attr/lStar with its real id, which framework-res 29 lacks. */
    static Path buildLStarPackage(Path androidAll) throws Exception {
        Path dir = target.resolve("android-extra");
        Path apk = dir.resolve("android-extra.apk");
        // The APK is kept across runs and not rebuilt when the android-all jar changes; deleting
        // target/android-extra forces a rebuild.
        if (Files.exists(apk)) return apk;
        int id;
        // A null parent makes the loader read android.R$attr from the android-all jar alone, not
        // from this tool's classpath; getInt(null) reads the static field.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            id = cl.loadClass("android.R$attr").getField("lStar").getInt(null);
        }
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Files.writeString(dir.resolve("res/values/attrs.xml"),
                "<resources><attr name=\"lStar\" format=\"float\"/>"
                + String.format("<public type=\"attr\" name=\"lStar\" id=\"0x%08x\"/></resources>\n", id));
        // -x builds it as a non-application package, so its ids use 0x01 rather than the app's
        // 0x7f.
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()));
        return apk;
    }

    static void runAapt(String pkg, Path extra, Path aarRes) throws Exception {
        // The R sources are wiped so the R class of an AAR that has been dropped does not linger;
        // the symbols folder is reused and its R.txt overwritten.
        Path rDir = target.resolve("generated-sources/r"), symbols = target.resolve("r-txt");
        deleteTree(rDir);
        Files.createDirectories(rDir);
        Files.createDirectories(symbols);
        // aapt gives priority to the first -S folder that holds a resource, so the app's resources
        // override every AAR's, and a lower-numbered AAR overrides a higher one.
        // --auto-add-overlay lets later folders add resources the first lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString()));
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (Path lib : aarDirs(aarRes)) {
            if (Files.isDirectory(lib.resolve("res"))) { cmd.add("-S"); cmd.add(lib.resolve("res").toString()); }
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // Both the framework and the lStar APK are linked as libraries. -J writes the app's R
        // under pkg, the symbols file feeds writeRClasses, and -F writes the APK named in the test
        // config.
        cmd.addAll(List.of("-I", FRAMEWORK, "-I", extra.toString(), "-J", rDir.toString(), "--custom-package", pkg,
                "--output-text-symbols", symbols.toString(), "-F", target.resolve("resources.ap_").toString()));
        run(cmd);
    }

    static List<Path> aarDirs(Path aarRes) throws IOException {
        // Empty when no main AAR was ever unpacked. Sorting by name follows the numeric prefixes,
        // so the -S order follows the AAR list.
        if (!Files.isDirectory(aarRes)) return List.of();
        try (Stream<Path> s = Files.list(aarRes)) { return s.sorted().collect(Collectors.toList()); }
    }

    static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    /** One R class per AAR package, holding only that AAR's symbols with the ids aapt gave; then compiles all R classes. */
    static void writeRClasses(String pkg, Path aarRes) throws Exception {
        Path rTxt = target.resolve("r-txt/R.txt");
        Map<String, String> ids = new HashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            // A line such as "int drawable icon 0x7f020001" splits into type, kind, name and
            // value; the limit of 4 keeps an int[] value like "{ 0x7f010001, 0x7f010002 }" as one
            // piece. The key here would be drawable/icon.
            String[] p = line.split(" ", 4);
            if (p.length == 4) ids.put(p[1] + "/" + p[2], p[3]);
        }
        Path rDir = target.resolve("generated-sources/r");
        Map<String, Map<String, TreeMap<String, String>>> libs = new TreeMap<>();
        List<String> undefined = new ArrayList<>();
        for (Path lib : aarDirs(aarRes)) {
            Path libR = lib.resolve("R.txt");
            // Skips AARs without symbols, and below, those whose package is the app's own, whose R
            // aapt has already written.
            if (!Files.exists(libR) || Files.size(libR) == 0) continue;
            Matcher m = PACKAGE.matcher(Files.readString(lib.resolve("AndroidManifest.xml")));
            if (!m.find() || m.group(1).equals(pkg)) continue;
            // AARs sharing a package merge into one R. TreeMaps sort packages, kinds and names, so
            // the output is stable.
            Map<String, TreeMap<String, String>> types = libs.computeIfAbsent(m.group(1), k -> new TreeMap<>());
            for (String line : Files.readAllLines(libR)) {
                String[] p = line.split(" ", 4);
                if (p.length < 4) continue;
                // Ids come from the app-wide table, so they match the ids aapt put in the APK; the
                // AAR's own numbers are discarded.
                String value = ids.get(p[1] + "/" + p[2]);
                if (value == null) {
                    undefined.add(m.group(1) + ":" + p[1] + "/" + p[2]);
                    // A symbol missing from aapt's table is listed as undefined and set to zero;
                    // an array keeps its length, since "{ 0x7f01, 0x7f02 }" becomes "{ 0, 0 }".
                    value = p[0].equals("int[]") ? "{ " + p[3].replaceAll("0x[0-9a-fA-F]+", "0").replaceAll("[{}]", "").trim() + " }" : "0";
                }
                // Stored as "type value" (for example "int 0x7f020001") and split again when
                // written.
                types.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], p[0] + " " + value);
            }
        }
        // Written on every run, even when empty.
        Files.write(target.resolve("r-undefined.txt"), undefined);
        for (Map.Entry<String, Map<String, TreeMap<String, String>>> lib : libs.entrySet()) {
            StringBuilder sb = new StringBuilder("package " + lib.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeMap<String, String>> type : lib.getValue().entrySet()) {
                sb.append("  public static final class ").append(type.getKey()).append(" {\n");
                for (Map.Entry<String, String> f : type.getValue().entrySet()) {
                    // Split into two parts only, because an array value contains spaces.
                    String[] tv = f.getValue().split(" ", 2);
                    sb.append("    public static ").append(tv[0]).append(' ').append(f.getKey()).append(" = ").append(tv[1]).append(";\n");
                }
                sb.append("  }\n");
            }
            sb.append("}\n");
            // The package becomes the folder: androidx.core gives androidx/core/R.java.
            Path file = rDir.resolve(lib.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, sb.toString());
        }
        List<File> sources;
        try (Stream<Path> s = Files.walk(rDir)) {
            // Collects aapt's app R together with every per-AAR R, so all are compiled in one
            // javac call.
            sources = s.filter(p -> p.toString().endsWith(".java")).map(Path::toFile).collect(Collectors.toList());
        }
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            Path out = target.resolve("classes");
            Files.createDirectories(out);
            // The classes go into target/classes beside the unpacked AAR classes. -implicit:none
            // stops javac from writing class files for sources it only finds by lookup.
            List<String> options = List.of("-d", out.toString(), "-nowarn", "--release", "17", "-implicit:none");
            if (!javac.getTask(null, fm, null, options, null, fm.getJavaFileObjectsFromFiles(sources)).call())
                throw new IllegalStateException("R classes did not compile");
        }
    }

    // ---- helpers ----

    static void run(List<String> cmd) throws Exception {
        // Stderr is merged into stdout so that a single read drains both. Reading everything
        // before waitFor keeps a full output pipe from stalling the process.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(out);
            // The message names only the first two words, such as "failed: aapt package"; the full
            // output is printed just above it.
            throw new IllegalStateException("failed: " + String.join(" ", cmd.subList(0, 2)));
        }
        // On success, lines containing "rror" (Error or error) or "arning: " are still echoed.
        for (String line : out.split("\n"))
            if (line.contains("rror") || line.contains("arning: ")) System.err.println(line);
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts every child before its folder, so files are deleted before the
            // directories that hold them.
            for (Path f : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(f);
        }
    }
}
