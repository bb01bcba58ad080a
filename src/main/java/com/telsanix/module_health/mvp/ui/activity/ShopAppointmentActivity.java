/*
 * Walks the user through booking a shop assessment as a chat. A welcome bubble with a loading
 * state waits for the chat_first_msg_refresh bus event. After that the typed name, a sex from the
 * wheel picker, a birthday from the birthday popup and one of the next seven days are collected
 * into one AppointmentForm. Each picker answers through the shared handler, whose arg1 picks the
 * next step, so the steps always run in that order. The presenter submits the form and replies
 * through showAppointmentResult. A successful booking leads to a state query, and a non-null reply
 * to that query posts main_refresh_clock_time.
 */
package com.telsanix.module_health.mvp.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.widget.BirthdayPickerPopup;
import com.telsanix.health.common.widget.WheelPickerPopup;
import com.telsanix.module_health.R;
import com.telsanix.module_health.R2;
import com.telsanix.module_health.mvp.contract.DiseaseContract;
import com.telsanix.module_health.mvp.model.AppointmentForm;
import com.telsanix.module_health.mvp.presenter.AppointmentPresenter;
import com.telsanix.module_health.mvp.ui.adapter.ShopChatRvAdapter;
import com.telsanix.net.bean.module_health.ResultAppointBean;
import com.telsanix.net.bean.module_health.ShopChatItemBean;
import com.telsanix.net.bean.module_user.ResultAppointmentStateBean;
import com.telsanix.net.toast.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 预约到店评估：以聊天的方式依次填写姓名、性别、出生日期和预约日期，然后提交预约
 */
public class ShopAppointmentActivity extends BaseActivity implements DiseaseContract.AppointmentView {
    @BindView(R2.id.rv_shop_chat)
    RecyclerView recyclerView;
    @BindView(R2.id.rl_input_view)
    RelativeLayout rl_input_view;
    @BindView(R2.id.et_input_content)
    EditText et_input_content;

    /**
     * The adapter is built on this list, so its size is the position where the next bubble goes;
     * index 0 is the welcome bubble added in onCreate.
     */
    private List<ShopChatItemBean> chatItems = new ArrayList<>();
    private ShopChatRvAdapter chatAdapter;
    private AppointmentPresenter presenter;
    /**
     * Created on first use and reused for both the sex and the booking-day questions; setData
     * swaps its code and items each time.
     */
    private WheelPickerPopup pickerDialog;
    private BirthdayPickerPopup birthdayDialog;
    /**
     * Filled one field per step and sent whole at the last step; departmentId comes from the
     * launching intent.
     */
    private AppointmentForm form = new AppointmentForm();
    //可预约的日期：今天起7天
    private List<String> bookingDays = new ArrayList<>();

    /**
     * 选择结果：arg1 0 性别，1 出生日期，2 预约日期
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Every answer is echoed as the user's bubble before the branch, whichever step it
            // belongs to.
            String content = (String) msg.obj;
            addChatMessage(1, content);
            if (msg.arg1 == 0) {
                // Any answer other than 女 is stored as 1, so 男 gives 1 and 女 gives 2.
                form.setSex(content.equals("女") ? 2 : 1);
                addChatMessage(0, "请告诉我患者的出生日期？");
                if (birthdayDialog == null) {
                    // The popup is handed this handler and code 1, the value the arg1 == 1 branch
                    // below treats as a birthday.
                    birthdayDialog = new BirthdayPickerPopup(ShopAppointmentActivity.this, handler, 1);
                }
                birthdayDialog.show(false);
            } else if (msg.arg1 == 1) {
                form.setBirthday(content);
                addChatMessage(0, "请选择预约日期");
                showPicker(2, bookingDays);
            } else {
                form.setBookingTime(content);
                // If the booking fails, showAppointmentResult reopens the day picker, which comes
                // back here with arg1 2 and submits the same form again with the new day.
                presenter.submitAppointment(form);
            }
            return true;
        }
    });

    private void showPicker(int dataCode, List<String> items) {
        if (pickerDialog == null) {
            pickerDialog = new WheelPickerPopup(this, handler);
        }
        // The first item is the preselected value, so items must not be empty; the callers pass
        // two or seven entries.
        pickerDialog.setData(dataCode, items, items.get(0));
        pickerDialog.showPicker(false);
    }

    /**
     * type 0 小桃的提问，1 用户的回答
     */
    private void addChatMessage(int type, String content) {
        ShopChatItemBean item = new ShopChatItemBean();
        item.setType(type);
        // Question bubbles get image type 1, like the welcome bubble, and the user's answers get
        // 2.
        item.setImageType(type == 0 ? 1 : 2);
        item.setContent(content);
        chatAdapter.insertItem(chatItems.size(), item);
    }

    @OnClick({R2.id.iv_back, R2.id.tv_send_content})
    public void OnClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else {
            String name = et_input_content.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.show("请输入患者的姓名");
                return;
            }
            // Hiding the input row once a name is accepted hands the rest of the chat to the
            // pickers.
            hideKeyboard();
            rl_input_view.setVisibility(View.GONE);
            form.setName(name);
            addChatMessage(1, name);
            addChatMessage(0, "请告诉我患者的性别？");
            showPicker(0, Arrays.asList("男", "女"));
        }
    }

    @Subscribe(tags = {@Tag("chat_first_msg_refresh")})
    public void onFirstMsgRefresh(String msg) {
        // The bus can deliver after the screen has started closing; without this check bubbles
        // would be added to a finishing screen.
        if (isFinishing()) return;
        // Clears the loading state of the welcome bubble at index 0, then asks for the name and
        // shows the input row.
        chatItems.get(0).setShowLoading(false);
        addChatMessage(0, "请问患者的姓名？");
        rl_input_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAppointmentResult(ResultAppointBean result) {
        if (result == null) {
            addChatMessage(0, "预约失败，请重新选择预约日期");
            showPicker(2, bookingDays);
            return;
        }
        addChatMessage(0, "预约成功！您预约的日期是" + form.getBookingTime() + "，请按时到店。");
        // 通知科室安排
        presenter.queryAppointmentState(result.getBookingId(), 1);
    }

    @Override
    public void showAppointmentState(ResultAppointmentStateBean state) {
        if (state != null) {
            // A null state is ignored, so the main screen is refreshed only when the query returns
            // data.
            RxBus.get().post("main_refresh_clock_time", "");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_appointment);
        form.setDepartmentId(getIntent().getStringExtra("departmentId"));
        presenter = new AppointmentPresenter(this);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar day = Calendar.getInstance();
        // Today and the six following days as yyyy-MM-dd strings; Calendar.add carries over month
        // and year ends.
        for (int i = 0; i < 7; i++) {
            bookingDays.add(format.format(day.getTime()));
            day.add(Calendar.DATE, 1);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        chatAdapter = new ShopChatRvAdapter(this, chatItems, recyclerView);
        recyclerView.setAdapter(chatAdapter);
        // The input row stays hidden until onFirstMsgRefresh ends the welcome's loading state.
        rl_input_view.setVisibility(View.GONE);
        ShopChatItemBean welcome = new ShopChatItemBean();
        welcome.setContent("您好，我是康复助理小桃，为了帮您预约到店评估，需要和您确认如下基本信息：");
        welcome.setImageType(1);
        welcome.setShowLoading(true);
        chatAdapter.insertItem(0, welcome);
    }
}
