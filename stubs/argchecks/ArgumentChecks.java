// Stand-in for argchecks.ArgumentChecks: com.google.api.client.util.Preconditions (google-http-client).
package argchecks;

public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    public static void checkArgument(boolean expression) { com.google.api.client.util.Preconditions.checkArgument(expression); }
}
