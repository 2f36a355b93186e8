/*
 * Base subscriber for the ApiService Observables that reduces RxJava's callbacks to onSuccess and
 * onFailure, which subclasses implement. onNext forwards each non-null item. onError maps the
 * throwable to a string code and a message, then calls onFailure and onComplete, so onComplete
 * runs at the end of both the success path and the error path.
 */
package com.jaldevex.duke.network;

import com.google.gson.JsonParseException;
import com.jaldevex.duke.utils.LogUtil;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> extends DisposableObserver<T> {
    @Override
    protected void onStart() {
    }

    @Override
    public void onNext(T t) {
        // A null item is skipped silently, and an exception thrown by onSuccess is printed and
        // swallowed, so it never reaches onError or ends the stream.
        if (t != null) {
            try {
                onSuccess(t);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.d("david", "onError:" + e.getMessage());
        String msg;
        String error = "";
        // HTTP errors use the status code as text: a 404 gives code "404" with the exception's own
        // message, and only a 504 swaps in the generic message.
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            error = "" + exception.code();
            msg = exception.getMessage();
            if (error.equals("504")) {
                msg = "Bad network status Try again later";
            }
        } else if (e instanceof ConnectException) {

            // GlobalRequestIntercepter also throws this when the device has no connection, so
            // offline calls end here with code -1.
            error = "-1";
            msg = "Bad network status Try again later";
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            // Code -2 marks a response body that could not be parsed.
            error = "-2";
            msg = "Bad network status Try again later";
        } else {
            error = "-10";
            msg = "Bad network status Try again later";
        }
        onFailure(error, msg);
        // Called by hand because RxJava does not call onComplete after onError.
        onComplete();

    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(String code, String msg);


}
