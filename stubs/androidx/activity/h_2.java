// Stand-in for R8's outlined string concatenations (class h_2 in androidx.activity): each member is the
// concatenation the compiler wrote as a StringBuilder chain.
package androidx.activity;

public final class h_2 {
    private h_2() {
    }

    /** a + b */
    public static String A(String a, String b) { return a + b; }

    /** a + n (SettingsAdapter: "0" + minutes) */
    public static String h(String a, int n) { return a + n; }

    /** a + n + b */
    public static String i(String a, int n, String b) { return a + n + b; }

    /** a + b + c */
    public static String m(String a, String b, String c) { return a + b + c; }

    /** R8 outline that only touches a captured value (MultiTaskCallback kinds 0 and 8); it does nothing else. */
    public static void B(Object value) { }

    /** new StringBuilder(a).append(b).append(c), left open for further appends (TaggedHolder). */
    public static StringBuilder r(String a, String b, String c) { return new StringBuilder(a).append(b).append(c); }

    /** sb.append(a).append(b).toString() (OneDriveClient.buildChildrenUrl) */
    public static String o(StringBuilder sb, String a, String b) { return sb.append(a).append(b).toString(); }
}
