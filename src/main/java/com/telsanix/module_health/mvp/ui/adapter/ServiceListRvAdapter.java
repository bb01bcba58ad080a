/*
 * Shows a list of health services in a RecyclerView, one TrainPlanBean.ServiceListBean per row,
 * with a live countdown for booked appointments. bindHolder sets the avatar, title, duration and
 * doctor name. It then uses the status to choose among the book label, the hour-minute-second
 * timer and the arrow. For a booked row with time left, it starts a CountDownTimer that ticks
 * every second and posts "main_refresh_clock_time" on RxBus when it ends. Each row's timer is
 * stored both on its holder and in a SparseArray keyed by the timer container's hashCode, so
 * cancelTimers can stop them all. Row taps open OnlineAssessActivity, debounced through a static
 * click timestamp.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.RxBus;
import com.telsanix.health.common.util.DateFormatUtil;
import com.telsanix.module_health.R;
import com.telsanix.module_health.R2;
import com.telsanix.module_health.mvp.ui.activity.OnlineAssessActivity;
import com.telsanix.net.bean.module_health.TrainPlanBean;

import java.util.List;

public class ServiceListRvAdapter extends RecyclerView.Adapter  {
    private LayoutInflater inflater;
    private Context context;
    private List<TrainPlanBean.ServiceListBean> services;



    /**
     * Maps a row's timer-container hashCode to that row's running countdown. A recycled row has
     * the same container, so a new timer overwrites the old entry.
     */
    private SparseArray<CountDownTimer> timers;

    public ServiceListRvAdapter(Context context,   List<TrainPlanBean.ServiceListBean> services) {
        this.services = services;
        this.context =  context;
        inflater = LayoutInflater.from(context);
        timers = new SparseArray<>();
    }


    /**
     * The public timer field holds this row's current countdown, so the next bind can cancel it
     * before the row shows another item.
     */
    static class  MViewHolder extends RecyclerView.ViewHolder{
        @BindView(R2.id.rl_content_item)
        RelativeLayout rl_content_item;
        @BindView(R2.id.iv_doctor_avatar)
        ImageView iv_doctor_avatar;
        @BindView(R2.id.tv_service_appoint)
        TextView tv_service_appoint;
        @BindView(R2.id.tv_service_title)
        TextView tv_service_title;
        @BindView(R2.id.tv_doctor_name)
        TextView tv_doctor_name;
        @BindView(R2.id.tv_service_count)
        TextView tv_service_count;

        @BindView(R2.id.ll_item_timer)
        LinearLayout ll_item_timer;
        @BindView(R2.id.tv_time_hour)
        TextView tv_time_hour;
        @BindView(R2.id.tv_time_min)
        TextView tv_time_min;
        @BindView(R2.id.tv_time_sec)
        TextView tv_time_sec;

        @BindView(R2.id.iv_right_arrow)
        ImageView iv_right_arrow;

        public CountDownTimer timer;
        public MViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    public MViewHolder createHolder(ViewGroup viewGroup, int i) {

        View view = inflater.inflate( R.layout.fragment_servicelist_item, viewGroup, false);
        return new MViewHolder(view);

    }

    /**
     * Cancels every countdown in the map but leaves the entries in place. Call it when the list is
     * torn down so no timer keeps posting refresh events or writing to detached views.
     */
    public void cancelTimers(){
        if(timers==null)
            return;
        Log.e("TAG","size :  "+timers.size());
        int size = timers.size();
        for(int i=0;i< size;i++){
            // Index-based access through keyAt visits each stored key once, whatever the keys'
            // values are.
            CountDownTimer countDownTimer = timers.get(timers.keyAt(i));
            if(countDownTimer!=null)
                countDownTimer.cancel();
        }
    }

    /**
     * Binds the item at position. The order matters: the timer that the row already has is
     * cancelled before a new one may start, so a recycled row never runs two countdowns.
     */
    public void bindHolder(final MViewHolder holder, final int position) {
        final TrainPlanBean.ServiceListBean clock_item =   services.get(position);
        int clock_type = clock_item.getType();
//       预约状态 0 可预约 1 已预约 2服务中
        final int clock_status = clock_item.getStatus();

        Glide.with(context)
                .asDrawable()
                .load(clock_item.getAvatar())
                .circleCrop().into(holder.iv_doctor_avatar);

        holder.tv_service_title.setText(clock_item.getName()); //服务标题
        holder.tv_service_count.setText(clock_item.getTime());//服务时长
        String doctor_name = clock_item.getDoctorName(); //医生姓名

        // An empty doctor name hides the name view. The name must not be null here, since equals
        // is called on it.
        if(doctor_name.equals(""))
            holder.tv_doctor_name.setVisibility(View.GONE);
        else{
            holder.tv_doctor_name.setVisibility(View.VISIBLE);
            holder.tv_doctor_name.setText(doctor_name);
        }

        // Status 0 shows only the book label, 1 shows the timer reset to 00:00:00, and 2 shows
        // only the arrow. Other values leave the views in their recycled state.
        switch (clock_status) {
            case 0://可预约
                holder.ll_item_timer.setVisibility(View.GONE);
                holder.tv_service_appoint.setVisibility(View.VISIBLE);
                holder.iv_right_arrow.setVisibility(View.GONE);
                break;
            case 1://已预约
                holder.ll_item_timer.setVisibility(View.VISIBLE);
                holder.tv_time_hour.setText("00");
                holder.tv_time_min.setText("00");
                holder.tv_time_sec.setText("00");
                holder.tv_service_appoint.setVisibility(View.GONE);
                holder.iv_right_arrow.setVisibility(View.GONE);
                break;
            case 2://服务中
                holder.ll_item_timer.setVisibility(View.GONE);
                holder.tv_service_appoint.setVisibility(View.GONE);
                holder.iv_right_arrow.setVisibility(View.VISIBLE);
                break;

        }
        // Milliseconds left until the appointment. Only a positive value with status 1 starts a
        // countdown.
        long delta_appoint_time =   clock_item.getDiffBookTime();
        Log.i("ServiceListRvAdapter","执行了CountDownTimer"+ delta_appoint_time);

        // Cancelling here covers every bind, including rows that will not get a new timer, so an
        // old countdown cannot keep updating this row.
        if(holder.timer!=null)
            holder.timer.cancel();
        if (delta_appoint_time > 0 && clock_status == 1) {
            holder.tv_service_appoint.setVisibility(View.GONE);
            holder.ll_item_timer.setVisibility(View.VISIBLE);
            holder.iv_right_arrow.setVisibility(View.GONE);
            // Example: with 90000 ms left, onTick fires about once a second with the remaining
            // time, and onFinish follows after about 90 seconds.
            holder.timer= new CountDownTimer(delta_appoint_time, 1000) {
                private boolean finished;

                @Override
                public void onTick(long millisUntilFinished) {
                    // The formatted time is split on colons, and the first three fields go to the
                    // hour, minute and second views. The code needs at least three fields.
                    String time = DateFormatUtil.formatTime(millisUntilFinished, false);
                    String[] split = time.split(":");
                    String hour = split[0];
                    String min = split[1];
                    String sec = split[2];
                    holder.tv_time_hour.setText(hour);
                    holder.tv_time_min.setText(min);
                    holder.tv_time_sec.setText(sec);
                    // Reaching 00:00:00 on a tick ends the countdown early. The finished flag then
                    // keeps the timer's own later onFinish from running a second time.
                    if (hour.equals("00") && min.equals("00") && sec.equals("00")) {
                        onFinish();
                    }
                }

                @Override
                public void onFinish() {
                    if (finished)
                        return;
                    finished = true;
                    // Posts one refresh event per countdown, so a listener can reload the list
                    // with updated statuses.
                    RxBus.get().post("main_refresh_clock_time", "");
                    Log.i("ServiceListRvAdapter","执行了CountDownTimer");
                    holder.ll_item_timer.setVisibility(View.GONE);
                }
            }.start();

            // Registers the timer so cancelTimers can stop it even after the holder is no longer
            // bound.
            timers.put(holder.ll_item_timer.hashCode(),holder.timer);
        }


        // The listener is replaced on each bind and captures this item and its status.
        holder.rl_content_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                // Taps within 1000 ms of the last accepted tap are ignored. Example: with accepted
                // taps at 5000 and a tap at 5600, the 5600 tap is dropped, and one at 6100 is
                // accepted, since 1100 > 1000.
                if(currentTime-lastClickTime>1000){
                    lastClickTime = currentTime;
                    Intent intent = new Intent(context, OnlineAssessActivity.class);
                    intent.putExtra("orderId", clock_item.getOrderId());
                    intent.putExtra("skipType",clock_item.getType());
                    // True for booked or in-service rows, false only for status 0.
                    intent.putExtra("isGetChatContent",clock_status!=0);
                    context.startActivity(intent);
                }

            }
        });

    }
    /**
     * Static, so the debounce is shared by every row and every instance of this adapter.
     */
    private static long lastClickTime;
    @Override
    public int getItemCount() {
        return services.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MViewHolder viewHolder = null;
        // Valid because createHolder, through onCreateViewHolder, is the only source of holders.
        viewHolder = (MViewHolder) holder;
        bindHolder(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder = null;

        // Every row uses fragment_servicelist_item whatever the view type.
        viewHolder = createHolder(viewGroup, i);

        return viewHolder;

    }

}
