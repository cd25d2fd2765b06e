/*
 * Builds a table sized to the enum's ordinal count. Ordinal i maps to i + 1 for the first six
 * ordinals, and every later ordinal keeps the array default 0; for example, ordinal 3 maps to 4.
 */
package settings;

import enums.EnumOrdinals;

/**
 * Maps an error type's ordinal to the message branch of PrefsHelper.getErrorInfo (1 permission
 * denied, 2 folder not found, 3 no wallpaper, 4 no internet, 5 no account permission, 6 no
 * wallpaper online; 0 = generic message).
 */
public final class ErrorTypeMapping {
    public static final int[] mapping;

    static {
        int[] values = new int[EnumOrdinals.values(7).length];
        for (int i = 0; i < 6; i++) {
            values[i] = i + 1;
        }
        mapping = values;
    }

    private ErrorTypeMapping() {
    }
}
