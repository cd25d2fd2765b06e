// Part of the setting in CloudHosts: the Dropbox SDK's HTTP requestor (com.dropbox.core.http.StandardHttpRequestor,
// which it hands each request to) with the SDK's fixed hosts replaced by the local Dropbox server's URL. The SDK builds every URL as
// "https://" + host + path, so the host setting alone (DbxHost) cannot reach a plain-HTTP server on this machine.
package localcloud;

import com.dropbox.core.http.HttpRequestor;
import com.dropbox.core.http.StandardHttpRequestor;

import java.io.IOException;

public final class LocalDropboxRequestor extends HttpRequestor {
    private static final String[] HOSTS = {"https://api.dropboxapi.com", "https://content.dropboxapi.com"};

    private final HttpRequestor requestor = StandardHttpRequestor.INSTANCE;

    private static String local(String url) {
        for (String host : HOSTS) {
            if (url.startsWith(host + "/")) {
                return CloudHosts.url(CloudHosts.DROPBOX, host) + url.substring(host.length());
            }
        }
        return url;
    }

    @Override
    public HttpRequestor.Response doGet(String url, Iterable<HttpRequestor.Header> headers) throws IOException {
        return requestor.doGet(local(url), headers);
    }

    @Override
    public HttpRequestor.Uploader startPost(String url, Iterable<HttpRequestor.Header> headers) throws IOException {
        return requestor.startPost(local(url), headers);
    }

    @Override
    public HttpRequestor.Uploader startPostInStreamingMode(String url, Iterable<HttpRequestor.Header> headers) throws IOException {
        return requestor.startPostInStreamingMode(local(url), headers);
    }

    @Override
    public HttpRequestor.Uploader startPut(String url, Iterable<HttpRequestor.Header> headers) throws IOException {
        return requestor.startPut(local(url), headers);
    }
}
