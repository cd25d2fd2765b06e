// Stand-in for app.tasks.ReleasingExecutor: a serial executor such as androidx.room.TransactionExecutor
// (package-private in room); release = scheduleNext, which runs the next queued task.
package app.tasks;

public abstract class ReleasingExecutor implements java.util.concurrent.Executor {
    public abstract void release();
}
