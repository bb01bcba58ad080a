/*
 * Hosts three fragments behind a bottom tab bar and shows one at a time: selectTab hides the
 * visible fragment and shows the chosen one, adding it to the container the first time it is
 * chosen. onCreate reads the starting tab from the intent and builds the fragments before
 * selecting that tab. It then uses the login bean stored in Hawk to connect to RongCloud IM and to
 * register a JPush alias and tags; onDestroy clears the tags and disconnects. Clicks on the tab
 * layouts switch tabs, while clicks on the guide images step through an overlay that ends with a
 * coupon request. RxBus events can update the training tab's progress ring, switch tabs or open
 * the login screen.
 */
package com.telsanix.health.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.orhanobut.hawk.Hawk;
import com.telsanix.health.R;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.util.StatusBarUtil;
import com.telsanix.health.common.util.AppManager;
import com.telsanix.health.common.widget.CirclePercentSmallView;
import com.telsanix.module_circle.mvp.ui.fragment.RestoreCircleFragment;
import com.telsanix.module_health.mvp.ui.fragment.RestoreTrainingFragment;
import com.telsanix.module_health.mvp.ui.widget.CouponDialog;
import com.telsanix.module_user.mvp.ui.fragment.UserCenterFragment;
import com.telsanix.net.callback.SimpleCallback;
import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.module_health.CouponListBean;
import com.telsanix.net.bean.module_user.ResultLoginBean;
import com.telsanix.net.toast.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONObject;

@Route(path = "/main/HomeActivity")
public class HomeActivity extends BaseActivity {
    private final String tag = getClass().getSimpleName();
    /**
     * Index 0 is the circle fragment, 1 training and 2 user, matching the indexes used by
     * selectTab and onClick; it must be filled by initFragments before the first selectTab call.
     */
    private Fragment [] fragments ;
    /**
     * Starts at 0, so the first back press always lands in the toast branch, because the current
     * time minus 0 is far above 2000 ms.
     */
    private long lastBackPressTime = 0;
    /**
     * -1 means no fragment has been shown yet, which tells selectTab there is nothing to hide.
     */
    private int currentIndex=-1;
    private int defaultTab = 1;
    private int tabIndex;
    /**
     * The same sequence number goes to the JPush alias, tag and tag-clearing calls.
     */
    private int pushSequence;

    @BindView(R.id.ll_tab_circle)
    LinearLayout ll_tab_circle;
    @BindView(R.id.ll_tab_training)
    LinearLayout ll_tab_training;
    @BindView(R.id.ll_tab_user)
    LinearLayout ll_tab_user;
    @BindView(R.id.view_tab_training_circle)
    CirclePercentSmallView view_tab_home_circle;
    @BindView(R.id.iv_tab_training_img)
    ImageView iv_tab_training_img;
    @BindView(R.id.img_guide_0)
    ImageView img_guide_0;
    @BindView(R.id.img_guide_1)
    ImageView img_guide_1;
    @BindView(R.id.img_guide_2)
    ImageView img_guide_2;
    @BindView(R.id.img_guide_3)
    ImageView img_guide_3;
    @BindView(R.id.img_guide_4)
    ImageView img_guide_4;
    @BindView(R.id.guide_container)
    FrameLayout guide_container;

