/*
 * Holds one wallpaper record with value semantics. equals and hashCode compare all fifteen fields,
 * toString prints them, and copy builds a new instance from the same field values. The mask
 * constructor fills defaults for skipped arguments and then delegates to the full constructor. uri
 * and fileName are the only mutable fields, and both feed hashCode, so changing either on an
 * instance held in a hash set or map makes it unfindable.
 */
package app.wallpaper2;

import android.net.Uri;

import androidx.emoji2.text.WallpaperSize;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

public final class Wallpaper {
    public final long id;

    public final String fullPath;

    public Uri uri;

    public String fileName;

    public final Date syncDate;

    public final WallpaperSize wallpaperSize;

    public final long idProfile;

    public final String info;

    public final String idRemote;

    public final String urlFull;

    public final String urlRegular;

    public final String urlSmall;

    public final int randomGroup;

    public final String originalFileName;

    public final String authorName;


    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public Wallpaper(String fullPath, String fileName, WallpaperSize wallpaperSize, long idProfile, String idRemote, String urlFull, String urlRegular, String urlSmall, int randomGroup, String originalFileName, String authorName, int defaultsMask) {
        // id is always 0, and uri and info are always null. syncDate has no argument of its own:
        // it becomes the current time when bit 0x10 is set and null otherwise. For example, a mask
        // of 0x30 keeps fullPath and fileName, sets syncDate to now and sets wallpaperSize to
        // null, and bit 0x1000 turns randomGroup into 0.
        this(0L, (defaultsMask & 2) != 0 ? null : fullPath, null, (defaultsMask & 8) != 0 ? null : fileName,
                (defaultsMask & 0x10) != 0 ? new Date() : null, (defaultsMask & 0x20) != 0 ? null : wallpaperSize,
                idProfile, null, (defaultsMask & 0x100) != 0 ? null : idRemote,
                (defaultsMask & 0x200) != 0 ? null : urlFull, (defaultsMask & 0x400) != 0 ? null : urlRegular,
                (defaultsMask & 0x800) != 0 ? null : urlSmall, (defaultsMask & 0x1000) != 0 ? 0 : randomGroup,
                (defaultsMask & 0x2000) != 0 ? null : originalFileName,
                (defaultsMask & 0x4000) != 0 ? null : authorName);
    }

