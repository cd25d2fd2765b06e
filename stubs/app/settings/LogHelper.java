// Stand-in for app.settings.LogHelper: yubikit's internal Logger (level 1 = error(logger, message, throwable)),
// writing to the java.util.logging logger of OtpConnectionConstants.
package app.settings;

public final class LogHelper {
    private LogHelper() {
    }

    public static void log(int level, java.util.logging.Logger logger, String message, Throwable throwable) { logger.log(java.util.logging.Level.SEVERE, message, throwable); }
}
