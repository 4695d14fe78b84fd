/*
 * Hands out the thread runner callers should use: one injected through setThreadRunner wins,
 * otherwise LHThreadRunner.getInstance() is returned.
 */
package com.evtetro.android.threadpool.runner;

public class RunnerController {
    private static IThreadRunner sInjectionRunner = null;

    public static void setThreadRunner(IThreadRunner runner) {
        sInjectionRunner = runner;
    }

    public static IThreadRunner getThreadRunner() {
        if (sInjectionRunner == null) {
            return LHThreadRunner.getInstance();
        } else {
            return sInjectionRunner;
        }
    }
}
