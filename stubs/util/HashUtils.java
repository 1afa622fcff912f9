// Stand-in for the shrunk build's outlined string-building helper.
package util;

public final class HashUtils {
   private HashUtils() {
   }

   /** Appends two strings to the builder and returns its text. */
   public static String buildString(StringBuilder builder, String first, String second) {
      return builder.append(first).append(second).toString();
   }
}
