/*
 * Another activity base that wraps the subclass layout inside a shared root holding an optional
 * title bar and a no-data placeholder. onCreate styles the status bar, builds and sets the
 * content, binds ButterKnife, and inflates the title stub unless hasNoTitle is true. It then runs
 * initView before initData, and finally shows a no-network placeholder when needsNetwork is true
 * and no network is available. Subclasses shape this through getLayoutId, hasNoTitle, isFullScreen
 * and needsNetwork, and titleView, rightTextView and leftLayout stay null when the title is
 * hidden.
 */
package com.telsanix.health.common.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hwangjr.rxbus.RxBus;
import com.telsanix.health.common.R;
import com.telsanix.health.common.util.AppManager;
import com.telsanix.health.common.util.NetworkUtil;
import com.telsanix.health.common.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseNewActivity extends AppCompatActivity {

    protected Unbinder unbinder;
    protected ViewGroup rootView;//根布局，包括标题、正文内容、暂无数据提示
    protected View contentView;//正文内容的布局
    protected ViewStub titleStub;//标题
    protected TextView titleView;//顶部title
    protected TextView rightTextView;
    protected LinearLayout leftLayout;//顶部左边布局，点击时关闭当前界面，回退返回上一个界面
    private View noDataLayout;//无数据时的图片和文字
    private ImageView noDataImage;//图片
    private TextView noDataText;//文字

    private boolean noTitle = false;
    private boolean fullScreen = false;

    protected abstract void initView();

    protected abstract void initData();

    protected abstract int getLayoutId();

    //判断界面是否需要网络
    public boolean needsNetwork() {
        return false;
    }
    //是否隐藏标题
    protected boolean hasNoTitle() {
        return noTitle;
    }
    //当前界面是否全屏无标题
    protected boolean isFullScreen() {
        return fullScreen;
    }

    //显示提示无数据,需调用setContentView情况下
    protected void showNoData(int drawableId, String text) {
        // Returns without showing anything unless needsNetwork is true, so a screen that does not
        // override it never shows the placeholder.
        if (!needsNetwork()) {
            return;
        }
        noDataLayout.setVisibility(View.VISIBLE);
        noDataImage.setImageResource(drawableId);
        noDataText.setText(text);
    }

    //隐藏无数据提示，用于刷新界面
    protected void hideNoData() {
        // Depends on onCreate having found noDataLayout, so it must not be called before onCreate
        // runs.
        noDataLayout.setVisibility(View.GONE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucent(this, true);
        StatusBarUtil.setTransparentStatusBar(this);
        if(!StatusBarUtil.setDarkMode(this, true)) {
            StatusBarUtil.setColor(this,0x55000000);
        }

        rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_base, null);
        // With a non-null root, inflate attaches the layout to rootView and returns rootView
        // itself, so contentView is the whole root, including the title stub and the placeholder.
        contentView = getLayoutInflater().inflate(getLayoutId(), rootView);
        if (isFullScreen()) {
            // requestWindowFeature must run before any content is set, so this call comes ahead of
            // setContentView.
            setFullScreenFlags();
        }

        //这个是界面内容
        setContentView(contentView);

        noDataLayout = rootView.findViewById(R.id.layout_nodata_layout);//未填页
        noDataImage = (ImageView) rootView.findViewById(R.id.layout_nodata_image);
        noDataText = (TextView) rootView.findViewById(R.id.layout_nodata_text);
        noDataLayout.setVisibility(View.GONE);

        // Binding happens after the content is set but before the title stub is inflated, so
        // ButterKnife cannot bind views inside the title layout.
        unbinder = ButterKnife.bind(this);

        titleStub = (ViewStub) findViewById(R.id.base_title);
        if (!hasNoTitle()) {
            titleStub.inflate();
            titleStub.setVisibility(View.VISIBLE);

            //设置标题
            titleView = (TextView) rootView.findViewById(R.id.tv_title);
            //设置标题右侧字符
            rightTextView = (TextView) rootView.findViewById(R.id.tv_top_right_text);
            //左边区域布局
            leftLayout = (LinearLayout) rootView.findViewById(R.id.ll_top_left_view);
            leftLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            titleStub.setVisibility(View.GONE);
        }

        // Both hooks run after the title views are assigned, so initView may set the title text.
        initView();
        initData();

        // The network check runs after initData, and when no network is needed the placeholder is
        // hidden regardless of connectivity.
        if (!needsNetwork() || NetworkUtil.isNetworkAvailable(this)) {
            hideNoData();
        } else {
            showNoData(R.drawable.empty_bg_icon, "目前没有网络，请检查网络设置");
        }

        RxBus.get().register(this);
        AppManager.getInstance().addActivity(this);
    }

    private void setFullScreenFlags() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onDestroy() {
        // Teardown runs before super.onDestroy. unbinder is set on every onCreate, so it is
        // non-null here.
        unbinder.unbind();
        RxBus.get().unregister(this);
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }
}
