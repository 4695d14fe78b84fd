package com.evtetro.android.threadpool.runner;

import com.evtetro.android.threadpool.ThreadPriority;

/**
 * Executes tasks in the background; RunnerController supplies the one in use.
 */
public interface IThreadRunner {
    void run(Runnable task, ThreadPriority priority);
}
