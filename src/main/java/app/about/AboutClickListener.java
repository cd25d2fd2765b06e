/*
 * Handles taps on the about screen's contact entries, where the index given at construction picks
 * one action that stays fixed for the listener's lifetime. Indexes 0, 1 and any value other than 0
 * to 2 open a web page through DialogUtils.openUrl, while 2 starts an email compose intent.
 */
package app.about;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import it.galremex.changercloud.R;
import it.galremex.changercloud.activity.AboutActivity;

import app.settings.DialogUtils;

import kotlin.jvm.internal.Intrinsics;

public final class AboutClickListener implements View.OnClickListener {
    /**
     * Set by the caller, and negative values or values above 2 all reach the default branch.
     */
    public final int index;
    public final AboutActivity activity;

    public AboutClickListener(AboutActivity aboutActivity, int index) {
        this.index = index;
        this.activity = aboutActivity;
    }

    @Override
    public final void onClick(View view) {
        AboutActivity aboutActivity = this.activity;
        switch (this.index) {
            case 0: {
                // Kotlin null check that throws if the listener was built with a null activity,
                // before anything is opened.
                Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
                DialogUtils.openUrl(aboutActivity, "https://www.linkedin.com/in/developer-profile/");
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
                DialogUtils.openUrl(aboutActivity, "https://www.developer.example/");
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
                // SENDTO with a mailto URI limits the handling apps to those that accept email
                // addresses.
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:info@developer.example"));
                try {
                    aboutActivity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No email app: told as for a link that cannot be opened.
                    Toast.makeText(aboutActivity, R.string.error_cant_open_url, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
                DialogUtils.openUrl(aboutActivity, "https://www.developer.example/privacy-policy-apps-en/");
                return;
            }
        }
    }
}
