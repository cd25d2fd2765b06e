// Replacement for the Google Drive v3 API server (www.googleapis.com/drive/v3) on this machine, for the calls the
// app's Drive client (google-api-services-drive) makes: files.list with a q of "'<id>' in parents" and a mimeType
// filter (folders: "mimeType = 'application/vnd.google-apps.folder'", images: "mimeType contains 'image/'"), pageSize,
// pageToken and orderBy=name; files.get of an id or the "root" alias; files.get with alt=media (at
// {root}download/drive/v3/files/<id>, where the client sends media downloads, or at the plain path). It serves a
// local folder as the signed-in account's "My Drive" and needs a token of LocalSignIn (401 otherwise). Answers are
// Drive's own model classes (FileList, File) in the client's JSON form. Point the client at it with
// CloudHosts.point(CloudHosts.DRIVE, server.rootUrl()).
package localcloud;

import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.DateTime;
import com.google.api.services.drive.model.FileList;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DriveServer extends FolderServer {
    /** Id of the drive's root folder (the "root" alias resolves to it). */
    public static final String ROOT_ID = "0ALocalDriveRootFolderUk9PVA";
    public static final String FOLDER_TYPE = "application/vnd.google-apps.folder";
    private static final Pattern PARENT = Pattern.compile("'([^']*)' in parents");

    public DriveServer(File root) {
        super(CloudHosts.DRIVE, root);
    }

    /** The root URL to give the Drive client (the base URL with a trailing slash). */
    public String rootUrl() {
        return baseUrl() + "/";
    }

    @Override
    protected void serve(HttpExchange exchange) throws IOException {
        List<String> parts = segments(exchange);
        if (!parts.isEmpty() && parts.get(0).equals("download")) {
            parts.remove(0);
        }
        // Only GET is served, and any other method gets 404, where Drive also takes requests that
        // create, update and delete files.
        if (parts.size() < 3 || !parts.get(0).equals("drive") || !parts.get(1).equals("v3") || !parts.get(2).equals("files")
                || !exchange.getRequestMethod().equals("GET")) {
            error(exchange, 404, "notFound", "Not Found");
            return;
        }
        if (account(exchange) == null) {
            error(exchange, 401, "authError", "Invalid Credentials");
            return;
        }
        Map<String, String> query = query(exchange);
        if (parts.size() == 3) {
            list(exchange, query);
            return;
        }
        String id = parts.get(3);
        File file = fileOfDriveId(id);
        if (file == null) {
            error(exchange, 404, "notFound", "File not found: " + id + ".");
        } else if ("media".equals(query.get("alt"))) {
            if (file.isDirectory()) {
                error(exchange, 403, "fileNotDownloadable", "Only files with binary content can be downloaded.");
            } else {
                sendFile(exchange, file);
            }
        } else {
            sendJson(exchange, 200, GsonFactory.getDefaultInstance().toString(metadata(file)));
        }
    }

    private void list(HttpExchange exchange, Map<String, String> query) throws IOException {
        String q = query.getOrDefault("q", "");
        Matcher parent = PARENT.matcher(q);
        // Only the parent clause and the three mimeType tests of q are applied and other terms are
        // ignored; without a parent clause only the root folder is listed, where Drive searches
        // every file.
        File dir = parent.find() ? fileOfDriveId(parent.group(1)) : root;
        List<File> matches = new ArrayList<>();
        if (dir != null && dir.isDirectory()) {
            for (File f : children(dir)) {
                boolean folder = f.isDirectory();
                if (q.contains("mimeType = '" + FOLDER_TYPE + "'") && !folder) {
                    continue;
                }
                if (q.contains("mimeType != '" + FOLDER_TYPE + "'") && folder) {
                    continue;
                }
                if (q.contains("mimeType contains 'image/'") && !isImage(f)) {
                    continue;
                }
                matches.add(f);
            }
        }
        // children() gives name order, the only orderBy the app asks for.
        int pageSize = Math.min(1000, Math.max(1, Integer.parseInt(query.getOrDefault("pageSize", "100"))));
        // The page token is the offset of the next entry, where Drive's tokens are opaque: 250
        // matches with pageSize 100 give tokens 100 and 200, and then no token.
        int from = Integer.parseInt(query.getOrDefault("pageToken", "0"));
        int to = Math.min(matches.size(), from + pageSize);
        List<com.google.api.services.drive.model.File> files = new ArrayList<>();
        for (File f : matches.subList(Math.min(from, to), to)) {
            files.add(metadata(f));
        }
        FileList list = new FileList().setKind("drive#fileList").setIncompleteSearch(false).setFiles(files);
        if (to < matches.size()) {
            list.setNextPageToken(String.valueOf(to));
        }
        sendJson(exchange, 200, GsonFactory.getDefaultInstance().toString(list));
    }

    private String driveId(File f) {
        return f.equals(root) ? ROOT_ID : idOf(f);
    }

    private File fileOfDriveId(String id) {
        return id.equals("root") || id.equals(ROOT_ID) ? root : id.isEmpty() ? null : fileOf(id);
    }

    private com.google.api.services.drive.model.File metadata(File f) {
        // Every field is filled whatever the request's fields parameter names, where Drive returns
        // a default subset unless more are asked for.
        com.google.api.services.drive.model.File file = new com.google.api.services.drive.model.File()
                .setKind("drive#file")
                .setId(driveId(f))
                .setName(f.equals(root) ? "My Drive" : f.getName())
                .setMimeType(f.isDirectory() ? FOLDER_TYPE : mimeType(f))
                .setTrashed(false)
                .setModifiedTime(new DateTime(f.lastModified()));
        if (!f.equals(root)) {
            file.setParents(Collections.singletonList(driveId(f.getParentFile())));
        }
        if (f.isFile()) {
            file.setSize(f.length());
        }
        return file;
    }

    private static void error(HttpExchange exchange, int code, String reason, String message) throws IOException {
        sendJson(exchange, code, "{\"error\":{\"code\":" + code + ",\"message\":\"" + message + "\",\"errors\":[{\"message\":\""
                + message + "\",\"domain\":\"global\",\"reason\":\"" + reason + "\"}]}}");
    }
}
