/*
 * Holds the fragment view it reports to, between attach and detach.
 */
package com.telsanix.module_circle.mvp.subject;

public abstract class BaseSubjectPresenter {
    protected Viewable view;

    void detachView() {
        view = null;
    }

    void attachView(Viewable v) {
        view = v;
    }
}
