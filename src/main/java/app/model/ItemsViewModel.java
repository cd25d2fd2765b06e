/*
 * Immutable wrapper of one ImageSource; the constructor stores whatever it gets, null included.
 */
package app.model;

/** One row of the source-type picker of the manage-profile screen. */
public final class ItemsViewModel {
    public final ImageSource source;

    public ItemsViewModel(ImageSource source) {
        this.source = source;
    }
}
