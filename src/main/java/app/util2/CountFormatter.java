/*
 * Formats counts under 10000 as plain numbers and larger ones as 万 with one truncated decimal,
 * such as 123456 to "12.3万".
 */
package app.util2;

public class CountFormatter {
    public static String formatCount(long count) {
        if (count < 10000L) {
            return "" + count;
        }
        return count / 10000L + "." + (count % 10000L) / 1000L + "万";
    }
}