    public Wallpaper(long id, String fullPath, Uri uri, String fileName, Date syncDate, WallpaperSize wallpaperSize, long idProfile, String info, String idRemote, String urlFull, String urlRegular, String urlSmall, int randomGroup, String originalFileName, String authorName) {
        this.id = id;
        this.fullPath = fullPath;
        this.uri = uri;
        this.fileName = fileName;
        this.syncDate = syncDate;
        this.wallpaperSize = wallpaperSize;
        this.idProfile = idProfile;
        this.info = info;
        this.idRemote = idRemote;
        this.urlFull = urlFull;
        this.urlRegular = urlRegular;
        this.urlSmall = urlSmall;
        this.randomGroup = randomGroup;
        this.originalFileName = originalFileName;
        this.authorName = authorName;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, for example Wallpaper(id=3, fullPath=null,
        // ...). Null fields appear as the word null.
        return "Wallpaper(id=" + id + ", fullPath=" + fullPath + ", uri=" + uri + ", fileName=" + fileName + ", syncDate=" + syncDate + ", wallpaperSize=" + wallpaperSize + ", idProfile=" + idProfile + ", info=" + info + ", idRemote=" + idRemote + ", urlFull=" + urlFull + ", urlRegular=" + urlRegular + ", urlSmall=" + urlSmall + ", randomGroup=" + randomGroup + ", originalFileName=" + originalFileName + ", authorName=" + authorName + ')';
    }

    /**
     * Shallow copy: the Date, Uri and WallpaperSize references are shared with the source, so mutating the
     * Date affects both objects.
     */
    public static Wallpaper copy(Wallpaper instance) {
        long id = instance.id;
        String fullPath = instance.fullPath;
        Uri uri = instance.uri;
        String fileName = instance.fileName;
        Date syncDate = instance.syncDate;
        WallpaperSize wallpaperSize = instance.wallpaperSize;
        long idProfile = instance.idProfile;
        String info = instance.info;
        String idRemote = instance.idRemote;
        String urlFull = instance.urlFull;
        String urlRegular = instance.urlRegular;
        String urlSmall = instance.urlSmall;
        int randomGroup = instance.randomGroup;
        String originalFileName = instance.originalFileName;
        String authorName = instance.authorName;
        return new Wallpaper(id, fullPath, uri, fileName, syncDate, wallpaperSize, idProfile, info, idRemote, urlFull, urlRegular, urlSmall, randomGroup, originalFileName, authorName);
    }


    @Override
    public int hashCode() {
        // Folds fields in declaration order as result = result * 31 + fieldHash, letting int
        // overflow wrap, and null references add 0. For example, a first field hashing to 1 and a
        // second hashing to 2 give 1 * 31 + 2 = 33.
        int result = Long.hashCode(id);
        result = result * 31;
        result += (fullPath == null ? 0 : fullPath.hashCode());
        result = result * 31;
        result += (uri == null ? 0 : uri.hashCode());
        result = result * 31;
        result += (fileName == null ? 0 : fileName.hashCode());
        result = result * 31;
        result += (syncDate == null ? 0 : syncDate.hashCode());
        result = result * 31;
        result += (wallpaperSize == null ? 0 : wallpaperSize.hashCode());
        result = result * 31;
        result += Long.hashCode(idProfile);
        result = result * 31;
        result += (info == null ? 0 : info.hashCode());
        result = result * 31;
        result += (idRemote == null ? 0 : idRemote.hashCode());
        result = result * 31;
        result += (urlFull == null ? 0 : urlFull.hashCode());
        result = result * 31;
        result += (urlRegular == null ? 0 : urlRegular.hashCode());
        result = result * 31;
        result += (urlSmall == null ? 0 : urlSmall.hashCode());
        result = result * 31;
        result += Integer.hashCode(randomGroup);
        result = result * 31;
        result += (originalFileName == null ? 0 : originalFileName.hashCode());
        result = result * 31;
        result += (authorName == null ? 0 : authorName.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object other) {
        // Compares the same fields as hashCode, and Intrinsics.areEqual treats two nulls as equal,
        // so equal objects always hash alike. The Dates compare by their millisecond value.
        if (this == other) return true;
        if (!(other instanceof Wallpaper)) return false;

        Wallpaper that = (Wallpaper) other;

        if (!(id == that.id)) return false;
        if (!Intrinsics.areEqual(fullPath, that.fullPath)) return false;
        if (!Intrinsics.areEqual(uri, that.uri)) return false;
        if (!Intrinsics.areEqual(fileName, that.fileName)) return false;
        if (!Intrinsics.areEqual(syncDate, that.syncDate)) return false;
        if (!Intrinsics.areEqual(wallpaperSize, that.wallpaperSize)) return false;
        if (!(idProfile == that.idProfile)) return false;
        if (!Intrinsics.areEqual(info, that.info)) return false;
        if (!Intrinsics.areEqual(idRemote, that.idRemote)) return false;
        if (!Intrinsics.areEqual(urlFull, that.urlFull)) return false;
        if (!Intrinsics.areEqual(urlRegular, that.urlRegular)) return false;
        if (!Intrinsics.areEqual(urlSmall, that.urlSmall)) return false;
        if (!(randomGroup == that.randomGroup)) return false;
        if (!Intrinsics.areEqual(originalFileName, that.originalFileName)) return false;
        if (!Intrinsics.areEqual(authorName, that.authorName)) return false;

        return true;
    }
}
