// Stand-in for r2.t_2, R8's merge of com.dropbox.core.DbxRequestConfig with its Builder; it is a DbxRequestConfig.
// t_2(id, 0) is DbxRequestConfig.newBuilder(id) (a, b, c, d: clientIdentifier, userLocale, httpRequestor and
// maxRetries of the config it builds); t_2(a, b, c, d) is Builder.build() (maxRetries is the builder's 0, which is
// what DbxRequestConfig(a, b, c) gives). The builder's config goes through localcloud.CloudHosts.dropboxConfig, the
// setting that points Dropbox at this machine (unset: the config exactly as built).
package r2;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.http.HttpRequestor;

@SuppressWarnings("deprecation")
public class t_2 extends DbxRequestConfig {
    public final String a;
    public final String b;
    public final HttpRequestor c;
    public final int d;

    public t_2(String clientIdentifier, int unused) {
        this(localcloud.CloudHosts.dropboxConfig(DbxRequestConfig.newBuilder(clientIdentifier)));
    }

    public t_2(String clientIdentifier, String userLocale, HttpRequestor httpRequestor, int maxRetries) {
        this(new DbxRequestConfig(clientIdentifier, userLocale, httpRequestor));
    }

    private t_2(DbxRequestConfig config) {
        super(config.getClientIdentifier(), config.getUserLocale(), config.getHttpRequestor());
        this.a = getClientIdentifier();
        this.b = getUserLocale();
        this.c = getHttpRequestor();
        this.d = getMaxRetries();
    }
}
