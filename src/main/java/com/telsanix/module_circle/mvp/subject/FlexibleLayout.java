package com.telsanix.module_circle.mvp.subject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telsanix.module_circle.R;

/**
 * Holds a page's content with an empty view and a network-error view over it, and shows one of
 * them at a time. The error view's retry button calls onRetry.
 */
public abstract class FlexibleLayout extends FrameLayout {

    public enum ViewState {
        Empty, Normal, NetWorkError
    }

    private View contentView, emptyView, errorView;

    public FlexibleLayout(Context context) {
        super(context);
    }

    public abstract ViewGroup createContentView();

    public abstract void onRetry();

    /**
     * Adds the content and the two state views, shows the content, then runs onRetry once.
     */
    public void init() {
        contentView = createContentView();
        addView(contentView);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        emptyView = inflater.inflate(R.layout.layout_flexible_empty, this, false);
        addView(emptyView);
        errorView = inflater.inflate(R.layout.layout_flexible_error, this, false);
        addView(errorView);
        errorView.findViewById(R.id.btn_retry).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetry();
            }
        });
        setState(ViewState.Normal);
        onRetry();
    }

    public void setState(ViewState state) {
        contentView.setVisibility(state == ViewState.Normal ? VISIBLE : GONE);
        emptyView.setVisibility(state == ViewState.Empty ? VISIBLE : GONE);
        errorView.setVisibility(state == ViewState.NetWorkError ? VISIBLE : GONE);
    }
}
