// Stand-in for results.OtpResult: com.yubico.yubikit.core.util.Result (yubikit, not on this build's classpath): its
// state (value, error), its constructor and failure(error).
package results;

public class OtpResult {
    public final Object value;
    public final Throwable error;

    public OtpResult(Object value, Throwable error) {
        this.value = value;
        this.error = error;
    }

    public static OtpResult failure(Throwable error) { return new OtpResult(null, error); }
}
