// Stand-in for app.prefs.m_2: com.google.android.gms.common.internal.TelemetryLoggingOptions (its constructor is
// package-private in play-services-base), d being its api name (private there, so kept here).
package app.prefs;

public final class m_2 {
    public final String d;

    public m_2(String api) {
        this.d = api;
    }
}
