// Stand-in for otp.OtpConnectionConstants: the statics of com.yubico.yubikit.android.transport.usb.UsbYubiKeyDevice
// that its CachedOtpConnection worker reads: CLOSE_SIGNAL = CLOSE_OTP (the no-op callback queued to end the worker)
// and LOG = its logger (an slf4j Logger there; slf4j is not on this build's classpath, so java.util.logging here).
package otp;

import results.ResultCallback;

public final class OtpConnectionConstants {
    private OtpConnectionConstants() {
    }

    public static final ResultCallback CLOSE_SIGNAL = value -> {
    };

    public static final java.util.logging.Logger LOG = java.util.logging.Logger.getLogger("UsbYubiKeyDevice");
}
