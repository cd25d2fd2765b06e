// Stand-in for e5.i_2, play-services-tasks' Task (R8 name of its implementation). It holds the real Task; c() is
// isSuccessful(), a() is getException().
package e5;

public final class i_2 {
    private final com.google.android.gms.tasks.Task<?> task;

    public i_2(com.google.android.gms.tasks.Task<?> task) {
        this.task = task;
    }

    public boolean c() { return task.isSuccessful(); }

    public Exception a() { return task.getException(); }

    @Override
    public String toString() { return task.toString(); }
}
