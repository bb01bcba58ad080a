package com.telsanix.net.callback;

/**
 * Callback of an ApiRequests call, fed by ApiObserver: onResult gets a reply with code 200;
 * onStart is the failure hook (any other code, or an error), and on a network error onFinish
 * comes first. Subclasses override only the hooks they need.
 */
public abstract class SimpleCallback<T> {

    /**
     * The reply with code 200; callers that override onSuccess instead get it there.
     */
    public void onResult(T t) {
        onSuccess(t);
    }

    public void onSuccess(T t) {
    }

    /**
     * Failure: a code other than 200 or 401, or the request failed.
     */
    public void onStart() {
    }

    /**
     * The request failed for want of a network (ApiObserver then calls onStart too).
     */
    public void onFinish() {
        onStartNoNet();
    }

    public void onStartNoNet() {
    }
}
