// Stand-in for completion.TaskSource: com.google.android.gms.tasks.TaskCompletionSource.
package completion;

public class TaskSource<T> extends com.google.android.gms.tasks.TaskCompletionSource<T> {
}
