// The setting that points the cloud clients (Google Drive, Dropbox, Microsoft Graph) at replacement servers on this
// machine. It is three JVM system properties, one per service, each holding the base URL of a local server:
//   changercloud.drive.server    e.g. http://127.0.0.1:40001/        (Drive's root URL: {root}drive/v3/...)
//   changercloud.dropbox.server  e.g. http://127.0.0.1:40002         (serves api.dropboxapi.com and content.dropboxapi.com)
//   changercloud.graph.server    e.g. http://127.0.0.1:40003/v1.0/   (Graph's base URL: {base}me/drive/...)
// Unset (the default), each client keeps its real host and its real sign-in. A system property rather than an app
// preference because Dropbox's clients are built in static code that has no Context (DropboxSession.createClient).
package localcloud;

import com.dropbox.core.DbxRequestConfig;

public final class CloudHosts {
    public static final String DRIVE = "drive";
    public static final String DROPBOX = "dropbox";
    public static final String GRAPH = "graph";

    private CloudHosts() {
    }

    private static String key(String service) {
        return "changercloud." + service + ".server";
    }

    /** The local server's URL for service, or realUrl when the setting is not set. */
    public static String url(String service, String realUrl) {
        String local = System.getProperty(key(service));
        return local != null && !local.isEmpty() ? local : realUrl;
    }

    /** Whether service is pointed at this machine. */
    public static boolean isLocal(String service) {
        String local = System.getProperty(key(service));
        return local != null && !local.isEmpty();
    }

    /** Points service at url (a local server's base URL); null sets it back to the real host. */
    public static void point(String service, String url) {
        if (url == null) {
            System.clearProperty(key(service));
        } else {
            System.setProperty(key(service), url);
        }
    }

    /**
     * Dropbox's request config: as built, or, when Dropbox is pointed at this machine, with a requestor that sends
     * the SDK's https://api.dropboxapi.com and https://content.dropboxapi.com calls to the local server.
     */
    public static DbxRequestConfig dropboxConfig(DbxRequestConfig.Builder builder) {
        if (isLocal(DROPBOX)) {
            builder.withHttpRequestor(new LocalDropboxRequestor());
        }
        return builder.build();
    }
}
