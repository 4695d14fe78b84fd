/*
 * Runs background tasks on one of two thread pools held by a single lazily created instance. run
 * picks the pool from the task's priority and wraps the task so that the worker thread's process
 * priority is set before the task runs. Each pool has its own counting factory, so its threads are
 * named like lh-normal-1, lh-normal-2.
 */
package com.evtetro.android.threadpool.runner;

import android.os.Process;

import com.evtetro.android.threadpool.ThreadPriority;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Default runner: IMMEDIATE tasks get a thread at once from a cached pool; NORMAL tasks queue for
 * a fixed pool sized to the CPU count. Each task runs at its priority's process priority.
 */
public final class LHThreadRunner implements IThreadRunner {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile LHThreadRunner sInstance;

    private final ExecutorService mImmediateExecutor = Executors.newCachedThreadPool(new NamedFactory("lh-immediate"));
    /**
     * At least two threads even on a single-core device, e.g. 8 cores give 8 threads and 1 core
     * gives 2.
     */
    private final ExecutorService mNormalExecutor = Executors.newFixedThreadPool(
            Math.max(2, Runtime.getRuntime().availableProcessors()), new NamedFactory("lh-normal"));

    private LHThreadRunner() {
    }

    public static LHThreadRunner getInstance() {
        // The unlocked check skips the lock once the instance exists; the check under the lock
        // stops two threads that both saw null from each building one.
        if (sInstance == null) {
            synchronized (LHThreadRunner.class) {
                if (sInstance == null) {
                    sInstance = new LHThreadRunner();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void run(final Runnable task, final ThreadPriority priority) {
        ExecutorService executor = priority == ThreadPriority.IMMEDIATE ? mImmediateExecutor : mNormalExecutor;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // With no thread id this applies to the calling thread, which is the pool worker
                // about to run the task.
                Process.setThreadPriority(priority.processPriority);
                task.run();
            }
        });
    }

    private static final class NamedFactory implements ThreadFactory {
        private final String mPrefix;
        private final AtomicInteger mCount = new AtomicInteger();

        NamedFactory(String prefix) {
            mPrefix = prefix;
        }

        @Override
        public Thread newThread(Runnable r) {
            // incrementAndGet keeps names unique when a pool creates threads concurrently, and
            // numbering starts at 1.
            return new Thread(r, mPrefix + "-" + mCount.incrementAndGet());
        }
    }
}
