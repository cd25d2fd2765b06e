// Stand-in for q2.a_2: an R8 merged class with several library roles. TaggedHolder uses it only as the type of
// Gson's ReflectionHelper.RECORD_HELPER (ReflectionHelper.RecordHelper, private there). Other roles add their members.
package q2;

public abstract class a_2 {
    // ResourcesCompat.FontCallback role (TaskRunnable kind 1, the callbackSuccessAsync runnable): U = onFontRetrieved.
    public abstract void U(android.graphics.Typeface typeface);
}
