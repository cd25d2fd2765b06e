// Stand-in for local.LocalStore: an unidentified library store built from the application context (PrefsHelper
// kind 12, which no code builds). Only its constructor is called.
package local;

public class LocalStore {
    public LocalStore(android.content.Context context) {
    }
}
