// Stand-in for results.ResultCallback: com.yubico.yubikit.core.util.Callback (invoke).
package results;

public interface ResultCallback {
    void invoke(Object value);
}
