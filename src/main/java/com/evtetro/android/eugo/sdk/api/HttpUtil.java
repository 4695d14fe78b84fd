/*
 * Runs Retrofit observables for the SDK and turns their responses into HttpCallBack calls. Each
 * request method composes the shared transformer, so the request runs on the io scheduler and
 * results arrive on the main thread. It then reads the numeric code in the response envelope. Code
 * 0 passes the data to onSuccess. Some codes post a Message to a per-call main-looper Handler that
 * shows a toast or logs the user out, and the rest go to onError. Stream errors become onError
 * with the network_error string, except in downloadFile, which passes the exception text.
 */
package com.evtetro.android.eugo.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.evtetro.android.eugo.entity.CommonDataEntity;
import com.evtetro.android.eugo.entity.CommonEntity;
import com.evtetro.android.eugo.sdk.R;
import com.evtetro.android.eugo.user.UserInfo;
import com.evtetro.android.eugo.util.CacheUtil;
import com.evtetro.android.ext.log.Logger;
import com.evtetro.android.utils.ContextUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.ResponseBody;

public class HttpUtil {

    private static final String TAG = "HttpUtil";

    /**
     * Compared as text against String.valueOf of the code in get, so a code of 500002 gives
     * "500002" and takes the logout path.
     */
    public static final String LOGIN_OUT_STATUS = "500002";

    /**
     * Passed to retry, so a failed request is subscribed again once, which means at most two
     * attempts before onError.
     */
    private static final long RETRY_TIMES = 1;

    /**
     * Every request method here reports through this interface, and the code in the response
     * envelope decides which of the three methods fires.
     */
    public interface HttpCallBack<T> {

        void onFailure();

        void onSuccess(T result);

        /**
         * 失败
         * @param message 失败信息
         */
        void onError(String message);
    }

