/*
 * Adapts Retrofit callbacks to two abstract hooks. Successful responses go to onSuccess, while
 * non-2xx responses and transport failures both go to onFail.
 */
package com.evtetro.android.connect;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class LHCallback<T> implements Callback<T> {

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        // Exceptions thrown by the subclass hooks are caught and dropped, here and in onFailure.
        try {
            if (response != null && response.isSuccessful()){
                onSuccess(call, response);
            }else{
                // A null response is reported with code -1.
                onFail(call, new LHHttpResponseFailureException(response != null? response.code() : -1));
            }
        } catch (Throwable t){
        }
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        try {
            onFail(call, t);
        } catch (Throwable tt){
        }
    }

    /**
     * Returns the HTTP code carried by an LHHttpResponseFailureException, or -100 for null or any
     * other Throwable.
     */
    public static int getErrorCode(Throwable t){
        int result =  -100;//-100 非正常状态
        if(t != null && t instanceof LHHttpResponseFailureException){
            result = ((LHHttpResponseFailureException) t).getErrorResponseCode();
        }
        return result;
    }

    public abstract void onFail(Call<T> call, Throwable t);

    public abstract void onSuccess(Call<T> call, Response<T> response);


    public static class LHHttpResponseFailureException extends Exception{
        private int errorResponseCode;
        public LHHttpResponseFailureException(int errorResponseCode) {
            super();
            this.errorResponseCode = errorResponseCode;
        }

        public int getErrorResponseCode() {
            return errorResponseCode;
        }

        @Override
        public String toString(){
            StringBuffer sb = new StringBuffer();
            sb.append("[Response.code=").append(getErrorResponseCode()).append("]");
            sb.append(super.toString());
            return sb.toString();
        }
    }
}
