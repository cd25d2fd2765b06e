// Replacement for Microsoft Graph's OneDrive API (graph.microsoft.com/v1.0) on this machine, for the requests the app
// sends (Volley JsonObjectRequest GETs and WallpaperFiles.fetchBitmap, each with "Authorization: Bearer <token>"):
// GET me/drive/root/children, drives/{drive-id}/items/{item-id}/children (and me/drive/items/{item-id}/children),
// me/drive/items/{item-id}/content. It serves a local folder as the signed-in account's OneDrive and needs a token
// of LocalSignIn (401 InvalidAuthenticationToken otherwise). Item ids have OneDrive personal's form,
// "<DRIVE-ID>!<n>", the part before "!" being the drive id. Point the client at it with
// CloudHosts.point(CloudHosts.GRAPH, server.graphUrl()).
package localcloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class GraphServer extends FolderServer {
    /** The drive's id (OneDrive personal drive ids are 16 hex digits). */
    public static final String DRIVE_ID = "5A1B2C3D4E5F6071";

    public GraphServer(File root) {
        super(CloudHosts.GRAPH, root);
    }

    /** Graph's base URL on this server (the client appends "me/drive/..."). */
    public String graphUrl() {
        return baseUrl() + "/v1.0/";
    }

    @Override
    protected void serve(HttpExchange exchange) throws IOException {
        List<String> p = segments(exchange);
        // Only GET on v1.0 is served here, while Graph also takes uploads, PATCH and DELETE on
        // these paths; all of those get 400 BadRequest from this server.
        if (!exchange.getRequestMethod().equals("GET") || p.isEmpty() || !p.get(0).equals("v1.0")) {
            error(exchange, 400, "BadRequest", "Invalid request");
            return;
        }
        if (account(exchange) == null) {
            error(exchange, 401, "InvalidAuthenticationToken", "Access token validation failure.");
            return;
        }
        File item = null;
        String action = null;
        if (p.size() == 5 && p.get(1).equals("me") && p.get(2).equals("drive") && p.get(3).equals("root")) {
            item = root;
            action = p.get(4);
        } else if (p.size() == 6 && p.get(1).equals("me") && p.get(2).equals("drive") && p.get(3).equals("items")) {
            item = fileOfItemId(p.get(4));
            action = p.get(5);
        } else if (p.size() == 6 && p.get(1).equals("drives") && p.get(2).equalsIgnoreCase(DRIVE_ID) && p.get(3).equals("items")) {
            item = fileOfItemId(p.get(4));
            action = p.get(5);
        }
        if (item == null) {
            error(exchange, 404, "itemNotFound", "Item does not exist");
        } else if (action.equals("children") && item.isDirectory()) {
            JsonArray value = new JsonArray();
            for (File f : children(item)) {
                value.add(itemJson(f));
            }
            JsonObject page = new JsonObject();
            page.add("value", value);
            // Every child goes into one page with no @odata.nextLink. Graph instead splits large
            // folders into pages that the client follows by that link.
            sendJson(exchange, 200, page.toString());
        } else if (action.equals("content") && item.isFile()) {
            // Graph answers a content GET with a 302 redirect to a pre-authenticated download URL.
            // This server writes the file bytes in the same response instead.
            sendFile(exchange, item);
        } else {
            error(exchange, 400, "invalidRequest", "Invalid request");
        }
    }

    private String itemId(File f) {
        return f.equals(root) ? DRIVE_ID + "!root" : DRIVE_ID + "!" + idOf(f);
    }

    private File fileOfItemId(String itemId) {
        if (!itemId.toUpperCase(Locale.ROOT).startsWith(DRIVE_ID + "!")) {
            return null;
        }
        String id = itemId.substring(DRIVE_ID.length() + 1);
        return id.equals("root") ? root : id.isEmpty() ? null : fileOf(id);
    }

    private JsonObject itemJson(File f) {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject item = new JsonObject();
        item.addProperty("id", itemId(f));
        item.addProperty("name", f.getName());
        item.addProperty("size", f.isFile() ? f.length() : 0L);
        item.addProperty("lastModifiedDateTime", iso.format(new Date(f.lastModified())));
        JsonObject parent = new JsonObject();
        parent.addProperty("driveId", DRIVE_ID.toLowerCase(Locale.ROOT));
        parent.addProperty("driveType", "personal");
        parent.addProperty("id", itemId(f.getParentFile()));
        item.add("parentReference", parent);
        if (f.isDirectory()) {
            JsonObject folder = new JsonObject();
            folder.addProperty("childCount", children(f).size());
            item.add("folder", folder);
        } else {
            JsonObject file = new JsonObject();
            file.addProperty("mimeType", mimeType(f));
            item.add("file", file);
            if (isImage(f)) {
                item.add("image", new JsonObject());
            }
        }
        return item;
    }

    private static void error(HttpExchange exchange, int code, String errorCode, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", errorCode);
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        sendJson(exchange, code, body.toString());
    }
}
