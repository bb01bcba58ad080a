/*
 * Feeds an animated expandable list in which each group is a course category and each child is one
 * video of that category. setGroups must be called before the list asks for counts, because groups
 * starts out null. When style is 3, each group row is a newly built LeftSlideView: its content
 * toggles expansion and its menu reports the course id to the registered listener. For any other
 * style, group rows are plain views that get recycled. Tapping a child whose video id is not empty
 * opens the player with that group's whole video list and the tapped index.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telsanix.health.common.widget.AnimatedExpandableListView;
import com.telsanix.health.common.widget.LeftSlideView;
import com.telsanix.health.common.widget.fillet.RCImageView;
import com.telsanix.module_health.R;
import com.telsanix.module_health.mvp.ui.activity.IjkMediaPlayerActivity;
import com.telsanix.net.bean.module_health.CourseCategoryListBean;
import com.telsanix.net.bean.module_health.VideoItemsBean;

import java.io.Serializable;
import java.util.List;

public class CourseListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {


    /**
     * Holds the slide row most recently reported open. The status listener in getGroupView sets it
     * only on open events, and dismissSlideOnOutsideTouch reads it.
     */
    private LeftSlideView openedSlideView;
    private Context context;
    private List<CourseCategoryListBean> groups;
    /**
     * Group taps expand and collapse through this list, and each slide row is also given it
     * through setRecyclerView.
     */
    private AnimatedExpandableListView listView2;
    private LayoutInflater inflater2;
    /**
     * Receives the group's course id when a slide row's menu is tapped. It is set through
     * setOnMenuClickListener.
     */
    private OnCourseMenuClickListener menuListener;
    /**
     * A value of 3 selects slide rows for groups. Any other value uses recycled plain group rows.
     */
    private int style;

    public CourseListAdapter(Context context, AnimatedExpandableListView listView, int style) {
        super(context);
        this.context = context;
        inflater2 = LayoutInflater.from(context);
        this.listView2 = listView;
        this.style = style;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // A group's child count is the size of that category's video list.
        return groups.get(groupPosition).getVideoList().size();
    }

    @Override
    public View getRealChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The video is captured as final, so the click listener below acts on the item bound in
        // this call.
        final VideoItemsBean video = getVideo(groupPosition, childPosition);
        PlanChildViewHolder holder = null;
        // On first inflation a holder is created and stored as the view tag. Recycled views read
        // it back instead of looking up the views again.
        if (convertView == null) {
            holder = new PlanChildViewHolder();
            convertView = inflater2.inflate(R.layout.plan_list_child_item, parent, false);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_child_item);
            holder.coverView = (RCImageView) convertView.findViewById(R.id.iv_child_cover);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_child_title);
            holder.descView = (TextView) convertView.findViewById(R.id.tv_child_desc);
            convertView.setTag(holder);
        } else {
            holder = (PlanChildViewHolder) convertView.getTag();
        }
        holder.titleView.setText(video.getName());
        holder.descView.setText(video.getDesc());
        Glide.with(context)
                .asBitmap()
                .load(video.getPicture())
                .into(holder.coverView);

        // The listener is replaced on every bind, so a recycled row opens the video for its
        // current group and child position.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty video id makes the tap do nothing.
                if (video.getVideoId() != null && !video.getVideoId().equals("")) {
                    Intent intent = new Intent(context, IjkMediaPlayerActivity.class);
                    intent.putExtra("coursePos", childPosition);
                    // The player gets the whole video list of the group plus the tapped index. For
                    // example, tapping the third child sends coursePos 2. The cast requires the
                    // list object to be Serializable.
                    intent.putExtra("courseList", (Serializable) groups.get(groupPosition).getVideoList());
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        // Ids come from getGroupId and getChildId, which return plain positions.
        return true;
    }

    /**
     * The point must be in window coordinates, because the row's bounds come from
     * getLocationInWindow. A point on the edge counts as inside. For a row at (0,100) sized
     * 300x80, the point (150,181) closes it and (150,180) leaves it open.
     */
    public void dismissSlideOnOutsideTouch(Point point) {
        if (openedSlideView == null) return;

        int[] location = new int[2];
        openedSlideView.getLocationInWindow(location);
        int width = openedSlideView.getWidth();
        int height = openedSlideView.getHeight();

        if (point.x < location[0] || point.y < location[1] || point.x > location[0] + width || point.y > location[1] + height) {
            openedSlideView.close();
        }
    }

    public void setOnMenuClickListener(OnCourseMenuClickListener listener) {
        this.menuListener = listener;
    }

    public interface OnCourseMenuClickListener {
        public void onMenuClick(int courseId);
    }

    public void setGroups(List<CourseCategoryListBean> groups) {
        this.groups = groups;
    }

    /**
     * Both getGroup and getVisibleGroupView callers go through this lookup into the list given to
     * setGroups.
     */
    public CourseCategoryListBean getGroupState(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getVideo(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A child id is its index within its group, so children at the same index in different
        // groups share an id.
        return childPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupState(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        final CourseCategoryListBean courseGroup = getGroupState(groupPosition);
        // The slide branch ignores convertView and builds a new LeftSlideView on every call. Each
        // bind therefore gets fresh listeners, and open tracking points at the new row.
        if (style == 3) {
            final LeftSlideView slideView = new LeftSlideView(context);
            slideView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Both parts are inflated with no parent, so their layout params are not derived from
            // the list.
            View contentView = inflater2.inflate(R.layout.group_layout_content, null);
            final View menuView = inflater2.inflate(R.layout.group_layout_menu, null);

            menuView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuListener.onMenuClick(courseGroup.getCourseId());
                }
            });
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the content toggles this group between expanded and collapsed
                    // through the list view.
                    if (listView2.isGroupExpanded(groupPosition)) {
                        listView2.collapseGroup(groupPosition);
                    } else {
                        listView2.expandGroup(groupPosition);
                    }
                }
            });

            slideView.setContentView(contentView);
            slideView.setMenuView(menuView);
            slideView.setRecyclerView(listView2);
            slideView.setStatusChangeLister(new LeftSlideView.OnStatusChangeListener() {
                @Override
                public void onStatusChanged(boolean isOpen) {
                    // Close events are ignored, so the field keeps pointing at the last row that
                    // opened.
                    if (isOpen) {
                        openedSlideView = slideView;
                    }
                }
            });

            final TextView titleView = (TextView) contentView.findViewById(R.id.tv_group_title);
            final TextView descView = (TextView) contentView.findViewById(R.id.tv_group_desc);
            final View divider = contentView.findViewById(R.id.v_group_line);
            final ImageView arrowView = (ImageView) contentView.findViewById(R.id.iv_group_arrow);
            // The divider line is hidden above the first group only.
            if (groupPosition == 0) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            // The arrow uses the top icon while the group is expanded and the down icon otherwise.
            arrowView.setImageResource(isExpanded ? R.drawable.icon_arrow_top : R.drawable.icon_arrow_down);
            titleView.setText(courseGroup.getTitle());
            descView.setText(courseGroup.getTime());
            return slideView;
        } else {
            PlanGroupViewHolder holder = null;

            final View itemView;
            // The plain branch recycles convertView through the holder stored in its tag, just as
            // child rows do.
            if (convertView == null) {
                holder = new PlanGroupViewHolder();
                itemView = inflater2.inflate(R.layout.plan_list_group_item, parent, false);
                holder.titleView = (TextView) itemView.findViewById(R.id.tv_group_title);
                holder.descView = (TextView) itemView.findViewById(R.id.tv_group_desc);
                holder.divider = itemView.findViewById(R.id.v_group_line);
                holder.arrowView = (ImageView) itemView.findViewById(R.id.iv_group_arrow);
                itemView.setTag(holder);
            } else {
                holder = (PlanGroupViewHolder) convertView.getTag();
                itemView = convertView;
            }
            if (groupPosition == 0) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
            holder.arrowView.setImageResource(isExpanded ? R.drawable.icon_arrow_top : R.drawable.icon_arrow_down);
            holder.titleView.setText(courseGroup.getTitle());
            holder.descView.setText(courseGroup.getTime());
            return itemView;
        }
    }

    /**
     * position is the child index within the group. Every element of the video list must be a
     * VideoItemsBean.
     */
    public VideoItemsBean getVideo(int groupPosition,int position){
        // Both indexes must be in range for the category list and its video list. Otherwise the
        // list lookup throws.
        return groups.get(groupPosition).getVideoList().get(position);
    }

    /**
     * Caches the views of a plain group row so a recycled row skips findViewById.
     */
    static private class PlanGroupViewHolder {
        ImageView arrowView;
        TextView titleView;
        TextView descView;
        View divider;
    }

    /**
     * Caches the views of a child row. itemLayout is the tap target for opening the player.
     */
    static private class PlanChildViewHolder {
        RelativeLayout itemLayout;
        TextView titleView;
        TextView descView;
        RCImageView coverView;
    }
}
