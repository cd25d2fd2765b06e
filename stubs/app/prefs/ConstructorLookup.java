// Stand-in for app.prefs.ConstructorLookup: com.google.gson.internal.ConstructorConstructor (a final class, so
// only its name is kept here; PrefsHelper kind 10 only stores it).
package app.prefs;

public class ConstructorLookup {
}
