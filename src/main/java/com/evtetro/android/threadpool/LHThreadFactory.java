package com.evtetro.android.threadpool;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evtetro.android.ext.log.Logger;
import com.evtetro.android.threadpool.runner.RunnerController;

import java.util.concurrent.Callable;

/**
 * Starts background tasks on the runner from RunnerController. Results of a Callable come back on
 * the main thread as Message.obj.
 */
public final class LHThreadFactory {

    private LHThreadFactory() {
    }

    public static LHThread newThread() {
        return newThread(ThreadPriority.NORMAL);
    }

    public static LHThread newThread(ThreadPriority priority) {
        return new LHThread(priority);
    }

    /**
     * One task launch with a fixed priority.
     */
    public static final class LHThread {
        private final ThreadPriority mPriority;

        private LHThread(ThreadPriority priority) {
            mPriority = priority;
        }

        public void start(Runnable task) {
            RunnerController.getThreadRunner().run(task, mPriority);
        }

        /**
         * Runs task off the main thread, then hands its result to callback on the main thread.
         * If the task throws, the error is logged and callback is not called.
         */
        public <T> void start(final Callable<T> task, Handler.Callback callback) {
            final Handler handler = new Handler(Looper.getMainLooper(), callback);
            start(new Runnable() {
                @Override
                public void run() {
                    try {
                        Message message = handler.obtainMessage();
                        message.obj = task.call();
                        handler.sendMessage(message);
                    } catch (Exception e) {
                        Logger.e(e);
                    }
                }
            });
        }
    }
}
