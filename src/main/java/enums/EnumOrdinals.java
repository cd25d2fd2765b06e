/*
 * values(id) returns the constants 1..n of enum 3 or enum 7 and throws for any other id.
 * ordinal(value) turns a constant back into its zero-based position, e.g. 3 gives 2, and rejects
 * 0, which stands for null.
 */
package enums;

/**
 * The app's enums in R8's unboxed form: a constant is its ordinal + 1, and 0 stands for null.
 * Enum 7 is the wallpaper error type (permission denied, folder not found, no wallpaper, no
 * internet connection, no account permission, no wallpaper online, generic error); enum 3 is the
 * change mode (frequency, timetables).
 */
public final class EnumOrdinals {
    private EnumOrdinals() {
    }

    /** The constants of enum {@code id}, like {@code values()}. */
    public static int[] values(int id) {
        switch (id) {
            case 3:
                return new int[]{1, 2};
            case 7:
                return new int[]{1, 2, 3, 4, 5, 6, 7};
            default:
                throw new IllegalArgumentException("No enum with id " + id);
        }
    }

    /** The ordinal of an unboxed constant. */
    public static int ordinal(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }
}
