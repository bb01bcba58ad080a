/*
 * Feeds a chat list to a RecyclerView, choosing a left or right row layout from each item's type
 * and filling in the avatar and message text. getItemViewType passes the item type through,
 * onCreateViewHolder maps 0 to the left layout and every other value to the right one, and
 * onBindViewHolder then branches on the holder class. Left rows whose item asks for loading show
 * the indicator first and swap in the text after a delay. insertItem changes the list the caller
 * passed in, then scrolls to the new row.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.RxBus;
import com.orhanobut.hawk.Hawk;
import com.telsanix.module_health.R;
import com.telsanix.module_health.R2;
import com.telsanix.net.bean.module_health.ShopChatItemBean;
import com.telsanix.net.bean.module_user.ResultLoginBean;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class ShopChatRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ShopChatItemBean> items ;
    private LayoutInflater inflater;
    private RecyclerView recyclerView;
    private Context context ;
    /**
     * Read once from Hawk when the adapter is built; bindAvatar uses it only for items with image
     * type 2.
     */
    private ResultLoginBean loginBean ;

    public ShopChatRvAdapter(Context context,List<ShopChatItemBean> items,RecyclerView recyclerView ){
        this.recyclerView = recyclerView ;
        this.items = items ;
        this.context = context ;
        inflater = LayoutInflater.from(context);
        loginBean = Hawk.get("loginbean");
    }


    /**
     * Image type 1 shows a fixed local drawable. Type 2 loads the logged-in user's portrait
     * cropped to a circle, with the default icon while loading and for a missing or failed image.
     * Any other type sets nothing on the view.
     */
    private void bindAvatar(ShopChatItemBean shopChatItemBean,ImageView iv_user_icon){
        switch (shopChatItemBean.getImageType()){
            case 1:
                iv_user_icon.setImageResource(R.drawable.chat_xiaotao_icon);
                break;
            case 2:
                Glide.with(context)
                        .asBitmap()
                        .load(loginBean.getUserInfo().getPortrait())
                        .placeholder(R.drawable.doctor_default_icon)
                        .fallback(R.drawable.doctor_default_icon)
                        .error(R.drawable.doctor_default_icon)
                        .circleCrop()
                        .into(iv_user_icon);
                break;
        }
    }

    static class LViewHolder extends RecyclerView.ViewHolder{
        @BindView(R2.id.iv_user_icon)
        ImageView iv_user_icon;
        @BindView(R2.id.tv_msg_content)
        TextView tv_msg_content;
        @BindView(R2.id.aiv_loading_view)
        AVLoadingIndicatorView aiv_loading_view ;

        public LViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    static class RViewHolder extends RecyclerView.ViewHolder{
        @BindView(R2.id.iv_user_icon)
        ImageView iv_user_icon;
        @BindView(R2.id.tv_msg_content)
        TextView tv_msg_content;

        public RViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    public void insertItem(int position,ShopChatItemBean shopChatItemBean) {
        // The list is the caller's own list, so the add is seen by anyone else holding it. Items
        // from position onward shift down by one: with 5 items and position 2, the new item takes
        // index 2 and the range change covers indices 2 to 5, a count of 4.
        items.add(position, shopChatItemBean);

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
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ShopChatItemBean bean = items.get(position);
        if(holder instanceof LViewHolder){
            LViewHolder lHolder = (LViewHolder) holder ;
            bindAvatar(bean,lHolder.iv_user_icon);
            // The tag records which bean this holder currently shows, so the delayed task below
            // can tell whether the holder was rebound to another item before it fired.
            lHolder.tv_msg_content.setTag(bean);
            if (bean.isShowLoading()){
                lHolder.tv_msg_content.setVisibility(View.GONE);
                lHolder.aiv_loading_view.setVisibility(View.VISIBLE);
                lHolder.aiv_loading_view.b();
                final LViewHolder finalLHolder = lHolder;
                // The task keeps this bean and holder and writes this bean's content into the
                // holder when it fires, if the holder is still bound to this bean.
                lHolder.tv_msg_content.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The event goes out on every firing, before the check, even when the
                        // holder has since been rebound.
                        RxBus.get().post("chat_first_msg_refresh","");
                        if (finalLHolder.tv_msg_content.getTag() != bean) {
                            return;
                        }
                        finalLHolder.tv_msg_content.setVisibility(View.VISIBLE);
                        finalLHolder.aiv_loading_view.setVisibility(View.GONE);
                        finalLHolder.tv_msg_content.setText(bean.getContent());
                        finalLHolder.aiv_loading_view.a();
                    }
                },3000);
            }else{
                lHolder.tv_msg_content.setVisibility(View.VISIBLE);
                lHolder.aiv_loading_view.setVisibility(View.GONE);
                lHolder.tv_msg_content.setText(bean.getContent());
            }
        }else if(holder instanceof RViewHolder){
            RViewHolder rHolder = (RViewHolder) holder ;
            bindAvatar(bean,rHolder.iv_user_icon);
            rHolder.tv_msg_content.setText(bean.getContent());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 gives a left row. Any other value gives a right row, including a type the adapter
        // never set, and onBindViewHolder fills a right row without the loading path.
        if (viewType == 0){
            View convertView = inflater.inflate(R.layout.activity_shop_chat_item_left, parent,false);
            return new LViewHolder(convertView);
        }else{
            View convertView = inflater.inflate(R.layout.activity_shop_chat_item_right, parent,false);
            return new RViewHolder(convertView);
        }

    }
}
