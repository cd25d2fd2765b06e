// Stand-in for com.yubico.yubikit.android.transport.usb.connection.ConnectionManager: get = openConnection(type).
package q7;

public abstract class ConnectionInjector {
    public abstract <T extends connection.Channel> T get(Class<T> type) throws java.io.IOException;
}
