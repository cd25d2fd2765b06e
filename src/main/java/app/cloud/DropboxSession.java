package app.cloud;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.dropbox.core.android.AuthActivity;
import com.dropbox.core.json.JsonReadException;
import com.dropbox.core.json.JsonReader;
import com.dropbox.core.oauth.DbxCredential;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.users.FullAccount;
import com.dropbox.core.util.LangUtil;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

import app.prefs.PrefsHelper;
import app.preferences.Prefs;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Builds Dropbox clients from a stored credential string and keeps the latest one in shared
 * preferences.
 */
public final class DropboxSession
{
    public final Context context;

    public DropboxSession(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        new PrefsHelper(context, 15);
    }

    /**
     * Returns null only for a null token. An unparseable token still yields a client, built with
     * the null credential that parseStoredCredential returns.
     */
    public static DbxClientV2 createClient(final String token) {
        DbxClientV2 dropboxClient = null;
        if (token != null) {
            // Copies the default request config into a new one
            final r2.t_2 baseConfig = new r2.t_2("dropbox/changer-cloud", 0);
            final r2.t_2 config = new r2.t_2(baseConfig.a, baseConfig.b, baseConfig.c, baseConfig.d);
            dropboxClient = new DbxClientV2(config, parseStoredCredential(token));
        }
        return dropboxClient;
    }

    /**
     * Downloads the Dropbox file id (a path or "id:..." id) with the stored credential token as a
     * bitmap and saves it in the sync directory under fileName (DropboxBitmapTask's body). Blocks:
     * call it off the main thread. Returns the saved file's Uri, or null on any failure.
     */
    public final Uri download(final String token, final String id, final String fileName) {
        return (Uri) new DropboxBitmapTask(this, token, id, fileName, null).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Reads the result AuthActivity left behind. Returns null unless ACCESS_TOKEN, ACCESS_SECRET
     * and UID are all present and non-empty.
     */
    public static String readAuthResult() {
        final Intent intent = AuthActivity.result;
        DbxCredential credential;
        if (intent != null) {
            final String accessToken = intent.getStringExtra("ACCESS_TOKEN");
            final String accessSecret = intent.getStringExtra("ACCESS_SECRET");
            final String uid = intent.getStringExtra("UID");
            if (accessToken != null && !Intrinsics.areEqual("", accessToken) && accessSecret != null && !Intrinsics.areEqual("", accessSecret) && uid != null && !Intrinsics.areEqual("", uid)) {
                final String consumerKey = intent.getStringExtra("CONSUMER_KEY");
                final String refreshToken = intent.getStringExtra("REFRESH_TOKEN");
                final long expiresAt = intent.getLongExtra("EXPIRES_AT", -1L);
                // A missing EXPIRES_AT defaults to -1, so both missing and negative values become
                // a null expiry.
                final Long expiresAtValue = (expiresAt >= 0L) ? Long.valueOf(expiresAt) : null;
                credential = new DbxCredential(accessSecret, expiresAtValue, refreshToken, consumerKey, null);
            }
            else {
                credential = null;
            }
        }
        else {
            credential = null;
        }
        // loadAccount stores this string and later passes it to parseStoredCredential.
        return (credential != null) ? DbxCredential.Writer.writeToString(credential) : null;
    }

    /**
     * Any exception while parsing, including the rethrown ones below, yields null.
     */
    public static DbxCredential parseStoredCredential(final String json) {
        DbxCredential credential = null;
        try {
            final JsonReader<DbxCredential> reader = DbxCredential.Reader;
            Object parsed;
            try {
                // A plain Jackson factory: Dropbox's own (JsonReader.jsonFactory) is package-private
                final JsonParser parser = new JsonFactory().createParser(json);
                try {
                    parsed = reader.readFully(parser);
                }
                finally {
                    parser.close();
                }
            }
            catch (JsonParseException ex) {
                throw JsonReadException.fromJackson(ex);
            }
            catch (IOException ex) {
                throw LangUtil.mkAssert("IOException reading from String", ex);
            }
            credential = (DbxCredential) parsed;
        }
        catch (Exception ex) {
            // An unreadable credential yields null
        }
        return credential;
    }

    /**
     * Prefers a fresh auth result, saving it as dropbox_user_last_token, and otherwise falls back
     * to the saved token. Returns null when there is no token or the account lookup fails.
     */
    public final PrefsHelper loadAccount() {
        String readAuthResult = readAuthResult();
        final SharedPreferences preferences = Prefs.INSTANCE.getSharedPreferences(this.context);
        PrefsHelper prefsHelper = null;
        if (readAuthResult != null) {
            preferences.edit().putString("dropbox_user_last_token", readAuthResult).apply();
        }
        else {
            readAuthResult = preferences.getString("dropbox_user_last_token", (String)null);
        }
        if (readAuthResult != null) {
            try {
                final r2.t_2 baseConfig = new r2.t_2("dropbox/changer-cloud", 0);
                final r2.t_2 config = new r2.t_2(baseConfig.a, baseConfig.b, baseConfig.c, baseConfig.d);
                // The 2/users/get_current_account call. An error response throws, and that exception is
                // caught below, so it also ends as null.
                final FullAccount account = new DbxClientV2(config, parseStoredCredential(readAuthResult)).users().getCurrentAccount();
                prefsHelper = new PrefsHelper(readAuthResult, account);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return prefsHelper;
    }
}
