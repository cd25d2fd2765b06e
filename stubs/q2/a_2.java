// Stand-in for q2.a_2: an R8 merged class with several library roles; only the one below is used.
package q2;

public abstract class a_2 {
    // ResourcesCompat.FontCallback role (TaskRunnable kind 1, the callbackSuccessAsync runnable): U = onFontRetrieved.
    public abstract void U(android.graphics.Typeface typeface);
}
