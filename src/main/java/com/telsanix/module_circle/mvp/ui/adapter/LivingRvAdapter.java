/*
 * Shows live sessions and courses as cards in a RecyclerView. Each card gets half the width left
 * after fixed margins and a 16:9 cover, plus the lecturer's name and level. A tap is routed by the
 * item's type and status. Type 1 with status 1 opens the live player through ARouter with a
 * LiveInfoBean built from the item. Type 1 with status 0 or 2 only shows a toast. Any other type
 * opens SpecialCourseActivity with the item's id and title. The adapter also holds a SparseArray
 * of CountDownTimer that cancelTimers stops.
 */
package com.telsanix.module_circle.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.telsanix.health.common.util.StringUtils;
import com.telsanix.health.common.widget.CirclePercentView;
import com.telsanix.health.common.widget.fillet.RCImageView;
import com.telsanix.module_circle.R;
import com.telsanix.module_circle.R2;
import com.telsanix.module_circle.mvp.ui.activity.SpecialCourseActivity;
import com.telsanix.net.bean.module_circle.LiveListBean;
import com.telsanix.net.bean.module_health.LiveInfoBean;
import com.telsanix.net.toast.ToastUtil;

import java.util.List;

public class LivingRvAdapter extends RecyclerView.Adapter {
    private List<LiveListBean> items;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Timers keyed by int; cancelTimers walks them by index.
     */
    private SparseArray<CountDownTimer> timers;

    public LivingRvAdapter(Context context, List<LiveListBean> items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        timers = new SparseArray<>();
    }

    public MViewHolder inflateItemHolder(ViewGroup parent, int viewTyp) {
        View view = inflater.inflate(R.layout.fragment_living_item, parent, false);
        return new MViewHolder(view);
    }


    public void cancelTimers() {
        if (timers == null) return;
        Log.e("TAG", "size :  " + timers.size());
        // size is read once; cancel does not remove entries, so the count stays valid for the
        // whole loop.
        int size = timers.size();
        for (int i = 0; i < size; i++) {
            // keyAt gives the i-th key in ascending key order, which get then looks up; null
            // entries are skipped.
            CountDownTimer countDownTimer = timers.get(timers.keyAt(i));
            if(countDownTimer!=null) {
                countDownTimer.cancel();
            }
        }
    }

    public void bindItem(MViewHolder holder, final int position) {
        final LiveListBean item = items.get(position);
        // Two columns; the cover keeps a 16:9 ratio
        float itemWidth = (StringUtils.getScreenWidth(context) - CirclePercentView.dpToPx(context, 15 + 6 + 12 + 8)) / 2f;
        // Height is 9/16 of the width, truncated to int: 478.5*9/16 = 269.16, giving 269px.
        int itemHeight = (int) (itemWidth * 9 / 16);
        // The cast requires the cover's parent to be a FrameLayout; any other parent type throws
        // ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.iv_living_cover.getLayoutParams();
        params.width = (int) itemWidth;
        params.height = itemHeight;
        holder.iv_living_cover.setLayoutParams(params);
        Glide.with(context).asBitmap().load(item.getPicture()).into(holder.iv_living_cover);
        // The level container gets the same width as the cover so the two line up; its height
        // stays as the layout sets it.
        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) holder.level_container.getLayoutParams();
        params1.width = (int) itemWidth;
        holder.level_container.setLayoutParams(params1);

        holder.tv_doctor_name.setText(item.getLecturerName());
        holder.tv_doctor_type.setText(item.getLecturerLevel());
        // type and status are copied into finals at bind time, so a click acts on the values the
        // item had when the row was bound.
        final int type = item.getType();
        final int status = item.getStatus();
        holder.tv_living_title.setText(item.getTitle());
        holder.rl_content_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 is a live session: status 1 opens the player, status 0 and 2 only show a
                // toast, and any other status does nothing.
                if (type == 1) {
                    if (status == 1) {
                        LiveInfoBean liveInfoBean = new LiveInfoBean();
                        liveInfoBean.setDoctorImg(item.getDoctorImg());
                        liveInfoBean.setDoctorName(item.getDoctorName());
                        liveInfoBean.setRoomId(item.getRoomId());
                        liveInfoBean.setUserId(item.getUserId());
                        liveInfoBean.setViewerToken(item.getViewerToken());
                        liveInfoBean.setViewerName(item.getViewerName());
                        // ARouter resolves the target activity from its path string, so this
                        // module needs no direct reference to it. The bean goes into the extras as
                        // Serializable under "liveInfo".
                        ARouter.getInstance().build("/health/LivePlayActivity").withSerializable("liveInfo", liveInfoBean).navigation();
                    } else if (status == 0) {
                        ToastUtil.show("");
                    } else if (status == 2) {
                        ToastUtil.show("");
                    }
                } else {
                    // Any type other than 1 is opened as a course, with the item's id passed as
                    // categoryId.
                    Intent intent = new Intent(context, SpecialCourseActivity.class);
                    intent.putExtra("categoryId", item.getId());
                    intent.putExtra("title", item.getTitle());
                    context.startActivity(intent);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MViewHolder) holder, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItemHolder(parent, viewType);
    }


    /**
     * Fields are package-private so the binding class in this package can assign them.
     */
    static class MViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.rl_content_item)
        LinearLayout rl_content_item;

        @BindView(R2.id.level_container)
        LinearLayout level_container;

        @BindView(R2.id.iv_living_cover)
        RCImageView iv_living_cover;
        @BindView(R2.id.tv_living_title)
        TextView tv_living_title;
        @BindView(R2.id.tv_doctor_name)
        TextView tv_doctor_name;
        @BindView(R2.id.tv_doctor_type)
        TextView tv_doctor_type;

        @BindView(R2.id.line_divide)
        View line_divide;


        public MViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }
}
