package com.evtetro.android.threadpool;

import android.os.Process;

/**
 * How urgently a task runs. IMMEDIATE starts at once on its own thread at normal priority;
 * NORMAL waits for a shared background worker.
 */
public enum ThreadPriority {
    IMMEDIATE(Process.THREAD_PRIORITY_DEFAULT),
    NORMAL(Process.THREAD_PRIORITY_BACKGROUND);

    /**
     * android.os.Process priority the running thread gets.
     */
    public final int processPriority;

    ThreadPriority(int processPriority) {
        this.processPriority = processPriority;
    }
}