    /**
     * Does nothing when the index is already showing. The status bar uses dark mode only on tab 0.
     * An index outside 0 to 2 matches no case, and fragments[index] then throws
     * ArrayIndexOutOfBoundsException. Example: going from 1 to 0 hides fragments[1], adds the
     * circle fragment if it has not been added, and shows it.
     */
    private void selectTab(int index){
        if(currentIndex != index) {
            switch (index) {
                case 0: {
                    StatusBarUtil.setDarkMode(this, true);
                    ll_tab_circle.setSelected(true);
                    ll_tab_training.setSelected(false);
                    ll_tab_user.setSelected(false);
                    break;
                }
                case 1: {
                    StatusBarUtil.setDarkMode(this, false);
                    ll_tab_circle.setSelected(false);
                    ll_tab_training.setSelected(true);
                    ll_tab_user.setSelected(false);
                    break;
                }
                case 2: {
                    StatusBarUtil.setDarkMode(this, false);
                    ll_tab_circle.setSelected(false);
                    ll_tab_training.setSelected(false);
                    ll_tab_user.setSelected(true);
                    break;
                }
            }
            // One transaction does the hide, add and show together. commitAllowingStateLoss lets
            // it commit even after state has been saved, for example when an RxBus event arrives
            // while the activity is in the background.
            FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
            if(currentIndex != -1) {
                fragmentManager.hide(fragments[currentIndex]);
            }
            // Each fragment is added once and after that only hidden or shown, so it keeps its
            // views and state across tab switches.
            if(!fragments[index].isAdded()){
                fragmentManager.add(R.id.fragment_container, fragments[index]);
            }
            fragmentManager.show(fragments[index]).commitAllowingStateLoss();
        }
        currentIndex = index;
    }

    /**
     * Called at the end of onCreate, after selectTab, so its status bar mode is the last one set
     * at startup.
     */
    private void initStatusBar(){
        StatusBarUtil.setDarkMode(this, false);
    }

    private void initFragments() {
        fragments = new Fragment[]{new RestoreCircleFragment(), new RestoreTrainingFragment(), new UserCenterFragment()};
    }

    /**
     * Stores the connected user id in Hawk under "rc_uid". On a bad token or a connection error it
     * stores an empty string, so anything reading "rc_uid" sees empty when there is no connection.
     */
    public void connectRongCloud(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            /**
             * Token 错误
             */
            @Override
            public void onTokenIncorrect() {
                Hawk.put("rc_uid","");
            }

            /**
             * 连接融云成功
             *
             * @param userid 当前 token 对应的用户 id
             */
            @Override
            public void onSuccess(String userid) {
                saveRongUid(userid);
            }

            /**
             * 连接融云失败
             */
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Hawk.put("rc_uid","");
            }

