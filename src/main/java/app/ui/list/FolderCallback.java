package app.ui.list;

/** Owner of a folder list (the folder picker); FolderAdapter's rows open folders through it. */
public interface FolderCallback {
}
