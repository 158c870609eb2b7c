/*
 * Puts number between the two strings: wrap("a", "b", 3) gives "a3b".
 */
package unnamed;

public final class StringConcat {
    private StringConcat() {
    }

    public static String wrap(String prefix, String suffix, int number) {
        return prefix + number + suffix;
    }
}
