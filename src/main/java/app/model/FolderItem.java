/*
 * An immutable value for one folder-chooser row. The constructor copies id, name and path into
 * final fields and keeps nothing of its first argument.
 */
package app.model;

/**
 * One row of the folder chooser. id is what loading the folder needs (a local path, or a cloud
 * folder id, "" or "root" for a root); name is the label shown in the list; path is the location
 * shown to the user (null for cloud folders and roots).
 */
public final class FolderItem {
    public final String id;
    public final String name;
    public final String path;

    /**
     * flags is the number every caller passes first (12 local folder, 16 cloud folder, 28 root
     * entry); nothing reads it back.
     */
    public FolderItem(int flags, String id, String name, String path) {
        // There are no null checks, so a null id, name or path is stored as it is.
        this.id = id;
        this.name = name;
        this.path = path;
    }
}
