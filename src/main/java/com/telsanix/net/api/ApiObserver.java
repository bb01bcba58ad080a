/*
 * Adapts an RxJava response stream to a SimpleCallback by routing each emitted BaseResBean on its
 * server code and turning stream errors into toasts plus callback calls. Code 200 hands the whole
 * wrapper to onResult. Code 401 shows the message and posts a relogin event. Any other code shows
 * the message and calls onStart. Items that are not a BaseResBean are ignored.
 */
package com.telsanix.net.api;

import android.content.Context;

import com.hwangjr.rxbus.RxBus;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.callback.SimpleCallback;
import com.telsanix.net.toast.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;

public class ApiObserver<T> implements Observer<T> {

    private SimpleCallback<T> callback;
    private Context context;
    private boolean showLoading;

    public ApiObserver(SimpleCallback<T> callback, Context context, boolean showLoading) {
        this.callback = callback;
        this.context = context;
        this.showLoading = showLoading;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T resBean) {
        if (resBean instanceof BaseResBean) {
            BaseResBean resBean1 = (BaseResBean) resBean;
            // The switch reads the code field in the body, not the HTTP status; a body carrying
            // code 500, for example, falls to default.
            switch (resBean1.getCode()) {
                case 200:
                    if (this.callback != null) {
                        this.callback.onResult(resBean);
                    }
                    break;
                case 401:
                    ToastUtil.show(resBean1.getMessage());
                    // Subscribers to the userRelogin tag receive an empty string; the callback is
                    // never called on this path.
                    RxBus.get().post("userRelogin", "");
                    break;
                default:
                    ToastUtil.show(resBean1.getMessage());
                    if (callback != null) {
                        this.callback.onStart();
                    }
                    break;
            }
        }

    }

    @Override
    public void onError(Throwable e) {
        // An error whose message is null produces neither a toast nor a callback. Network
        // exceptions call onFinish then onStart and show an empty toast rather than the raw
        // message.
        if (e.getMessage() != null) {
            String errorMsg;
            // 网络类异常不提示具体错误信息
            if (e instanceof UnknownHostException || e instanceof SocketException
                    || e instanceof SocketTimeoutException || e instanceof ConnectTimeoutException) {

                if (this.callback != null) {
                    this.callback.onFinish();
                    this.callback.onStart();
                }
                errorMsg = "";
            } else {
                if (this.callback != null) {
                    this.callback.onStart();
                }
                errorMsg = e.getMessage();
            }
            ToastUtil.show(errorMsg);
        }
    }

    @Override
    public void onComplete() {


    }

}
