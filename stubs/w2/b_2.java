// Stand-in for w2.b_2, com.dropbox.core.oauth.DbxCredential, which it extends. g is DbxCredential.Writer, whose
// b(credential) is writeToString(credential).
package w2;

public class b_2 extends com.dropbox.core.oauth.DbxCredential {
    public static final Writer g = new Writer();

    public b_2(String accessToken, Long expiresAt, String refreshToken, String appKey, String appSecret) {
        super(accessToken, expiresAt, refreshToken, appKey, appSecret);
    }

    public static final class Writer {
        public String b(com.dropbox.core.oauth.DbxCredential credential) { return com.dropbox.core.oauth.DbxCredential.Writer.writeToString(credential); }
    }
}
