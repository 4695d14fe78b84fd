/*
 * Wraps a response body so that reading it reports download progress through RxUtil. Each
 * DownloadProgressModel event carries the total length and the bytes read so far. Events are
 * throttled to about one per 500 ms, with a delayed final event when the last bytes arrive inside
 * the throttle window.
 */
package com.evtetro.android.connect;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
    private final ResponseBody mResponseBody;
    private BufferedSource mBufferedSource;

    public ProgressResponseBody(ResponseBody responseBody) {
        mResponseBody = responseBody;
    }

    @Override public MediaType contentType() {
        return mResponseBody.contentType();
    }

    @Override public long contentLength() {
        return mResponseBody.contentLength();
    }

    /**
     * The wrapped source is created once and reused, so every caller shares one byte counter.
     */
    @Override public BufferedSource source() {
        if (mBufferedSource == null) {
            mBufferedSource = Okio.buffer(source(mResponseBody.source()));
        }
        return mBufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            //当前读取字节数
            long mProgress = 0;
            long mLastSendTime = 0;
            @Override public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                //增加当前读取的字节数，如果读取完成了bytesRead会返回-1
                mProgress += bytesRead != -1 ? bytesRead : 0;
                // Worked case with length 1000. A 400-byte first read sends 400/1000, since
                // mLastSendTime starts at 0. A 600-byte read 100 ms later falls inside the window,
                // reaches 1000 and schedules the final event. This branch sends only when the
                // length is positive.
                if ((System.currentTimeMillis() - mLastSendTime) > 500) {
                    if (contentLength() > 0) {
                        RxUtil.send(new DownloadProgressModel(contentLength(), mProgress));
                    }
                    mLastSendTime = System.currentTimeMillis();
                }else if(mProgress == contentLength()) {
                    // send the final progress after a short delay
                    Observable<Long> observable = Observable.just(mProgress);
                    // The final event fires 500 ms later on the io scheduler and reads mProgress
                    // at that moment, not the value passed in.
                    observable = observable.delaySubscription(500, TimeUnit.MILLISECONDS, Schedulers.io());
                    observable.subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long s) throws Exception {
                            RxUtil.send(new DownloadProgressModel(contentLength(), mProgress));
                        }
                    });


                }
                return bytesRead;
            }
        };
    }

}
