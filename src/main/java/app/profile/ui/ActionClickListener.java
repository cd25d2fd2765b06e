package app.profile.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import app.settings.DialogUtils;
import app.settings.WallpaperFiles;
import app.wallpaper2.Wallpaper;

import it.galremex.changercloud.MainActivity;
import it.galremex.changercloud.R;
import it.galremex.changercloud.service.ChangerWallpaperService;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.text.StringsKt;

public final class ActionClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int action; // 0: save wallpaper, 1: privacy policy, otherwise: set live wallpaper

    public ActionClickListener(MainActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        // Action 0 saves the wallpaper, 1 opens the privacy policy, and any other value opens the
        // live wallpaper picker.
        switch (action) {
            case 0: { // save the current wallpaper to Pictures/ChangerCloud
                Wallpaper wallpaper = activity.currentProfile;
                String fileName;
                // The name comes from the original file name if there is one. Otherwise it is
                // built from the author name with a .jpg suffix, and otherwise it stays null and
                // the file is later saved as wallpaper.jpg.
                if (wallpaper == null || (fileName = wallpaper.originalFileName) == null) {
                    if (wallpaper != null) {
                        String authorName = wallpaper.authorName;
                        if (authorName != null) {
                            fileName = activity.getString(R.string.photo_by_, authorName) + ".jpg";
                        } else {
                            fileName = null;
                        }
                    } else {
                        fileName = null;
                    }
                }
                // Without permission nothing is saved. Permission is only requested, and the user
                // has to tap again.
                if (DialogUtils.hasMediaPermission(activity)) {
                    File source = WallpaperFiles.getSessionFile(activity, true);
                    File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    File targetDir = new File(picturesDir, "ChangerCloud");
                    if (!targetDir.exists()) {
                        targetDir.mkdirs();
                    }
                    String extension;
                    if (fileName != null) {
                        extension = FilesKt.getExtension(new File(fileName));
                    } else {
                        extension = "jpg";
                    }
                    String baseName;
                    if (fileName != null) {
                        int dot = StringsKt.lastIndexOf(fileName, ".", StringsKt.getLastIndex(fileName), false);
                        // A name with no dot is its own base name.
                        if (dot == -1) {
                            baseName = fileName;
                        } else {
                            baseName = fileName.substring(0, dot);
                        }
                    } else {
                        baseName = "wallpaper";
                    }
                    String savedName = baseName + "." + extension;
                    File target = new File(targetDir, savedName);
                    // Append " (n)" until the name is free
                    int copy = 1;
                    // Taken names get a counter starting at 1. If a.jpg exists, the file becomes a
                    // (1).jpg, then a (2).jpg.
                    while (target.exists()) {
                        savedName = baseName + " (" + copy + ")." + extension;
                        target = new File(targetDir, savedName);
                        copy++;
                    }
                    WallpaperFiles.copyFile(source, target);
                    Toast.makeText(activity, activity.getString(R.string.wallpaper_saved_done, savedName), Toast.LENGTH_SHORT).show();
                } else {
                    DialogUtils.requestMediaPermission(activity);
                }
                break;
            }
            case 1: // privacyLink
                DialogUtils.openUrl(activity, "https://www.developer.example/privacy-policy-apps-en/");
                break;
            default: { // setWpLink
                try {
                    // This asks the system to preview this app's live wallpaper service directly.
                    // If that cannot start, the generic chooser is tried.
                    Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                    intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                            new ComponentName(activity, ChangerWallpaperService.class));
                    activity.startActivity(intent);
                } catch (Exception e) {
                    // Fall back to the generic live wallpaper chooser
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
                        activity.startActivity(intent);
                    } catch (Exception e2) {
                        // If neither screen can start, the user gets no message.
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    }
}
