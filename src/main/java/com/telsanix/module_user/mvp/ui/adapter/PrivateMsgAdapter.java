/*
 * Backs a ListView of private voice messages from MessageDetailBean records. Each row shows the
 * doctor's name and avatar, an unread marker for status 0, the send time and the duration, and a
 * tap on the voice icon toggles playback. startPlaying starts the audio itself, while getView only
 * drives the icon animation. The hosting Context must implement PageCallback, and a tap on an
 * unread record reports its position and id there after playback is toggled. refreshItem lets the
 * caller mark one record read and redraw just its visible row.
 */
package com.telsanix.module_user.mvp.ui.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telsanix.health.common.util.AudioPlayer;
import com.telsanix.health.common.util.DateFormatUtil;
import com.telsanix.module_user.R;
import com.telsanix.module_user.mvp.callback.PageCallback;
import com.telsanix.net.bean.module_user.MessageDetailBean;

import java.util.Date;
import java.util.List;

public class PrivateMsgAdapter extends BaseAdapter {
    private Context context;
    private List<MessageDetailBean.RecordsBean> records;
    private PageCallback listener;
    private LayoutInflater inflater;

    public PrivateMsgAdapter(Context context, List<MessageDetailBean.RecordsBean> records) {
        this.context = context;
        this.records = records;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The cast throws ClassCastException unless the Context passed in implements PageCallback.
        listener = (PageCallback) context;
    }

    /**
     * Stops current audio and marks only the tapped record as playing; tapping the record already
     * playing clears it. Audio for the tapped record starts here; all rows rebind, and the row
     * marked playing animates in getView.
     */
    private void startPlaying(int index){
        AudioPlayer.getInstance().stop();
        for (int i = 0; i < records.size(); i++){
            MessageDetailBean.RecordsBean item = records.get(i);
            if (i == index && !item.isPlaying()){
                item.setPlaying(true);
            }
            else {
                item.setPlaying(false);
            }
        }
        // The tapped record's flag now decides playback: a first tap plays it, and a second tap
        // leaves the stop above in effect.
        MessageDetailBean.RecordsBean tapped = records.get(index);
        if (tapped.isPlaying())
            AudioPlayer.getInstance().play(tapped.getContents());
        notifyDataSetChanged();
    }

    /**
     * Marks the record read (status 1) and rebinds its row in place without notifying the adapter.
     * The row is found by its offset from the first visible position, so position 12 with first
     * visible 10 is child 2. If that offset falls outside the visible children, nothing changes,
     * not even the status.
     */
    public void refreshItem(ListView listView, int position){
        int childIndex = position - listView.getFirstVisiblePosition();
        if (childIndex >= 0 && childIndex < listView.getChildCount()){
            records.get(position).setStatus(1);
            View view = listView.getChildAt(childIndex);
            getView(position, view, listView);
        }
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        MessageViewHolder holder;
        if (view == null){
            view = inflater.inflate(R.layout.private_msg_list_item, parent, false);
            holder = new MessageViewHolder();
            holder.titleView = (TextView) view.findViewById(R.id.tv_msg_title);
            holder.remindIcon = (ImageView)view.findViewById(R.id.iv_remind_img);
            holder.timeView = (TextView) view.findViewById(R.id.tv_msg_time);
            holder.durationView = (TextView) view.findViewById(R.id.tv_duration);
            holder.voiceIcon = (ImageView) view.findViewById(R.id.iv_voice_icon);
            holder.leftIcon = (ImageView) view.findViewById(R.id.iv_left_icon);
            view.setTag(holder);
        }
        else
            holder = (MessageViewHolder) view.getTag();

        final MessageDetailBean.RecordsBean item = records.get(position);
        holder.titleView.setText(item.getDoctorName());
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.doctor_default_icon)
                .fallback(R.drawable.doctor_default_icon)
                .error(R.drawable.doctor_default_icon);
        Glide.with(context).asBitmap().load(item.getDoctorAvtar()).apply(options).into(holder.leftIcon);
        // Status 0 shows the unread marker, and any other value hides it, which also clears a
        // marker left on a recycled row.
        if (item.getStatus() == 0)
            holder.remindIcon.setVisibility(View.VISIBLE);
        else
            holder.remindIcon.setVisibility(View.GONE);

        Date date = new Date(item.getSendTime());
        // sendTime is taken as epoch milliseconds, and DateFormatUtil produces the text.
        holder.timeView.setText(DateFormatUtil.formatDate(date));

        holder.durationView.setText(item.getAudioDuration()+"'s");

        AnimationDrawable ad = (AnimationDrawable) holder.voiceIcon.getBackground();
        // A playing row hands its animation to AudioPlayer. Other rows are reset to frame 0 and
        // stopped, so recycled icons do not keep animating.
        if (item.isPlaying()){
            ad.start();
            AudioPlayer.getInstance().setAnimation(ad);
        }
        else{
            ad.selectDrawable(0);
            ad.stop();
        }

        holder.voiceIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPlaying(position);
                // startPlaying does not touch status, so this check still sees the state from
                // before the tap. The callback fires on each tap until the status changes.
                if (item.getStatus() == 0)
                    listener.onPageChanged(position, item.getId());
            }
        });

        return view;
    }

    static class MessageViewHolder {
        TextView titleView;
        TextView timeView;
        TextView durationView;
        ImageView voiceIcon;
        ImageView leftIcon;
        ImageView remindIcon;
    }
}
