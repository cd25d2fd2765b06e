// Stand-in for remote.ClientCall: com.google.android.gms.common.api.internal.RemoteCall, with the client as
// com.google.android.gms.common.internal.a_2 (GmsClient, see there) and the TaskCompletionSource as Object.
package remote;

public interface ClientCall extends com.google.android.gms.common.api.internal.RemoteCall<com.google.android.gms.common.internal.a_2, Object> {
}
