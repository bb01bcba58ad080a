/*
 * Base fragment that wraps a subclass layout in a FlexibleLayout, which switches between the
 * content, empty and network-error states. onCreateView builds the wrapper, calls loadData, then
 * initialises the wrapper and sets viewCreated. The content is inflated lazily through
 * createContentView, and then the title and right-hand views are looked up and initViews runs. The
 * presenter field must be set before onActivityCreated, because that method attaches this fragment
 * to it. onDestroy detaches it. A retry from the wrapper creates the presenter if it is missing;
 * otherwise it calls the subclass onRetry.
 */
package com.telsanix.module_circle.mvp.subject;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsanix.module_circle.R;

/**
 * Fragment基类
 *
 */
public abstract class BaseSubjectFragment<T extends BaseSubjectPresenter, V> extends Fragment implements View.OnClickListener, Viewable<V> {
    /**
     * Becomes true only at the end of onCreateView; it is never reset in the code shown.
     */
    protected boolean viewCreated;
    public T presenter;
    protected Context activity;

    private ViewGroup createLayout(final LayoutInflater inflater, final ViewGroup container) {
        flexibleLayout = new FlexibleLayout(activity) {

            @Override
            public ViewGroup createContentView() {
                return inflateContent(inflater, container);
            }

            @Override
            public void onRetry() {
                // If the presenter is missing, retry only creates it and does not call onRetry;
                // otherwise it calls only the subclass retry.
                if (presenter == null)
                    presenter = createPresenter();
                else
                    BaseSubjectFragment.this.onRetry();
            }
        };
        return flexibleLayout;
    }

    protected TextView titleView, rightView;
    protected FlexibleLayout flexibleLayout;
    private LinearLayout topLayout;

    private ViewGroup inflateContent(final LayoutInflater inflater, final ViewGroup container) {
        // Inflated without attaching; FlexibleLayout decides where the content is placed.
        final ViewGroup viewGroup = (ViewGroup) inflater.inflate(getLayoutId(), container, false);

        titleView = viewGroup.findViewById(R.id.tv_title);
        rightView = viewGroup.findViewById(R.id.tv_right);
        // The right-hand view is optional; layouts without tv_right get no click handler.
        if (rightView != null)
            rightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightClick();
                }
            });
        topLayout = viewGroup.findViewById(R.id.top_layout);

        // Runs after the common views are looked up, so subclasses can use titleView and
        // rightView.
        initViews(viewGroup);

        return viewGroup;
    }

    /**
     * No-op by default; subclasses override it to handle taps on tv_right.
     */
    protected void onRightClick() {
    }

    /**
     * 设置显示布局
     *
     * @param state 0：显示列表为空页面
     *              1：显示列表正常页面
     *              2：显示错误页面
     */
    public void setViewState(int state) {
        // Values outside 0 to 2 leave the current state unchanged.
        switch (state) {
            case 0:
                flexibleLayout.setState(FlexibleLayout.ViewState.Empty);
                break;
            case 1:
                flexibleLayout.setState(FlexibleLayout.ViewState.Normal);
                break;
            case 2:
                flexibleLayout.setState(FlexibleLayout.ViewState.NetWorkError);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        ViewGroup viewGroup = createLayout(inflater, container);
        // loadData runs before flexibleLayout.init(), so any work it starts is issued before the
        // layout is initialised.
        loadData();
        flexibleLayout.init();
        viewCreated = true;
        return viewGroup;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the context captured in onCreateView; it is set again the next time the view is
        // created.
        if (activity != null) {
            activity = null;
        }
    }

    abstract protected void initViews(View viewGroup);

    abstract protected int getLayoutId();

    abstract protected void loadData();

    abstract protected T createPresenter();

    abstract protected void onRetry();
}
