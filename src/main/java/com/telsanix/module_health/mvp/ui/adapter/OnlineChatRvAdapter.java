/*
 * Shows a chat conversation in a RecyclerView, choosing one of six row layouts from each item's
 * type and filling it from the shared items list. getItemViewType returns the item's type, and
 * onCreateViewHolder inflates the matching layout and holder. onBindViewHolder dispatches on the
 * holder class to fill text, avatars, doctor cards, media previews or order rows, with avatars
 * chosen by loadAvatar. Video thumbnails are decoded on a background thread, and loading
 * LViewHolder rows reveal their text after a delay through the supplied Handler. Both of these
 * callbacks re-check the holder's position, since the row may have been recycled in the meantime.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.hwangjr.rxbus.RxBus;
import com.orhanobut.hawk.Hawk;
import com.telsanix.health.common.constant.HybridRefreshType;
import com.telsanix.health.common.widget.HybridPageActivity;
import com.telsanix.health.common.widget.fillet.RCImageView;
import com.telsanix.module_health.R;
import com.telsanix.module_health.R2;
import com.telsanix.module_health.mvp.ui.activity.DoctorDetailActivity;
import com.telsanix.module_health.mvp.ui.activity.OnlineAssessActivity;
import com.telsanix.module_health.mvp.ui.activity.PictureViewActivity;
import com.telsanix.module_health.mvp.ui.activity.VideoPlayerActivity;
import com.telsanix.net.bean.module_health.OnLineChatItemBean;
import com.telsanix.net.bean.module_user.ResultDoctorBean;
import com.telsanix.net.bean.module_user.ResultLoginBean;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;
import java.util.List;

public class OnlineChatRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The caller's list is kept by reference and not copied, so changes made outside insertItem
     * need their own notify calls.
     */
    private List<OnLineChatItemBean> items;
    /**
     * Used as the Context for inflation, Glide and intents. For image type 3, loadAvatar casts it
     * to OnlineAssessActivity.
     */
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Login data read once at construction; avatars of image type 4 use its user portrait.
     */
    private ResultLoginBean loginBean;
    /**
     * Schedules the delayed text reveal of LViewHolder rows that are flagged as loading.
     */
    private Handler handler;
    /**
     * Only insertItem uses this, to scroll to the new row.
     */
    private RecyclerView recyclerView;

    public OnlineChatRvAdapter(Activity activity, Handler handler, List<OnLineChatItemBean> list, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.items = list;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.handler = handler;
        // Read from Hawk storage under the key "loginbean" only here, so this adapter instance
        // keeps the value it saw when it was built.
        loginBean = Hawk.get("loginbean");
    }

    /**
     * Sets the avatar by itemBean.getImageType(). Types 1 and 2 show a fixed drawable, 3 loads the
     * current doctor's avatar from the hosting activity, and 4 loads the logged-in user's
     * portrait. Any other value leaves the view untouched, so a recycled row keeps its previous
     * image.
     */
    private void loadAvatar(OnLineChatItemBean itemBean, ImageView ivUserIcon) {
        switch (itemBean.getImageType()) {
            case 1:
            case 2:
                ivUserIcon.setImageResource(R.drawable.chat_xiaotao_icon);
                break;
            case 3:
                // Type 3 takes the avatar from the doctor field of the hosting
                // OnlineAssessActivity.
                OnlineAssessActivity onlineAssessActivity = (OnlineAssessActivity) activity;
                boolean isDefaultAvatar = true;
                if (onlineAssessActivity.doctor != null) {
                    String avatar = onlineAssessActivity.doctor.getAvatar();
                    // With no doctor, or a null or empty avatar URL, isDefaultAvatar stays true
                    // and the local default drawable is set without calling Glide.
                    if (avatar != null && !avatar.equals("")) {
                        // placeholder, fallback and error share one drawable, so loading, a null
                        // model and a failed load all show the same default. circleCrop crops the
                        // bitmap to a circle.
                        Glide.with(activity).asBitmap().load(avatar).placeholder(R.drawable.doctor_teacher_default).fallback(R.drawable.doctor_teacher_default).error(R.drawable.doctor_teacher_default).circleCrop().into(ivUserIcon);
                        isDefaultAvatar = false;
                    }
                }
                if (isDefaultAvatar) {
                    ivUserIcon.setImageResource(R.drawable.doctor_teacher_default);
                }
                break;
            case 4:
                // Uses doctor_default_icon while the portrait loads, when its URL is null and when
                // the load fails.
                Glide.with(activity).asBitmap().load(loginBean.getUserInfo().getPortrait()).placeholder(R.drawable.doctor_default_icon).fallback(R.drawable.doctor_default_icon).error(R.drawable.doctor_default_icon).circleCrop().into(ivUserIcon);
                break;
        }
    }

    /**
     * Decodes a video frame on a new thread, because MediaMetadataRetriever reads the stream
     * synchronously, then applies the frame on the UI thread. Every bind of a video row starts its
     * own thread, so rebinding the same row decodes again.
     */
    private void loadVideoThumbnail(final String videoUrl, final MediaViewHolder holder) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                MediaMetadataRetriever media = null;
                try {
                    media = new MediaMetadataRetriever();
                    // The empty header map sends no extra request headers. getFrameAtTime takes
                    // microseconds, so 2 * 1000000 asks for the frame nearest 2 seconds in.
                    // OPTION_CLOSEST picks the nearest frame rather than the nearest sync frame.
                    media.setDataSource(videoUrl, new HashMap());
                    //获取某个时间帧的图片
                    bitmap = media.getFrameAtTime(2 * 1000000, MediaMetadataRetriever.OPTION_CLOSEST);
                } catch (final Exception e) {
                    e.printStackTrace();
                    // On failure the exception message is toasted on the UI thread, bitmap stays
                    // null, and the UI update below still runs.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                } finally {

                    // release runs whether or not extraction succeeded. Its own exception is only
                    // logged, so it cannot stop the UI update.
                    if (media != null) {
                        try {
                            media.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Copied into a final local so that the anonymous Runnable can capture it.
                final Bitmap finalBitmap = bitmap;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The holder may have been rebound to another row while decoding. Example:
                        // a holder at position 5 binds a.mp4, then is rebound to b.mp4; when
                        // a.mp4's frame arrives, items.get(5).getContent() is b.mp4, so the frame
                        // is dropped.
                        int pos = holder.getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION || !videoUrl.equals(items.get(pos).getContent())) {
                            return;
                        }
                        holder.pb_loading_view.setVisibility(View.GONE);
                        holder.iv_play_video.setVisibility(View.VISIBLE);
                        // After a failed extraction finalBitmap is null, which clears the image
                        // while the spinner still hides and the play button shows.
                        holder.iv_user_img.setImageBitmap(finalBitmap);
                    }
                });
            }
        }).start();
    }

    /**
     * position must lie from 0 to items.size(), or List.add throws. notifyItemRangeChanged rebinds
     * every row from position to the end: inserting at 3 into 10 items gives 11, so 8 rows rebind.
     * The list then scrolls to the new row.
     */
    public void insertItem(int position, OnLineChatItemBean item) {
        items.add(position, item);
        notifyItemInserted(position);
        notifyItemRangeChanged(position, items.size() - position);
        recyclerView.scrollToPosition(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type is used directly as the view type, so it must match the codes tested in
        // onCreateViewHolder.
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class, so each row is filled according to whichever holder
        // onCreateViewHolder built for its type.
        final OnLineChatItemBean item = items.get(position);
        if (holder instanceof LViewHolder) {
            final LViewHolder left = (LViewHolder) holder;
            loadAvatar(item, left.iv_user_icon);
            // Rows without the loading flag show their text at once. Flagged rows show the
            // indicator and switch to text after 3000 ms.
            if (!item.isShowLoading()) {
                left.tv_msg_content.setVisibility(View.VISIBLE);
                left.aiv_loading_view.setVisibility(View.GONE);
                left.tv_msg_content.setText(item.getContent());
            } else {
                left.tv_msg_content.setVisibility(View.GONE);
                left.aiv_loading_view.setVisibility(View.VISIBLE);
                left.aiv_loading_view.b();
                // Nothing here clears the item's loading flag, so every bind of a flagged item
                // schedules its own delayed reveal. The RxBus event chat_first_msg_refresh is
                // posted before the position check, so it fires even when the row has gone.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RxBus.get().post("chat_first_msg_refresh", "");
                        int pos = left.getAdapterPosition();
                        // Compares by identity: the reveal applies only if the holder still shows
                        // this same item object.
                        if (pos == RecyclerView.NO_POSITION || items.get(pos) != item) {
                            return;
                        }
                        left.tv_msg_content.setVisibility(View.VISIBLE);
                        left.aiv_loading_view.setVisibility(View.GONE);
                        left.tv_msg_content.setText(item.getContent());
                        left.aiv_loading_view.a();
                    }
                }, 3000);
            }
        } else if (holder instanceof RViewHolder) {
            RViewHolder right = (RViewHolder) holder;
            right.tv_msg_content.setText(item.getContent());
            loadAvatar(item, right.iv_user_icon);
        } else if (holder instanceof OrderViewHolder) {
            OrderViewHolder order = (OrderViewHolder) holder;
            loadAvatar(item, order.iv_user_icon);
            // Each bind replaces the previous listener, so a click opens the order URL of the item
            // currently bound, in HybridPageActivity with a fixed title and HYBRID_OTHER as the
            // source.
            order.ll_order_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, HybridPageActivity.class);
                    intent.putExtra("url", item.getResultAppointBean().getOrderUrl());
                    intent.putExtra("title", "订单详情");
                    intent.putExtra("source", HybridRefreshType.HYBRID_OTHER);
                    activity.startActivity(intent);
                }
            });
        } else if (holder instanceof CardViewHolder) {
            CardViewHolder card = (CardViewHolder) holder;
            // Every field of the card comes from the item's ResultDoctorBean.
            final ResultDoctorBean doctor = item.getResultDoctorBean();
            Glide.with(activity).asBitmap().load(doctor.getAvatar()).into(card.iv_doctor_img);
            card.tv_doctor_city.setText(doctor.getPracticePlace());
            card.tv_doctor_name.setText(doctor.getDoctorName());
            card.tv_doctor_content.setText("擅长：" + doctor.getGoodAtDescribe());
            card.tv_doctor_year.setText("从业" + doctor.getWorkingTime() + "年");
            // Picks the rating drawable by name at runtime: an evaluation star of 4 gives
            // "star_4". getIdentifier returns 0 when no drawable has that name.
            String name = "star_" + doctor.getEvaluationStar();
            int idTable = activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
            card.level.setImageResource(idTable);
            card.click_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the doctor detail screen, passing the card's doctorId.
                    activity.startActivity(new Intent(activity, DoctorDetailActivity.class).putExtra("doctorId", doctor.getDoctorId()));
                }
            });
        } else if (holder instanceof MediaViewHolder) {
            MediaViewHolder media = (MediaViewHolder) holder;
            loadAvatar(item, media.iv_user_icon);
            final String content = item.getContent();
            // Content that contains ".mp4" anywhere is treated as a video; anything else is loaded
            // as an image URL.
            if (content.contains(".mp4")) {
                // Video rows start with the play button hidden and the progress bar shown until
                // loadVideoThumbnail swaps them. Clearing the image's click listener keeps a
                // holder that last showed an image from opening the picture viewer.
                media.iv_play_video.setVisibility(View.GONE);
                media.pb_loading_view.setVisibility(View.VISIBLE);
                media.iv_user_img.setOnClickListener(null);
                loadVideoThumbnail(content, media);
                media.iv_play_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, VideoPlayerActivity.class);
                        intent.putExtra("videoUrl", content);
                        activity.startActivity(intent);
                    }
                });
            } else {
                // Image rows hide the spinner and play button, which a holder that last showed a
                // video may have left visible, and open PictureViewActivity on tap.
                Glide.with(activity).asBitmap().load(content).into(media.iv_user_img);
                media.pb_loading_view.setVisibility(View.GONE);
                media.iv_play_video.setVisibility(View.GONE);
                media.iv_user_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, PictureViewActivity.class);
                        intent.putExtra("url", content);
                        activity.startActivity(intent);
                    }
                });
            }
        } else if (holder instanceof RemindViewHolder) {
            RemindViewHolder remind = (RemindViewHolder) holder;
            // Remind rows show only the item's content text.
            remind.tv_remind.setText(item.getContent());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types 0 to 4 map to their own layouts and holders. Any other value falls through to
        // the remind layout.
        if (viewType == 0) {
            // attachToRoot is false because the RecyclerView adds the view itself, while parent
            // still supplies the layout params.
            View view = inflater.inflate(R.layout.activity_shop_chat_item_left, parent, false);
            return new LViewHolder(view);
        } else if (viewType == 1) {
            View view = inflater.inflate(R.layout.activity_shop_chat_item_right, parent, false);
            return new RViewHolder(view);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.activity_online_chat_item_order, parent, false);
            return new OrderViewHolder(view);
        } else if (viewType == 3) {
            View view = inflater.inflate(R.layout.activity_online_chat_item_card, parent, false);
            return new CardViewHolder(view);
        } else if (viewType == 4) {
            View view = inflater.inflate(R.layout.activity_online_chat_item_media, parent, false);
            return new MediaViewHolder(view);
        }else {
            View view = inflater.inflate(R.layout.activity_online_chat_item_remind, parent, false);
            return new RemindViewHolder(view);
        }
    }

    /**
     * ButterKnife.bind fills the annotated fields from itemView. The fields are not private, so
     * the binding class can assign them.
     */
    static class LViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.aiv_loading_view)
        AVLoadingIndicatorView aiv_loading_view;
        @BindView(R2.id.iv_user_icon)
        ImageView iv_user_icon;
        @BindView(R2.id.tv_msg_content)
        TextView tv_msg_content;

        public LViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class RViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_user_icon)
        ImageView iv_user_icon;
        @BindView(R2.id.tv_msg_content)
        TextView tv_msg_content;

        public RViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class OrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_order_detail)
        TextView tv_order_detail;
        @BindView(R2.id.iv_user_icon)
        ImageView iv_user_icon;
        @BindView(R2.id.ll_order_item)
        LinearLayout ll_order_item;

        public OrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class CardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_doctor_img)
        ImageView iv_doctor_img;
        @BindView(R2.id.tv_doctor_name)
        TextView tv_doctor_name;
        @BindView(R2.id.tv_doctor_city)
        TextView tv_doctor_city;
        @BindView(R2.id.tv_doctor_year)
        TextView tv_doctor_year;
        @BindView(R2.id.tv_doctor_content)
        TextView tv_doctor_content;
        @BindView(R2.id.level)
        ImageView level;
        @BindView(R2.id.click_more)
        TextView click_more;

        public CardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * iv_user_img is bound from the view with id iv_video_bg and shows either a picture or a video
     * frame.
     */
    static class MediaViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_video_bg)
        RCImageView iv_user_img;
        @BindView(R2.id.iv_play_video)
        ImageView iv_play_video;
        @BindView(R2.id.iv_user_icon)
        ImageView iv_user_icon;
        @BindView(R2.id.pb_loading_view)
        ProgressBar pb_loading_view;

        public MediaViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class RemindViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_remind)
        TextView tv_remind;

        public RemindViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
