package com.evtetro.android.banner;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A main-thread Handler that does not keep its runnables (and what they hold) alive: the message
 * queue only sees a weak wrapper, while the runnables are held by this object. Once its owner is
 * gone, pending runnables are dropped instead of leaking it.
 */
public class WeakHandler {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Entry> mEntries = new ArrayList<>();

    public WeakHandler() {
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        Entry entry = new Entry(runnable);
        synchronized (mEntries) {
            mEntries.add(entry);
        }
        return mHandler.postDelayed(entry.weakRunnable, delayMillis);
    }

    public void removeCallbacks(Runnable runnable) {
        synchronized (mEntries) {
            Iterator<Entry> iterator = mEntries.iterator();
            while (iterator.hasNext()) {
                Entry entry = iterator.next();
                if (entry.runnable == runnable) {
                    mHandler.removeCallbacks(entry.weakRunnable);
                    iterator.remove();
                }
            }
        }
    }

    private final class Entry {
        final Runnable runnable;
        final WeakRunnable weakRunnable;

        Entry(Runnable runnable) {
            this.runnable = runnable;
            this.weakRunnable = new WeakRunnable(this);
        }

        void run() {
            synchronized (mEntries) {
                mEntries.remove(this);
            }
            runnable.run();
        }
    }

    private static final class WeakRunnable implements Runnable {
        private final WeakReference<Entry> mEntry;

        WeakRunnable(Entry entry) {
            mEntry = new WeakReference<>(entry);
        }

        @Override
        public void run() {
            Entry entry = mEntry.get();
            if (entry != null) {
                entry.run();
            }
        }
    }
}
