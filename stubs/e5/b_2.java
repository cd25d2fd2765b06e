// Stand-in for e5.b_2, play-services-tasks' OnCompleteListener: the app implements it as a(task); the real
// onComplete hands the task on to it.
package e5;

public interface b_2 extends com.google.android.gms.tasks.OnCompleteListener<Object> {
    void a(i_2 task);

    @Override
    default void onComplete(com.google.android.gms.tasks.Task<Object> task) { a(new i_2(task)); }
}
