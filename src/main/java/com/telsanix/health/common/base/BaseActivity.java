/*
 * Adds a shared title bar, a lazily created loading dialog, a no-network toast and a scroll-driven
 * toolbar fade on top of the home activity base. Subclasses call initTitleBar, showTitleBar or
 * showTitleRes only after their layout is set, and that layout must contain the title, back,
 * right-button and top-margin ids that are looked up. applyScrollAlpha is meant to be called with
 * the current scroll offset on each scroll event. onNetworkLost shows a toast, and
 * onNetworkChanged and onClick are empty hooks for subclasses.
 */
package com.telsanix.health.common.base;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsanix.health.common.R;
import com.telsanix.health.common.receiver.NetStateListener;
import com.telsanix.health.common.receiver.NetStateReceiver;
import com.telsanix.health.common.util.NetworkUtil;
import com.telsanix.health.common.util.StatusBarUtil;
import com.telsanix.health.common.util.StringUtils;
import com.telsanix.health.common.widget.LoadingDialog;
import com.telsanix.net.toast.ToastUtil;

public class BaseActivity extends BaseHomeActivity implements View.OnClickListener,
        NetStateListener {

    public LinearLayout leftBackView;
    public TextView rightButton;
    private LoadingDialog loadingDialog;


    /**
     * 设置标题栏内容
     *
     * @param title
     * @param rightTitle
     */
    public void showTitleBar(String title, String rightTitle) {
        initTitleBar(title, rightTitle);
    }

    public void showTitleRes(int title) {
        // Passes an empty right text, though initTitleBar hides the right button whatever text it
        // gets.
        showTitleBar(getResources().getString(title), "");
    }

    public void showDefaultLoading() {
        String loadingMsg = "正在加载数据";
        showLoading(loadingMsg);
    }

    /**
     * The dialog is built on first use and then reused, so repeated calls update one dialog
     * instead of stacking new ones.
     */
    public void showLoading(String loadingMsg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show(loadingMsg);
    }

    public void hideLoading() {
        // Does nothing when the dialog was never created or is not showing, so it may be called
        // without a prior show.
        if (loadingDialog != null && loadingDialog.isVisible()) {
            loadingDialog.hide();
        }
    }

    /**
     * Init 设置标题
     */
    public void initTitleBar(String title, String rightButtonText) {
        TextView titleTextView = (TextView) findViewById(R.id.title);
        leftBackView = (LinearLayout) findViewById(R.id.btn_left_back_view);
        rightButton = (TextView) findViewById(R.id.btn_right);
        // An empty or null title leaves the title view's current text and visibility unchanged.
        if (!TextUtils.isEmpty(title)) {
            titleTextView.setText(title);
            titleTextView.setVisibility(View.VISIBLE);
        }

        // rightButtonText is not applied here, and the right button is hidden on every call.
        rightButton.setVisibility(View.GONE);

        rightButton.setOnClickListener(this);
        leftBackView.setOnClickListener(this);
        leftBackView.setVisibility(View.VISIBLE);

        TextView topViewTextView = (TextView) findViewById(R.id.top_margin);
        topViewTextView.setVisibility(View.GONE);

        // Replaces the listener set just above, so back taps run this handler and not
        // onClick(View): it hides the keyboard, goes back, then applies the slide-right
        // transition.
        leftBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    StringUtils.setKeyboardVisible(BaseActivity.this, false);
                    onBackPressed();
                    overrideSlideRight(BaseActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // No ids are handled, so clicks on rightButton do nothing unless a subclass overrides this
        // method.
        switch (v.getId()) {

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity to receive onNetworkLost and onNetworkChanged.
        NetStateReceiver.getInstance().setListener(this);
    }

    @Override
    public void onNetworkChanged(NetworkUtil.NetworkType networkType) {

    }

    @Override
    public void onNetworkLost() {
        ToastUtil.show("目前没有网络，请检查网络设置");
    }

    /**
     * Fades the toolbar background in over the first 50 units of scroll. For example, dy 25 gives
     * scale 0.5 and alpha 127.5, which is cast to 127. At dy 0 or less the bar is transparent with
     * white icons, and above 50 it is opaque with grey icons. The title visibility and status-bar
     * mode change only when tv is non-null.
     */
    public void applyScrollAlpha(int dy, View toolBar, ImageView ivlf, ImageView ivrg, TextView tv) {
        if (dy <= 0) {  //设置标题的背景颜色
            toolBar.setBackgroundColor(Color.argb((int) 0, 249, 249, 249));
            if(ivlf != null) {
                ivlf.setColorFilter(Color.parseColor("#ffffff"));
            }
            if(ivrg != null) {
                ivrg.setColorFilter(Color.parseColor("#ffffff"));
            }
            if(tv != null) {
                tv.setVisibility(View.INVISIBLE);
                StatusBarUtil.setDarkMode(BaseActivity.this,false);
            }
        } else if (dy > 0 && dy <= 50) {
            double scale = dy / 50.0;
            double alpha = (255 * scale);
            // 只是layout背景透明度渐变
            toolBar.setBackgroundColor(Color.argb((int) alpha, 249, 249, 249));
        } else {
            toolBar.setBackgroundColor(Color.argb((int) 255, 249, 249, 249));
            if(ivlf != null) {
                ivlf.setColorFilter(Color.parseColor("#999999"));
            }
            if(ivrg != null) {
                ivrg.setColorFilter(Color.parseColor("#999999"));
            }
            if(tv != null) {
                tv.setVisibility(View.VISIBLE);
                tv.setTextColor(getResources().getColor(R.color.text_black_33));
                StatusBarUtil.setDarkMode(BaseActivity.this,true);
            }
        }
    }

    /**
     * Single-icon form that passes null for the right icon, so only the left icon is tinted.
     */
    public void applyScrollAlpha(int dy, View toolBar, ImageView iv, TextView tv) {
        applyScrollAlpha(dy, toolBar, iv, null, tv);
    }
}
