// Replacement for Dropbox's API v2 servers (api.dropboxapi.com, content.dropboxapi.com and the temporary-link host)
// on this machine, for the calls the app's client (dropbox-core-sdk's DbxClientV2) makes: POST
// 2/users/get_current_account, 2/files/list_folder ({"path": "" | "/a/b" | "id:..."}), 2/files/get_temporary_link
// ({"path": ...}), and GET of the temporary link it hands out. It serves a local folder as the signed-in account's
// Dropbox and needs a token of LocalSignIn (401 invalid_access_token otherwise). Answers are the SDK's own model
// classes (FullAccount, ListFolderResult, FileMetadata, FolderMetadata, GetTemporaryLinkResult) in their JSON form.
// Point the client at it with CloudHosts.point(CloudHosts.DROPBOX, server.baseUrl()).
package localcloud;

import com.dropbox.core.v2.common.UserRootInfo;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.FolderMetadata;
import com.dropbox.core.v2.files.GetTemporaryLinkResult;
import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.files.Metadata;
import com.dropbox.core.v2.users.FullAccount;
import com.dropbox.core.v2.users.Name;
import com.dropbox.core.v2.userscommon.AccountType;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class DropboxServer extends FolderServer {
    /** Temporary links handed out: key -> file. */
    private final Map<String, File> links = new ConcurrentHashMap<>();

    public DropboxServer(File root) {
        super(CloudHosts.DROPBOX, root);
    }

    @Override
    protected void serve(HttpExchange exchange) throws IOException {
        List<String> parts = segments(exchange);
        if (parts.size() == 2 && parts.get(0).equals("temporary") && exchange.getRequestMethod().equals("GET")) {
            // Temporary links carry no token, as Dropbox's do: the unguessable key is the permission.
            File file = links.get(parts.get(1));
            if (file == null || !file.isFile()) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else {
                sendFile(exchange, file);
            }
            return;
        }
        if (!exchange.getRequestMethod().equals("POST") || parts.size() != 3 || !parts.get(0).equals("2")) {
            send(exchange, 400, "text/plain", ("Unknown API function: " + exchange.getRequestURI().getPath()).getBytes());
            return;
        }
        LocalSignIn.LocalAccount account = account(exchange);
        if (account == null) {
            sendJson(exchange, 401, "{\"error_summary\": \"invalid_access_token/..\", \"error\": {\".tag\": \"invalid_access_token\"}}");
            return;
        }
        String function = parts.get(1) + "/" + parts.get(2);
        String body = body(exchange);
        switch (function) {
            // Names are made from the part of the email before the @, not from a profile:
            // first.last gives First, Last, display name First Last and initials FL; the locale,
            // referral link and account type are fixed values.
            case "users/get_current_account": {
                String[] names = account.email.split("@")[0].split("[._]", 2);
                String given = capitalize(names[0]);
                String surname = names.length > 1 ? capitalize(names[1]) : "";
                String display = (given + " " + surname).trim();
                String namespace = String.valueOf(Math.abs((long) account.id.hashCode()));
                FullAccount result = new FullAccount(account.id, new Name(given, surname, given, display,
                        (given.substring(0, 1) + (surname.isEmpty() ? "" : surname.substring(0, 1))).toUpperCase(Locale.ROOT)),
                        account.email, true, false, "en", "https://db.tt/local", false, AccountType.BASIC,
                        new UserRootInfo(namespace, namespace));
                sendJson(exchange, 200, result.toString());
                return;
            }
            case "files/list_folder": {
                File dir = resolvePath(pathArg(body));
                // A path that names a file also gets path/not_found here, where Dropbox answers
                // path/not_folder.
                if (dir == null || !dir.isDirectory()) {
                    notFound(exchange);
                    return;
                }
                List<Metadata> entries = new ArrayList<>();
                for (File f : children(dir)) {
                    entries.add(metadata(f));
                }
                // All entries come in one answer with has_more false; the cursor is random, and a
                // continue call gets 400.
                sendJson(exchange, 200, new ListFolderResult(entries, UUID.randomUUID().toString(), false).toString());
                return;
            }
            case "files/get_temporary_link": {
                File file = resolvePath(pathArg(body));
                // A folder path gets path/not_found here, where Dropbox answers path/not_file.
                if (file == null || !file.isFile()) {
                    notFound(exchange);
                    return;
                }
                String key = UUID.randomUUID().toString().replace("-", "");
                // Links are never removed or expired, where Dropbox's temporary links expire.
                links.put(key, file);
                sendJson(exchange, 200, new GetTemporaryLinkResult((FileMetadata) metadata(file), baseUrl() + "/temporary/" + key).toString());
                return;
            }
            default:
                send(exchange, 400, "text/plain", ("Unknown API function: " + function).getBytes());
        }
    }

    /** The "path" argument of a JSON request body. */
    private static String pathArg(String body) {
        JsonElement json = JsonParser.parseString(body);
        JsonElement path = json.isJsonObject() ? ((JsonObject) json).get("path") : null;
        return path != null && !path.isJsonNull() ? path.getAsString() : null;
    }

    /** A Dropbox path: "" (the root), "/a/b" (case-insensitive as Dropbox's), or "id:..." (an id); null if none. */
    private File resolvePath(String path) {
        if (path == null) {
            return null;
        }
        if (path.startsWith("id:")) {
            return fileOf(path.substring(3));
        }
        // A path of "/" walks no names and gives the root, where Dropbox rejects it and wants ""
        // for the root.
        File f = root;
        for (String name : path.split("/")) {
            if (name.isEmpty()) {
                continue;
            }
            File next = null;
            for (File child : children(f)) {
                if (child.getName().equalsIgnoreCase(name)) {
                    next = child;
                }
            }
            if (next == null) {
                return null;
            }
            f = next;
        }
        return resolve(relativePath(f));
    }

    private Metadata metadata(File f) {
        String display = "/" + relativePath(f);
        String lower = display.toLowerCase(Locale.ROOT);
        String id = "id:" + idOf(f);
        if (f.isDirectory()) {
            return new FolderMetadata(f.getName(), id, lower, display, null, null, null, null, null);
        }
        Date modified = new Date(f.lastModified() / 1000 * 1000);
        // rev is the modification time in hex, so it changes only when that time does, where
        // Dropbox gives every upload a new rev.
        String rev = String.format(Locale.ROOT, "%015x", f.lastModified());
        return new FileMetadata(f.getName(), id, modified, modified, rev, f.length(), lower, display,
                null, null, null, null, null, true, null, null, null, null, null);
    }

    private static void notFound(HttpExchange exchange) throws IOException {
        sendJson(exchange, 409, "{\"error_summary\": \"path/not_found/..\", \"error\": {\".tag\": \"path\", \"path\": {\".tag\": \"not_found\"}}}");
    }

    private static String capitalize(String s) {
        return s.isEmpty() ? s : s.substring(0, 1).toUpperCase(Locale.ROOT) + s.substring(1);
    }
}
