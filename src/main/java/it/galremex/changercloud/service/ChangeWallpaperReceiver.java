/*
 * Turns every broadcast it receives into a CHANGE_ALARM_MANAGER change event for the wallpaper
 * engine, sent through PrefsHelper. The intent's action and extras are not read.
 */
package it.galremex.changercloud.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.cloud.ChangeEventType;
import app.events.ChangePreferenceEvent;
import app.prefs.PrefsHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ChangeWallpaperReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        new PrefsHelper(context, 14).notifyWallpaperEngine(new ChangePreferenceEvent(ChangeEventType.CHANGE_ALARM_MANAGER));
    }
}