            private void saveRongUid(String userid) {
                Hawk.put("rc_uid", userid);
                Log.i(tag, "rc_uid=" + userid);
            }
        });


    }

    /**
     * Posts an empty JSON object ("{}") as the coupon request. The dialog opens only when the
     * response holds a non-null, non-empty list.
     */
    public void showCouponDialog(){
        JSONObject jsonObject = new JSONObject();
        ApiRequests.postCouponList(jsonObject.toString(),new SimpleCallback<BaseResBean<List<CouponListBean>>>() {
            @Override
            public void onStart() {
                ToastUtil.show("\u670d\u52a1\u5668\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            }

            @Override
            public void onResult(BaseResBean<List<CouponListBean>> bean) {
                if(bean.getResult()!=null&&bean.getResult().size()>0){
                    new CouponDialog(HomeActivity.this,0,bean.getResult()).show();
                }
            }
        });
    }

    /**
     * The three tab ids set tabIndex and fall through to selectTab. Every guide id returns early,
     * so guide clicks never change the tab. The guide images run in the order 0, 1, 2, 4, 3, and
     * the last one hides the whole container and requests coupons.
     */
    @OnClick({R.id.ll_tab_circle,R.id.ll_tab_training, R.id.ll_tab_user,R.id.img_guide_0,R.id.img_guide_1,R.id.img_guide_2,R.id.img_guide_3,R.id.img_guide_4})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_tab_circle: {
                tabIndex = 0;  break;
            }
            case R.id.ll_tab_training: {
                tabIndex = 1;  break;
            }
            case R.id.ll_tab_user: {
                tabIndex = 2;   break;
            }
            case R.id.img_guide_0: {
                img_guide_0.setVisibility(View.GONE);
                img_guide_1.setVisibility(View.VISIBLE);
                return;
            }
            case R.id.img_guide_1: {
                img_guide_1.setVisibility(View.GONE);
                img_guide_2.setVisibility(View.VISIBLE);
                return;
            }
            case R.id.img_guide_2: {
                img_guide_2.setVisibility(View.GONE);
                img_guide_4.setVisibility(View.VISIBLE);
                return;
            }
            case R.id.img_guide_4: {
                img_guide_4.setVisibility(View.GONE);
                img_guide_3.setVisibility(View.VISIBLE);
                return;
            }
            case R.id.img_guide_3: {
                img_guide_3.setVisibility(View.GONE);
                guide_container.setVisibility(View.GONE);
                showCouponDialog();
                return;
            }
            default: {
                return;
            }
        }
        selectTab(tabIndex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so it is already in place when BaseActivity's onCreate runs.
        immersiveStatusBar = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_home);
        //初始化tab选中项
        defaultTab = getIntent().getIntExtra("indexTab",1);
        // Must run before selectTab, which reads from the fragments array.
        initFragments();
        selectTab(defaultTab);

        //连接融云
        ResultLoginBean response = Hawk.get("loginbean");
        //获取融云token
        String rongCloudToken = response.getRongCloudToken();
        //融云登录
        if (!TextUtils.isEmpty(rongCloudToken)) {
            connectRongCloud(rongCloudToken);
        } else {
            ToastUtil.show("\u878d\u4e91\u4ee4\u724c\u65e0\u6548");
        }

        //JPush接入
        List<String> tags = response.getUserInfo().getTags();
        String id = String.valueOf(response.getUserInfo().getId());
        String phone = response.getUserInfo().getPhone();
        String alias = phone.substring(phone.length()-4,phone.length());
        //设置别名
        pushSequence = 0;//0为推送标识，用于判断操作是否成功等。
        // The alias is "app_" plus the user id; for example, id 42 gives "app_42".
        JPushInterface.setAlias(this, pushSequence, "app_"+id);
        //设置标签
        if (tags!=null && tags.size()>0){
            // Duplicate tags are dropped and first-seen order is kept; for example, [a, b, a]
            // becomes {a, b}.
            LinkedHashSet<String> mtagSet = new LinkedHashSet<>(tags);
            JPushInterface.setTags(this,pushSequence,mtagSet);
        }
        initStatusBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清除标签
        JPushInterface.cleanTags(this,pushSequence);
        //与融云断开连接
        RongIM.getInstance().disconnect();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 2000 ms exit the app. Example: a press at t=10000 with the last
        // press at 0 shows the toast and stores 10000; a press at 11500 (a 1500 ms gap) exits; a
        // press at 12500 instead (a 2500 ms gap) would only show the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                ToastUtil.show(getResources().getString(R.string.main_exit_toast));
                lastBackPressTime = System.currentTimeMillis();
                return true;
            } else {
                AppManager.getInstance().exitApp();
                overrideSlideRight(this);
                return true;
            }
        }
        // Keys other than back go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(
            tags = {
                    @Tag("main_refresh_tab_num")
            }
    )
    public void onRefreshMainView(Integer num){
        // Swaps the static training icon for the progress ring.
        iv_tab_training_img.setVisibility(View.GONE);
        view_tab_home_circle.setVisibility(View.VISIBLE);
        // Treats 14 as the full count. For example, 7 gives 50.0 percent and 14 gives 100; values
        // above 14 go past 100.
        float num1 = num / 14.0F * 100.0F;
        view_tab_home_circle.animateProgress(num1,num,new DecelerateInterpolator());
    }

    @Subscribe(
            tags = {
                    @Tag("switch_main_tab_bar")
            }
    )
    public void onSwitchTab(Integer tabIndex){
        // The parameter hides the tabIndex field. The value goes straight to selectTab, so it must
        // be 0 to 2.
        selectTab(tabIndex);
    }

    @Subscribe(
            tags = {
                    @Tag("userRelogin")
            }
    )
    public void reLoginApp(String string){
        ARouter.getInstance().build("/user/LoginActivityNew").navigation();
    }
}
