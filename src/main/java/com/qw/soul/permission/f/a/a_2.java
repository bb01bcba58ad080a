/*
 * Wraps another permission requester: each request goes unchanged to the delegate, and only after
 * that call returns is a line logged with the delegate's class name and this wrapper's hash code.
 */
package com.qw.soul.permission.f.a;

import com.qw.soul.permission.b.e;

/**
 * 权限请求代理
 */
public class a_2 implements com.qw.soul.permission.f.a_2 {
    private static final String TAG = "a";

    private com.qw.soul.permission.f.a_2 delegate;

    public a_2(com.qw.soul.permission.f.a_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void a(String[] permissions, e callback) {
        delegate.a(permissions, callback);
        com.qw.soul.permission.d.a_2.a(TAG, this.delegate.getClass().getSimpleName() + " request:" + hashCode());
    }
}
