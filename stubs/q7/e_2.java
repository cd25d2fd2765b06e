// Stand-in for q7.e_2: com.yubico.yubikit.android.transport.usb.UsbYubiKeyDevice.CachedOtpConnection (private in
// yubikit). Only the state its worker (TaskRunnable kind 10) reads is declared: holder = the outer device
// (this$0), queue = the queue of pending connection callbacks.
package q7;

public class e_2 {
    public UsbDeviceHolder holder;
    public java.util.concurrent.LinkedBlockingQueue<results.ResultCallback> queue;
}
