// Stand-in for z2.b_2, com.dropbox.core.v2.DbxClientV2, which it extends.
package z2;

public class b_2 extends com.dropbox.core.v2.DbxClientV2 {
    public b_2(com.dropbox.core.DbxRequestConfig config, com.dropbox.core.oauth.DbxCredential credential) {
        super(config, credential);
    }
}
