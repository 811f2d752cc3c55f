package com.seltenix.thread;

import com.seltenix.util.Channel;

import java.io.PrintStream;

/**
 * An {@link Executor} that runs tasks on a fixed number of threads,
 * which take the tasks from a {@link Channel}.
 **/

public class ThreadPool implements Executor
{
    protected final Channel workQueue; // internal channel for holding tasks
    protected int poolSize;   // number of threads.
    /**
     * Guarded by jobs in the worker threads, but toString and printStatus read it under the pool
     * lock, not the jobs lock.
     */
    int idleCount;
    final Runnable[] jobs;   // the jobs
    /**
     * Each slot holds the time its thread took its current task, or the time its last task ended
     * while it is idle.
     */
    final long[]  startTimes; // when jobs started or finished
    /**
     * Create an Executor whose threads take their tasks from the given channel.
     * @param queue - the channel communicate the the established threads
     * in the ThreadPool.
     * @param poolSize - the number of threads in the ThreadPool.
     */

    public ThreadPool(Channel queue, int poolSize) {
        this.workQueue = queue;
        this.poolSize = poolSize;

        idleCount = poolSize;
        jobs = new Runnable[poolSize];
        startTimes = new long[poolSize];

        // The threads start inside the constructor, so they can take tasks before the constructor
        // returns.
        for (int i = 0; i < poolSize; i++)
        {
          activateThread(i);
        }

    }
    /**
     * Queue the Runnable task for one of the pool's threads.
     */
    public void execute(Runnable r)
    {
      try
      {
        // The channel may block here. On interrupt the task is dropped and the thread's interrupt
        // flag is restored.
        workQueue.put(r);
      }
      catch(InterruptedException ie)
      {
        Thread.currentThread().interrupt();
      }

    }

    protected void activateThread(final int i)
    {

      // Worker threads join the creating thread's group and are named by their slot index.
      Thread thread = new Thread(Thread.currentThread().getThreadGroup(),
                                 "Thread " + i)
      {
        public void run()
        {

          try {

            for (;;)
            {
              Runnable task = (Runnable) workQueue.get();

              synchronized(jobs)
              {
                idleCount--;
                jobs[i] = task;
                startTimes[i] = System.currentTimeMillis();
              }
              // An unchecked exception from a task is reported here and the thread goes on
              // taking tasks, so its slot is marked idle again.
              try
              {
                task.run();
              }
              catch(RuntimeException re)
              {
                re.printStackTrace();
              }

              synchronized(jobs)
              {
                jobs[i] = null;
                idleCount++;
                startTimes[i] = System.currentTimeMillis();
              }
            }
          }
          catch(InterruptedException ex)
          {
            // An interrupt while waiting on the channel is the only normal way a worker exits.
            return;
          }
        }
      };
      thread.start();
    }

    public synchronized String toString()
    {
         return "[ThreadPool: idleCount = " + idleCount +
                ", poolSize = " + poolSize + "]";

    }
    public synchronized void  printStatus(PrintStream out,
                                          boolean timings )
    {
      out.println();
      out.println(this);
      out.println();
      out.println("Status:");
      for (int i = 0; i < poolSize; ++i)
      {
		// Reads jobs and startTimes without the jobs lock, so the status shown may be slightly out
		// of date.
		out.print(i + ") " + jobs[i]);
        if (timings)
        {
          out.print("   Age = " +  (System.currentTimeMillis()-startTimes[i]) + " ms");
        }
        out.println();
      }

      out.println();
      out.println("Channel: ");
      out.println(workQueue);
      out.println();

  }

}
