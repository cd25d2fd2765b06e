// Stand-in for nfc.NfcPoller: com.yubico.yubikit.android.transport.nfc.NfcYubiKeyDevice (yubikit, MSAL's runtime
// dependency, not on this build's classpath). Only the member TaskRunnable kind 9 needs is declared: getTag().
package nfc;

public abstract class NfcPoller {
    public abstract android.nfc.Tag getTag();
}
