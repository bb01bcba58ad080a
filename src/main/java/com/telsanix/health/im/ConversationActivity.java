package com.telsanix.health.im;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.telsanix.health.R;
import com.telsanix.health.common.util.StatusBarUtil;
import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.module_user.FriendInfoBean;
import com.telsanix.net.bean.module_user.ResultLoginBean;
import com.telsanix.net.bean.module_user.UserEntity;
import com.telsanix.net.callback.SimpleCallback;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversationActivity extends FragmentActivity {

    /**
     * Read from the intent in onCreate and used both for the profile request and for the fragment
     * URI.
     */
    private String targetId;
    TextView titleView;
    ImageView backButton;

    public void onMessage(Message message) {
    }

    /**
     * 更新用户信息
     */
    public void refreshFriendInfo(final String friendId){
        // The request body is a JSON object with the single key friendId; if put throws, the
        // exception is only printed and the request goes out without the key.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("friendId",friendId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequests.postFriendInfo(jsonObject.toString(),
                new SimpleCallback<BaseResBean<FriendInfoBean>>(){
                    @Override
                    public void onResult(BaseResBean<FriendInfoBean> data) {
                        FriendInfoBean friendInfoBean=data.getResult();
                        // A response without a result leaves the user cache untouched.
                        if(friendInfoBean==null) return;

                        String username= friendInfoBean.getName();
                        String portraitUri=friendInfoBean.getPortraitUri();

                        // A null portrait is passed as a null Uri instead of being parsed.
                        UserInfo userInfo=new UserInfo(friendId,username,portraitUri==null?null:Uri.parse(portraitUri));

                        //刷新聊天对象头像用户名资料
                        RongIM.getInstance().refreshUserInfoCache(userInfo);

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.conversation);

        StatusBarUtil.setColor(this,Color.WHITE);

        titleView=(TextView)findViewById(R.id.tv_title);
        backButton=(ImageView)findViewById(R.id.iv_back);


        Intent intent = getIntent();

        // Both values come from the data URI, so the intent must carry data with a title
        // parameter, or title.contains below has nothing to work on.
        String title = intent.getData().getQueryParameter("title");
        targetId = intent.getData().getQueryParameter("targetId");

        // The provider answers null for every id; profiles reach the kit only through the
        // refreshUserInfoCache calls in this activity.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String id) {

                return null;
            }
        },true);

        // Own profile is pushed only when a Rong id and a login bean are stored. Name and portrait
        // then come from the stored login bean.
        String uid=(String) Hawk.get("rc_uid");//我的融云id
        if(!TextUtils.isEmpty(uid)&&Hawk.get("loginbean")!=null){

            ResultLoginBean loginBean=(ResultLoginBean)Hawk.get("loginbean");
            UserEntity userInfo=loginBean.getUserInfo();

            String username= userInfo.getUsername();
            String portraitUri=userInfo.getPortrait();

            UserInfo new_userInfo=new UserInfo(uid,username,portraitUri==null?null:Uri.parse(portraitUri));

            //刷新自己的头像用户名资料
            RongIM.getInstance().refreshUserInfoCache(new_userInfo);
        }

        //获取聊天对象头像用户名资料
        refreshFriendInfo(targetId);

        //在会话界面中开启消息携带用户信息功能
        RongIM.getInstance().setMessageAttachedUserInfo(true);

        // The fragment is declared in the layout, not added here; the setUri call below is what
        // binds it to this conversation.
        ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);

        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId).build();

        /**
         *  设置会话界面
         */
        if(title.contains(":已结束")){
            // For example "Consult 3:已结束" splits into "Consult 3" and "已结束", and "Consult 3"
            // becomes the title; with more colons only the text before the first one is shown.
            String[]pair=title.split(":");

            titleView.setText(pair[0]);

            // The input bar is looked up inside the fragment's view, so that view must already
            // exist here; INVISIBLE keeps its space in the layout.
            RongExtension et = (RongExtension) fragment.getView().findViewById(R.id.rc_extension);
            et.setVisibility(View.INVISIBLE);//隐藏发送消息栏
        }else {

            titleView.setText(title);
        }

        fragment.setUri(uri);

        // Back only finishes this activity.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ConversationActivity.this.finish();

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
