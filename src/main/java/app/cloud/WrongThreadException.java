/*
 * A checked exception that only carries a message, so callers must catch or declare it.
 */
package app.cloud;

/**
 * Thrown by ThreadGuard.ensureCurrent when a wallpaper change run is no longer the current one.
 */
public final class WrongThreadException extends Exception {
    public WrongThreadException(final String message) {
        super(message);
    }
}
