/*
 * Maps the enum values of EnumOrdinals to what is saved: an error type as its own int, a change
 * mode as a string key.
 */
package enumdata;

/**
 * Stored forms of the unboxed enums of {@link enums.EnumOrdinals}.
 */
public final class EnumCodes {
    private EnumCodes() {
    }

    /** The code of an error type saved under last_error_type. */
    public static int errorCode(int errorType) {
        return errorType;
    }

    /** The key of a change mode saved under time_type. */
    public static String timeTypeKey(int timeType) {
        // Only 1 gives "frequency"; every other value, 0 included, gives "timetables".
        return timeType == 1 ? "frequency" : "timetables";
    }
}
