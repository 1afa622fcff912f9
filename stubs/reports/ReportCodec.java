// Stand-in for Crashlytics' report JSON transform singleton; the code only reads the instance.
package reports;

public final class ReportCodec {
   public static final ReportCodec instance = new ReportCodec();

   private ReportCodec() {
   }
}