    /**
     * The raw type lets any Observable compose it. subscribeOn(io) keeps the request off the main
     * thread, and observeOn(mainThread) makes every Observer callback below, and so every
     * HttpCallBack call made from them, run on the main thread.
     */
    static ObservableTransformer transformer = (ObservableTransformer<Object,
            Object>) upstream -> upstream.retry(RETRY_TIMES).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
        @Override
        public void accept(Disposable disposable) {
        }
    }).observeOn(AndroidSchedulers.mainThread());

    /**
     * Builds a new main-looper Handler for one call, and messages sent to it run later, not
     * inline. what 2 toasts msg.obj and passes it to onError. what 404 toasts network_error and
     * calls onFailure. what 5 ends the session and then calls onError. msg.obj must be non-null
     * for what 1, 2 and 5 because toString is called on it.
     */
    private static Handler getHandler(final HttpCallBack callBack){

        return new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    callBack.onSuccess(msg.obj.toString());
                }
                if (msg.what == 2){
                    Toast.makeText(ContextUtil.getContext() , msg.obj.toString() , Toast.LENGTH_SHORT).show();
                    callBack.onError(msg.obj.toString());

                }
                if (msg.what == 404) {
                    Toast.makeText(ContextUtil.getContext() , ContextUtil.getContext().getString(R.string.network_error) , Toast.LENGTH_SHORT).show();
                    callBack.onFailure();
                }
                // The in-memory logout runs only when isLogin is true, but the cached token and
                // user are removed either way.
                if (msg.what == 5){
                    if(UserInfo.getInstance().isLogin()){
                        UserInfo.getInstance().loginOut();
                    }
                    CacheUtil.removeToken();
                    CacheUtil.removeUser();
                    callBack.onError(msg.obj.toString());
                }
            }
        };
    }

    /**
     * Code 0 gives onSuccess with the data. Code 100 shows the message and reports failure. Any
     * other code gives onError with the server message, and a null response gives onError with
     * network_error.
     */
    public static void login(HashMap<String, Object> params, final HttpCallBack httpCallBack) {

        final Handler handler = getHandler(httpCallBack);
        RetrofitService.getInstance()
                .loginByAccount(params)
                .compose(transformer)
                .subscribe(new Observer<CommonEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonEntity t) {
                        Log.i(TAG, "response data:" + t);
                        if (t != null && t.getCode() == 0) {
                            httpCallBack.onSuccess(t.getData());
                        } else if(t != null && t.getCode() == 100){
                            // onNext already runs on the main thread, so sendMessage only queues
                            // the toast. onFailure below therefore runs first, and the handler's
                            // onError with the same message follows, so the caller receives both
                            // callbacks.
                            Message message = new Message();
                            message.what = 2;
                            message.obj = t.getMsg();
                            handler.sendMessage(message);
                            httpCallBack.onFailure();
                        } else if(t != null){
                            httpCallBack.onError(t.getMsg());
                        }else{
                            httpCallBack.onError(ContextUtil.getContext().getString(R.string.network_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", e.toString());
                        httpCallBack.onError(ContextUtil.getContext().getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * For CommonEntity envelopes, code 0 gives onSuccess and code 90 queues a what 5 message that
     * ends the session and then calls onError. Code -9 queues a toast with onError and calls
     * onFailure at once, and anything else gives onError with the message.
     */
    public static <T> void post(Observable<CommonEntity<T>> observable, final HttpCallBack httpCallBack) {

        final Handler handler = getHandler(httpCallBack);

        observable.compose(transformer).subscribe(new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity t) {
                Log.i(TAG, "response data:" + t);
                if (t != null && t.getCode() == 0) {
                    httpCallBack.onSuccess(t.getData());
                } else if (t != null && t.getCode() == 90) {
                    // No callback fires directly here; the caller learns of code 90 only when the
                    // handler runs onError after clearing the session.
                    Message message = new Message();
                    message.what = 5;
                    message.obj = t.getMsg();
                    handler.sendMessage(message);
                } else if(t != null && t.getCode() == -9){
                    Message message = new Message();
                    message.what = 2;
                    message.obj = t.getMsg();
                    handler.sendMessage(message);
                    // Runs before the queued toast and onError, as in login's code 100 case.
                    httpCallBack.onFailure();
                } else {
                    httpCallBack.onError(t.getMsg());
                }
            }
            @Override
            public void onError(Throwable e) {
                Log.e("error", e.toString());
                httpCallBack.onError(ContextUtil.getContext().getString(R.string.network_error));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Uses the same code mapping as post, for the CommonDataEntity envelope.
     */
    public static <T> void postV2(Observable<CommonDataEntity<T>> observable,
                                  final HttpCallBack httpCallBack) {
        final Handler handler = getHandler(httpCallBack);
        observable.compose(transformer)
                .subscribe(new Observer<CommonDataEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonDataEntity t) {
                        Log.i(TAG, "response data:" + t);
                        if (t != null && t.getCode() == 0) {
                            httpCallBack.onSuccess(t.getData());
                        } else if (t != null && t.getCode() == 90) {
                            Message message = new Message();
                            message.what = 5;
                            message.obj = t.getMsg();
                            handler.sendMessage(message);
                        } else if(t != null && t.getCode() == -9){
                            Message message = new Message();
                            message.what = 2;
                            message.obj = t.getMsg();
                            handler.sendMessage(message);
                            httpCallBack.onFailure();
                        } else {
                            httpCallBack.onError(t.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", e.toString());
                        httpCallBack.onError(ContextUtil.getContext().getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Here the codes checked are 0, LOGIN_OUT_STATUS and 100, unlike the 0, 90 and -9
     * checks in post and postV2.
     */
    public static <T> void get(Observable<CommonDataEntity<T>> observable, final
                                HttpCallBack httpCallBack) {
        final Handler handler = getHandler(httpCallBack);

        observable.compose(transformer)
                .subscribe(new Observer<CommonDataEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonDataEntity t) {
                        Log.i(TAG, "response data:" + t);
                        if (t != null && t.getCode() == 0) {
                            httpCallBack.onSuccess(t.getData());
                        } else if (t != null && LOGIN_OUT_STATUS.equals(String.valueOf(t.getCode()))) {
                            // For example, code 500002 matches LOGIN_OUT_STATUS and is handled the
                            // way code 90 is in post, clearing the session before onError.
                            Message message = new Message();
                            message.what = 5;
                            message.obj = t.getMsg();
                            handler.sendMessage(message);
                        } else if(t != null && t.getCode() == 100){
                            // Code 100 here behaves like -9 in post: the toast and onError are
                            // queued, and onFailure is called at once.
                            Message message = new Message();
                            message.what = 2;
                            message.obj = t.getMsg();
                            handler.sendMessage(message);
                            httpCallBack.onFailure();
                        } else {
                            httpCallBack.onError(t.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", e.toString());
                        httpCallBack.onError(ContextUtil.getContext().getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Passes the ResponseBody to onSuccess without checking any code, and the body is not read or
     * closed here. No Handler is made, so no toast is shown, and onError gets the exception's
     * toString instead of network_error.
     */
    public static void downloadFile(Observable<ResponseBody> observable, HttpCallBack httpCallBack) {
        observable.compose(transformer)
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        Logger.i(TAG, "response data:" + responseBody);
                        httpCallBack.onSuccess(responseBody);

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e("error", e.toString());
                        httpCallBack.onError(e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
