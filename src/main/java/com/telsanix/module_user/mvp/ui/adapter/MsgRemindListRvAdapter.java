/*
 * Shows a mixed list of MsgTaskBean entries in a RecyclerView, using each bean's item type to
 * choose between a reminder row and an assessment row. getItemViewType feeds onCreateViewHolder,
 * which inflates the matching layout and holder; onBindViewHolder then fills that holder from the
 * bean at the same position and installs a click listener that opens an activity, an ARouter route
 * or a RongIM chat. The list and the host activity are kept as passed in, so the caller owns the
 * list and must notify the adapter after changing it.
 */
package com.telsanix.module_user.mvp.ui.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telsanix.module_user.R2;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.util.DateFormatUtil;
import com.telsanix.module_user.R;
import com.telsanix.module_user.mvp.ui.activity.ActivitiesRemindActivity;
import com.telsanix.module_user.mvp.ui.activity.PrivateMessageActivity;
import com.telsanix.module_user.mvp.ui.activity.TaskRemindActivity;
import com.telsanix.net.bean.module_user.MsgTaskBean;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.Date;
import java.util.List;

public class MsgRemindListRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by position in every callback; it must not be null, since getItemCount calls size on
     * it.
     */
    private List<MsgTaskBean> items;
    /**
     * Host used for resources, Glide and launching screens; it receives the results of the
     * reminder rows' startActivityForResult calls.
     */
    private BaseActivity activity;

    private LayoutInflater inflater;

    public MsgRemindListRvAdapter(BaseActivity activity, List<MsgTaskBean> items) {
        super();
        this.items = items;
        this.activity = activity;
        // Built once here and reused for every row inflation.
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Item type 1 leads to a reminder row and 2 to an assessment row in onCreateViewHolder.
        return items.get(position).getItemType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Final so the click listeners below can read this row's bean when tapped.
        final MsgTaskBean bean = items.get(position);

        if (holder instanceof RemindViewHolder) {

            RemindViewHolder remindHolder = (RemindViewHolder) holder;

            // Zero or a negative count hides the badge, while 3 shows "3"; both branches set
            // visibility because a recycled holder keeps the previous row's state.
            if (bean.getTaskNum() > 0) {

                remindHolder.tv_remind_num.setVisibility(View.VISIBLE);

                remindHolder.tv_remind_num.setText(String.valueOf(bean.getTaskNum()));
            } else {
                remindHolder.tv_remind_num.setVisibility(View.GONE);
            }

            remindHolder.tv_remind_name.setText(bean.getTitle());

            remindHolder.tv_remind_desc.setText(bean.getContents());

            // A send time of 0 hides the time; any other value is taken as epoch milliseconds and
            // formatted through a Date.
            if (bean.getSendTime() == 0L) {
                remindHolder.tv_remind_time.setVisibility(View.GONE);
            } else {
                remindHolder.tv_remind_time.setVisibility(View.VISIBLE);
                Date date = new Date(bean.getSendTime());
                remindHolder.tv_remind_time.setText(DateFormatUtil.formatDate(date));
            }


            // type picks both the icon and the activity opened on tap: 0 task reminders, 1 private
            // messages, 2 activities; any other value sets no icon and makes the tap do nothing.
            final int type = bean.getType();

            if (type == 0) {
                remindHolder.iv_remind_icon.setImageResource(R.drawable.icon_task_remind);
            } else if (type == 1) {
                remindHolder.iv_remind_icon.setImageResource(R.drawable.icon_task_msg);
            } else if (type == 2) {
                remindHolder.iv_remind_icon.setImageResource(R.drawable.icon_task_ac);
            }

            // setOnClickListener replaces the recycled view's old listener, so each bind ties the
            // tap to this row's type.
            remindHolder.rl_item_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == 0) {
                        Intent intent = new Intent(activity, TaskRemindActivity.class);
                        // All three screens use request code 0, so the host cannot tell them apart
                        // by code alone.
                        activity.startActivityForResult(intent, 0);
                    } else if (type == 1) {
                        Intent intent = new Intent(activity, PrivateMessageActivity.class);
                        activity.startActivityForResult(intent, 0);
                    } else if (type == 2) {
                        Intent intent = new Intent(activity, ActivitiesRemindActivity.class);
                        activity.startActivityForResult(intent, 0);
                    }
                }
            });


        } else if (holder instanceof AssessmentViewHolder) {

            final AssessmentViewHolder assessmentHolder = (AssessmentViewHolder) holder;

            // messageType 3 labels the row as a rehabilitation therapist assessment and 4 as video
            // guidance.
            final int messageType = bean.getMessageType();

            // The default doctor image shows while loading and when loading fails; circleCrop
            // clips the avatar to a circle.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.doctor_teacher_default)
                    .error(R.drawable.doctor_teacher_default)
                    .circleCrop();

            Glide.with(activity)
                    .asDrawable()
                    .load(bean.getDoctorAvtar())
                    .apply(options)
                    .into(assessmentHolder.iv_doctor_icon);

            Date date = new Date(bean.getSendTime());

            assessmentHolder.tv_remind_time.setText(DateFormatUtil.formatDate(date));

            assessmentHolder.tv_doctor_name.setText(bean.getDoctorName());

            if (messageType == 3) {
                assessmentHolder.tv_assessment_type.setText("康复师评估");
            } else if (messageType == 4) {
                assessmentHolder.tv_assessment_type.setText("视频指导");
            }
            // type here is the session state: 0 not started, 1 in progress with a label that
            // depends on messageType, 2 ended with a gray background.
            switch (bean.getType()) {
                //未开始
                case 0:
                    assessmentHolder.tv_assessment_status.setText("未开始");
                    assessmentHolder.tv_assessment_status.setBackground(activity.getResources().getDrawable(R.drawable.shape_assessment_status_samll_bg));
                    break;
                // 评估中
                case 1:

                    if (messageType == 3) {
                        assessmentHolder.tv_assessment_status.setText("评估中");
                        assessmentHolder.tv_assessment_status.setBackground(activity.getResources().getDrawable(R.drawable.shape_assessment_status_samll_bg));
                    } else if (messageType == 4) {
                        assessmentHolder.tv_assessment_status.setText("指导中");
                        assessmentHolder.tv_assessment_status.setBackground(activity.getResources().getDrawable(R.drawable.shape_assessment_status_samll_bg));
                    } else {
                        // Any other message type sets only the background and leaves the status
                        // text as it was.
                        assessmentHolder.tv_assessment_status.setBackground(activity.getResources().getDrawable(R.drawable.shape_assessment_status_samll_bg));
                    }

                    break;
                //已结束
                case 2:
                    assessmentHolder.tv_assessment_status.setText("已结束");
                    assessmentHolder.tv_assessment_status.setBackground(activity.getResources().getDrawable(R.drawable.shape_assessment_gray_item));
                    break;
            }


            assessmentHolder.rl_item_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap re-applies the same status text and background as the bind, then
                    // navigates according to the state.
                    switch (bean.getType()) {
                        //未开始
                        case 0:

                            assessmentHolder.tv_assessment_status.setText("未开始");

                            // skipType is 2 for video guidance (messageType 4) and 1 for
                            // everything else, so messageType 3 gives 1.
                            int skipType = 1;
                            switch (messageType) {
                                case 4:
                                    skipType = 2;
                                    break;
                                default:
                                    skipType = 1;
                                    break;
                            }
                            // The order id arrives as a string in the extras and must parse as a
                            // long, so "1024" becomes 1024L; non-numeric text throws
                            // NumberFormatException before any navigation.
                            long orderId = Long.parseLong(bean.getExtras().getOrderId());

                            assessmentHolder.tv_assessment_status.setBackground(activity.getResources().getDrawable(R.drawable.shape_assessment_status_samll_bg));
                            // Opens the online assessment route with the order id, the skipType
                            // and a flag that asks it to load the chat content.
                            ARouter.getInstance().build("/health/OnlineAssessActivity")
                                    .withBoolean("isGetChatContent", true)
                                    .withLong("orderId", orderId)
                                    .withInt("skipType", skipType)
                                    .navigation();
                            break;
                        // 评估中
                        case 1:
                            if (messageType == 3) {
                                assessmentHolder.tv_assessment_status.setText("评估中");
                            } else if (messageType == 4) {
                                assessmentHolder.tv_assessment_status.setText("指导中");
                            }
                            assessmentHolder.tv_assessment_status.setBackground(activity.getResources().getDrawable(R.drawable.shape_assessment_status_samll_bg));

                            // Opens a private RongIM chat whose target id is "admin_" plus the
                            // doctor id, so doctor 57 gives "admin_57", titled with the doctor's
                            // name.
                            RongIM.getInstance().startConversation(activity, Conversation.ConversationType.PRIVATE, "admin_" + bean.getDoctorId(), bean.getDoctorName());

                            break;
                        //已结束
                        case 2:

                            assessmentHolder.tv_assessment_status.setText("已结束");
                            assessmentHolder.tv_assessment_status.setBackground(activity.getResources().getDrawable(R.drawable.shape_assessment_gray_item));

                            // Ended sessions open the same chat but add ":已结束" (ended) to the
                            // title.
                            RongIM.getInstance().startConversation(activity, Conversation.ConversationType.PRIVATE, "admin_" + bean.getDoctorId(), bean.getDoctorName() + ":已结束");

                            break;
                    }

                }
            });

            // Prefixes the patient's name with "就诊人:" (patient); it runs after the listener setup
            // but still on every bind.
            assessmentHolder.tv_user_name.setText("就诊人:" + bean.getUserName());

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Both layouts are inflated with attachToRoot false because RecyclerView attaches item
        // views itself.
        if (viewType == 1) {

            View view = inflater.inflate(R.layout.msg_remind_list_item, parent, false);
            return new RemindViewHolder(view);

        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.msg_assessment_list_item, parent, false);
            return new AssessmentViewHolder(view);
        }
        return null;
    }

    /**
     * Holds the reminder row's views; ButterKnife.bind fills them through
     * MsgRemindListRvAdapter$RemindViewHolder_ViewBinding, which throws if any required view is
     * missing.
     */
    static class RemindViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_remind_icon)
        ImageView iv_remind_icon;
        @BindView(2131493608)
        RelativeLayout rl_item_view;
        @BindView(2131493834)
        TextView tv_remind_num;
        @BindView(2131493833)
        TextView tv_remind_name;
        @BindView(2131493832)
        TextView tv_remind_desc;
        @BindView(2131493835)
        TextView tv_remind_time;


        public RemindViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holds the assessment row's views, filled the same way through
     * MsgRemindListRvAdapter$AssessmentViewHolder_ViewBinding; rl_item_view and tv_remind_time
     * share their ids with the reminder row.
     */
    static class AssessmentViewHolder extends RecyclerView.ViewHolder {


        @BindView(2131493608)
        RelativeLayout rl_item_view;
        @BindView(R2.id.iv_doctor_icon)
        ImageView iv_doctor_icon;
        @BindView(2131493784)
        TextView tv_doctor_name;
        @BindView(2131493759)
        TextView tv_assessment_status;
        @BindView(2131493835)
        TextView tv_remind_time;
        @BindView(2131493870)
        TextView tv_user_name;
        @BindView(2131493760)
        TextView tv_assessment_type;


        public AssessmentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
