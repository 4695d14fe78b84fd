/*
 * Process-wide bus of LiveData keyed by string; with returns one BusLiveData per key, created on
 * first use, and observe wraps each observer so that the value held when it subscribed is skipped.
 */
package com.evtetro.android.chat.common.livedatas;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide event bus: one LiveData per key. An observer gets only the values set after it
 * subscribed, so an old event is not replayed to a new screen.
 */
public class LiveDataBus {
    private static final LiveDataBus instance = new LiveDataBus();
    private final Map<String, BusLiveData<Object>> bus = new HashMap<>();

    public static LiveDataBus get() {
        return instance;
    }

    /**
     * The class argument only shapes the cast: calls with one key and different classes share one
     * LiveData.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        BusLiveData<Object> liveData = bus.get(key);
        if (liveData == null) {
            liveData = new BusLiveData<>();
            bus.put(key, liveData);
        }
        return (MutableLiveData<T>) liveData;
    }

    public MutableLiveData<Object> with(String key) {
        return with(key, Object.class);
    }

    private static class BusLiveData<T> extends MutableLiveData<T> {
        /**
         * Counts setValue calls, which postValue also reaches on the main thread.
         */
        private int version;

        @Override
        public void setValue(T value) {
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            // Example: after two values, version is 2; the held value replayed on subscribe fails
            // 2 > 2 and is dropped, while the next setValue makes 3 and is delivered.
            int subscribedAt = version;
            super.observe(owner, new Observer<T>() {
                private int seen = subscribedAt;

                @Override
                public void onChanged(T value) {
                    if (version > seen) {
                        seen = version;
                        observer.onChanged(value);
                    }
                }
            });
        }
    }
}
