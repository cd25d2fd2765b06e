/*
 * Checked exception that carries only a message, with no added state.
 */
package app.cloud;

public final class WallpaperException extends Exception {

    public WallpaperException(final String message) {
        super(message);
    }

}
