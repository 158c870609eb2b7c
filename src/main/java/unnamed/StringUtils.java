/*
 * removeSuffix("log.txt", ".txt") gives "log", and a string without the suffix comes back
 * unchanged.
 */
package unnamed;

public final class StringUtils {
    private StringUtils() {
    }

    public static String removeSuffix(String string, String suffix) {
        return string.endsWith(suffix) ? string.substring(0, string.length() - suffix.length()) : string;
    }
}
