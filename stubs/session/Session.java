// Stand-in for session.Session: com.yubico.yubikit.core.otp.OtpConnection (a YubiKeyConnection).
package session;

public interface Session extends connection.Channel {
}
