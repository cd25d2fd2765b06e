// Stand-in for connection.Channel: com.yubico.yubikit.core.YubiKeyConnection, a Closeable.
package connection;

public interface Channel extends java.io.Closeable {
}
