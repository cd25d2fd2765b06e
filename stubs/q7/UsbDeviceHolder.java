// Stand-in for the outer UsbYubiKeyDevice of q7.e_2: only its connectionManager field (injector) is declared.
package q7;

public class UsbDeviceHolder {
    public ConnectionInjector injector;
}
