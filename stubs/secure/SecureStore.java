// Stand-in for secure.SecureStore: an unidentified library secure store built from the application context
// (PrefsHelper kind 12, which no code builds). Only its constructor is called; it may fail with SecureStoreException.
package secure;

public class SecureStore {
    public SecureStore(android.content.Context context) throws SecureStoreException {
    }
}
