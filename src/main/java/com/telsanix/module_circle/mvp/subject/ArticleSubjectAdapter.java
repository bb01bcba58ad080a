/*
 * Shows ArticleBean items in a RecyclerView through the shared BaseSubjectAdapter inflate-and-bind
 * flow. Each row uses one layout. Its holder loads the cover with Glide and sets the title,
 * description, lecturer name and lecturer level. It picks a free or paid icon from isFree(). When
 * an article is flagged new, an image span is added after the title.
 */
package com.telsanix.module_circle.mvp.subject;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telsanix.health.common.widget.fillet.RCImageView;
import com.telsanix.module_circle.R;
import com.telsanix.module_circle.mvp.ui.widget.SubjectNewTagSpan;
import com.telsanix.net.bean.module_circle.ArticleBean;

import java.util.List;

public class ArticleSubjectAdapter extends BaseSubjectAdapter<ArticleBean> {

    public ArticleSubjectAdapter(Context mContext, List<ArticleBean> mList, SubjectItemListener mListener) {
        super(mContext, mList, mListener);
    }

    @Override
    protected int getItemLayoutId(int position) {
        return R.layout.layout_subject_item;
    }

    @Override
    protected SubjectViewHolder createViewHolder(View itemView, int position) {
        // The position argument is the view type, always 0 from the base adapter, and is passed on
        // as the holder's layoutId.
        return new ArticleViewHolder(itemView, position, listener);
    }


    public class ArticleViewHolder extends SubjectViewHolder<ArticleBean> {
        RCImageView coverImage;
        TextView titleView, infoView, doctorNameView, doctorTypeView;
        ImageView tagView;

        public ArticleViewHolder(View itemView, int layoutId, SubjectItemListener listener) {
            super(itemView, layoutId, listener);
            coverImage = itemView.findViewById(R.id.img);
            titleView = itemView.findViewById(R.id.subject_title);
            infoView = itemView.findViewById(R.id.subject_info);
            doctorNameView = itemView.findViewById(R.id.tv_doctor_name);
            doctorTypeView = itemView.findViewById(R.id.tv_doctor_type);
            tagView = itemView.findViewById(R.id.subject_tag);
        }

        @Override
        public void bind(ArticleBean item, int position) {

            //封面
            Glide.with(context).asDrawable().load(item.getPicture()).into(coverImage);
            //标题
            SpannableStringBuilder sb = new SpannableStringBuilder(item.getTitle().concat(" "));
            //标题后的new标识
            if (item.isTagNew()) {
                // Loaded only for new-tagged items; a span can only draw a drawable whose bounds
                // are set.
                Drawable d = context.getResources().getDrawable(R.drawable.icon_subject_new);
                // Bounds at intrinsic size give the span its width and height; without them the
                // drawable has empty bounds.
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                SubjectNewTagSpan is = new SubjectNewTagSpan(d);
                // The span covers only the trailing space appended to the title. For example,
                // "Sleep" becomes "Sleep " with length 6, so the span covers index 5 to 6 and the
                // icon takes the place of the space.
                sb.setSpan(is, sb.length() - 1, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Set even when no span was added, so untagged titles keep their trailing space.
            titleView.setText(sb);
            //描述信息
            infoView.setText(item.getProjectDescribe());
            //医生
            doctorNameView.setText(item.getLecturerName());
            doctorTypeView.setText(item.getLecturerLevel());

            //免费
            tagView.setImageResource(item.isFree() ? R.drawable.icon_free : R.drawable.icon_no_free);
        }
    }

}
