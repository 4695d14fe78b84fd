/*
 * Process-wide event bus on a PublishSubject. send emits an object only while someone is
 * subscribed. getDownloadEventObservable gives subscribers only the DownloadProgressModel events,
 * delivered on the Android main thread.
 */
package com.evtetro.android.connect;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxUtil {
    private static RxUtil mInstance;
    private Subject<Object> mBus;
    private RxUtil() {
        mBus = PublishSubject.create();
    }

    static RxUtil getInstance() {
        if (mInstance == null) {
            synchronized (RxUtil.class) {
                if (mInstance == null) {
                    mInstance = new RxUtil();
                }
            }
        }
        return mInstance;
    }
    private Subject<Object> getBus() {
        return mBus;
    }

    public static Observable<Object> toObservable() {
        return getInstance().getBus();
    }

    // 提供了一个新的事件
    static void send(Object o) {
        // Events sent with no observers are dropped, and a PublishSubject replays none of the
        // earlier events to later subscribers.
        if(getInstance().getBus().hasObservers()) {
            getInstance().getBus().onNext(o);
        }
    }

    public static Observable<DownloadProgressModel> getDownloadEventObservable() {
        getInstance();
        return toObservable().ofType(DownloadProgressModel.class).observeOn(AndroidSchedulers.mainThread());
    }
}
