/*
 * Drives a RecyclerView of voice messages from ResultMessageBean records, showing the doctor's
 * name, a Glide-loaded avatar, send time and audio duration. A tap on the voice icon toggles
 * playback through the shared AudioPlayer. The playing flag lives on each record, so it survives
 * view recycling. startPlaying rewrites the flags and notes which row should start audio, and
 * bindHolder consumes that note when the row is rebound. After a tap, at most one record is
 * flagged playing.
 */
package com.telsanix.module_user.mvp.ui.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telsanix.health.common.util.AudioPlayer;
import com.telsanix.module_user.R;
import com.telsanix.net.bean.module_user.ResultMessageBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PersonalMsgAdapter extends RecyclerView.Adapter {
    private List<ResultMessageBean.RecordsBean> records;
    private Context context;
    /**
     * Position whose audio should start on its next bind, or -1 for none. startPlaying sets it and
     * bindHolder clears it, so audio starts once rather than on every later rebind while
     * scrolling.
     */
    private int pendingPlayIndex = -1;

    public PersonalMsgAdapter(Context context, List<ResultMessageBean.RecordsBean> records) {
        this.context = context;
        this.records = records;
    }

    /**
     * Stops any current audio, then marks only the tapped record as playing. Tapping the record
     * that is already playing clears its flag, so a second tap stops playback.
     * notifyDataSetChanged rebinds every row, and audio is started in bindHolder once, when the
     * newly marked row is next bound.
     */
    private void startPlaying(int index){
        AudioPlayer.getInstance().stop();
        // Cleared before the loop so that a tap which stops the current record leaves nothing
        // pending.
        pendingPlayIndex = -1;
        for (int i = 0; i < records.size(); i++){
            ResultMessageBean.RecordsBean item = records.get(i);
            if (i == index && !item.isPlaying()){
                item.setPlaying(true);
                pendingPlayIndex = i;
            }
            else {
                item.setPlaying(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because createHolder is the only source of holders.
        this.bindHolder((VoiceViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    public void bindHolder(VoiceViewHolder holder, final int position) {
        final ResultMessageBean.RecordsBean item = records.get(position);
        holder.titleView.setText(item.getDoctorName());
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.doctor_default_icon)
                .fallback(R.drawable.doctor_default_icon)
                .error(R.drawable.doctor_default_icon);
        // The default doctor icon covers loading, a null URL and a failed load.
        Glide.with(context).asBitmap().load(item.getDoctorAvtar()).apply(options).into(holder.leftIcon);

        // sendTime is read as milliseconds since the epoch and printed with a 24-hour
        // year-month-day pattern in the default locale.
        Date date = new Date(item.getSendTime());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        holder.timeView.setText(sdf.format(date));

        // A duration of 12 shows as 12's.
        holder.durationView.setText(item.getAudioDuration()+"'s");

        // The row layout must give the voice icon an AnimationDrawable background, or this cast
        // fails.
        AnimationDrawable ad = (AnimationDrawable) holder.voiceIcon.getBackground();
        if (item.isPlaying()){
            ad.start();
            AudioPlayer.getInstance().setAnimation(ad);
            // Later rebinds skip this because the mark is already -1. For example, a tap on row 3
            // makes the next bind of row 3 play it and reset the mark, and binds after that only
            // animate.
            if (position == pendingPlayIndex){
                pendingPlayIndex = -1;
                AudioPlayer.getInstance().play(item.getContents());
            }
        }
        else{
            // Resetting to frame 0 before stopping leaves a recycled icon on its first frame
            // rather than wherever the animation paused.
            ad.selectDrawable(0);
            ad.stop();
        }

        holder.voiceIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlaying(position);
            }
        });
    }

    public VoiceViewHolder createHolder(ViewGroup parent, int viewType) {
        // 创建一个View，作为ViewHolder的投影
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_personal_msg_item, parent, false);
        // 返回创建好的VoiceViewHolder
        return new VoiceViewHolder(view);
    }

    public class VoiceViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView timeView;
        public final TextView durationView;
        public final ImageView voiceIcon;
        public final ImageView leftIcon;

        public VoiceViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv_msg_title);
            timeView = (TextView) view.findViewById(R.id.tv_msg_time);
            durationView = (TextView) view.findViewById(R.id.tv_duration);
            voiceIcon = (ImageView) view.findViewById(R.id.iv_voice_icon);
            leftIcon = (ImageView) view.findViewById(R.id.iv_left_icon);
        }
    }
}
