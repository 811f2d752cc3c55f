package com.seltenix.thread;

/**
 * An object that executes submitted Runnable tasks.
 * This interface provides a way of decoupling task submission
 * from the mechanics of how each task will be run including details
 * of thread use, scheduling, etc. For example, rather than
 * creating a new thread for each of a set of tasks, you might use:
 * <pre>
 * Executor executor = anExecutor;
 * executor.execute(new RunnableTask1());
 * executor.execute(new RunnableTask2());
 * ...
 * </pre>
 * <p>
 * However, the Executor interface does not strictly require
 * that execution be asynchronous. In the simplest case, an executor
 * can run the submitted task immediately in the caller's thread:
 * <pre>
 * class DirectExecutor implements Executor 
 * {
 *   public void execute(Runnable r) 
 *   {
 *     r.run();
 *   }
 * }
 * </pre>
 **/

public interface Executor
{

    /**
     * Execute the given command at some time in the future.
     * The command may execute in a freshly created thread,
     * a pooled thread, or the calling thread, at the discre-
     * tion of the Executor implementation.
     *
     * @param command the Runnable task.
    **/

    void execute(Runnable command);

}
