// Stand-in for e5.e_2: com.google.android.gms.tasks.TaskCompletionSource, which it extends; b() is setResult(null).
package e5;

public class e_2 extends com.google.android.gms.tasks.TaskCompletionSource<Object> {
    public void b() { setResult(null); }
}
