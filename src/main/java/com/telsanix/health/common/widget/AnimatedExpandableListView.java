/*
 * An expandable list that animates groups opening and closing by changing a row's height instead
 * of showing or hiding them at once. While a group's GroupState is marked animating, the adapter
 * reports visibleCount zero-height rows plus one DummyView. The DummyView draws freshly measured
 * copies of the remaining real child rows. A HeightAnimation moves the DummyView's layout height
 * between zero and the summed child height and records progress in the shared GroupState. When the
 * animation ends, the animating flag is cleared and the adapter is notified so the real rows
 * return, and a collapse also collapses the group in the list. setAdapter must receive the adapter
 * subclass, which then keeps a reference back to the list to get the animation duration.
 */
package com.telsanix.health.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class AnimatedExpandableListView extends ExpandableListView {

    private static final String TAG = AnimatedExpandableListAdapter.class.getSimpleName();

    private AnimatedExpandableListAdapter adapter;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Per-group animation state, kept by the adapter and keyed by group position. visibleCount is
     * how many leading child slots are returned as zero-height rows. collapsedHeight is -1 when
     * unset and otherwise holds the last height the animation applied.
     */
    private static class GroupState {

        boolean animating = false;
        boolean expanding = false;
        int visibleCount;
        int collapsedHeight = -1;
    }

    // Measure with a very large AT_MOST height so that every row is laid out
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 keeps the size inside the bits a MeasureSpec can hold. The
        // incoming height spec is ignored, so the list sizes itself to its full content height.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                        MeasureSpec.AT_MOST));
    }

    // Only an AnimatedExpandableListAdapter is accepted
    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        // The base adapter is installed before the type check. A null argument fails at toString()
        // with a NullPointerException rather than the ClassCastException.
        super.setAdapter(adapter);
        if (adapter instanceof AnimatedExpandableListAdapter == false) {
            throw new ClassCastException(
                    adapter.toString()
                            + " must implement AnimatedExpandableListAdapter");
        }
        this.adapter = (AnimatedExpandableListAdapter) adapter;
        // The adapter needs this back-reference to read getAnimationDuration when it starts
        // animations.
        this.adapter.setListView(this);
    }

    /**
     * Changes a view's layout height linearly from startHeight to endHeight over the interpolated
     * time, and copies each applied height into GroupState.collapsedHeight.
     */
    private static class HeightAnimation extends Animation {

        private int heightDelta;
        private int startHeight;
        private View view;
        private GroupState groupState;

        private HeightAnimation(View view, int startHeight, int endHeight,
                GroupState groupState) {
            this.startHeight = startHeight;
            this.heightDelta = endHeight - startHeight;
            this.view = view;
            this.groupState = groupState;
            // The start height is applied right away, so the view already has it before the first
            // animation frame.
            view.getLayoutParams().height = startHeight;
            view.requestLayout();
        }

        @Override
        protected void applyTransformation(float interpolatedTime,
                Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Below 1.0 the height is interpolated and truncated; for example, start 0 and end 400
            // at time 0.25 give 0 + (int)(400 * 0.25) = 100. At 1.0 or above, the exact end height
            // is used, so truncation never leaves the row short and an overshoot is held at the
            // end value.
            if (interpolatedTime < 1.0f) {
                int newHeight = startHeight
                        + (int) (heightDelta * interpolatedTime);
                view.getLayoutParams().height = newHeight;
                // Because this height is recorded, a collapse that starts during an expansion
                // begins at the current height rather than the full measured height.
                groupState.collapsedHeight = newHeight;
            } else {
                int newHeight = startHeight + heightDelta;
                view.getLayoutParams().height = newHeight;
                groupState.collapsedHeight = newHeight;
            }
            view.requestLayout();
        }
    }

    private static class DummyView extends View {

        private List<View> childViews = new ArrayList<View>();
        private Drawable divider;
        private int dividerHeight;
        private int dividerWidth;

        public DummyView(Context context) {
            super(context);
        }

        public void clearViews() {
            childViews.clear();
        }

        public void setDivider(Drawable divider, int dividerWidth,
                int dividerHeight) {
            // A null divider leaves any earlier divider fields of this reused view unchanged.
            if (divider != null) {
                this.divider = divider;
                this.dividerWidth = dividerWidth;
                this.dividerHeight = dividerHeight;
                divider.setBounds(0, 0, dividerWidth, dividerHeight);
            }
        }

        public void addChildView(View v) {
            // The child is laid out at the DummyView's current width, which is 0 before the
            // DummyView itself has been laid out. onLayout lays the children out again from their
            // measured sizes.
            v.layout(0, 0, getWidth(), v.getMeasuredHeight());
            childViews.add(v);
        }

        @Override
        public void dispatchDraw(Canvas canvas) {
            canvas.save();
            if (divider != null) {
                // The drawable comes from the list, so its bounds are reset before each draw.
                divider.setBounds(0, 0, dividerWidth, dividerHeight);
            }
            // Children are stacked by translating the canvas. The divider is drawn at the current
            // origin, then the canvas shifts by dividerHeight and by the child's measured height.
            // With heights 80 and 120 and a 2 px divider, the second child is drawn at y = 82.
            for (int i = 0, n = childViews.size(); i < n; i++) {
                View childView = childViews.get(i);
                canvas.save();

                // draw each child clipped to its own measured height
                canvas.clipRect(0, 0, getWidth(),
                        childView.getMeasuredHeight());
                childView.draw(canvas);
                canvas.restore();
                if (divider != null) {
                    divider.draw(canvas);
                    canvas.translate(0, dividerHeight);
                }
                canvas.translate(0, childView.getMeasuredHeight());
            }
            canvas.restore();
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right,
                int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            for (int i = 0, n = childViews.size(); i < n; i++) {
                View childView = childViews.get(i);
                // Every child gets the same origin here; the vertical stacking comes only from the
                // canvas translation in dispatchDraw.
                childView.layout(left, top,
                        left + childView.getMeasuredWidth(),
                        top + childView.getMeasuredHeight());
            }
        }
    }

    /**
     * Subclasses supply rows through getRealChildView and getRealChildrenCount. The final
     * overrides below choose between real rows and animation rows based on the group's GroupState.
     */
    public static abstract class AnimatedExpandableListAdapter extends
            BaseExpandableListAdapter {

        private AnimatedExpandableListView listView;
        /**
         * A GroupState is created on the first lookup for a position and is never removed here.
         */
        private SparseArray<GroupState> groupStates = new SparseArray<GroupState>();
        private LayoutInflater inflater;

        public AnimatedExpandableListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        private void setListView(AnimatedExpandableListView listView) {
            this.listView = listView;
        }

        private GroupState getGroupState(int groupPosition) {
            GroupState groupState = groupStates.get(groupPosition);
            if (groupState == null) {
                groupState = new GroupState();
                groupStates.put(groupPosition, groupState);
            }
            return groupState;
        }

        private void endGroupAnimation(int groupPosition) {
            getGroupState(groupPosition).animating = false;
        }

        public abstract View getRealChildView(int groupPosition,
                int childPosition, boolean isLastChild, View convertView,
                ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        /**
         * The number of real child view types. getRealChildType must return values from 0 to this
         * count minus 1.
         */
        public int getBaseChildTypeCount() {
            return 1;
        }

        public int getRealChildType(int groupPosition, int childPosition) {
            return 0;
        }

        /**
         * Used only when a real child view has no layout params, so that it can still be measured.
         * Its WRAP_CONTENT height leads to the UNSPECIFIED spec below.
         */
        protected ViewGroup.LayoutParams createLayoutParams() {
            return new AbsListView.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT,
                    0);
        }

        @Override
        public final int getChildType(final int groupPosition,
                final int childPosition) {
            GroupState groupState = getGroupState(groupPosition);
            // Type 0 is kept for the zero-height and DummyView rows so the list recycles them
            // apart from real rows. Real types are shifted up by one, so real type 0 becomes 1.
            if (groupState.animating) {
                return 0;
            }
            return getRealChildType(groupPosition, childPosition) + 1;
        }

        @Override
        public final int getChildTypeCount() {
            // This adds one type for the animation rows and must match the +1 shift in
            // getChildType.
            return getBaseChildTypeCount() + 1;
        }

        @Override
        public final int getChildrenCount(final int groupPosition) {
            GroupState groupState = getGroupState(groupPosition);
            // While animating, the list sees visibleCount zero-height rows plus one DummyView; for
            // example, visibleCount 2 gives 3 rows.
            return groupState.animating ? groupState.visibleCount + 1
                    : getRealChildrenCount(groupPosition);
        }

        @Override
        public final View getChildView(final int groupPosition,
                final int childPosition, boolean isLastChild,
                View convertView, final ViewGroup parent) {
            GroupState groupState = getGroupState(groupPosition);
            if (!groupState.animating) {
                return getRealChildView(groupPosition, childPosition,
                        isLastChild, convertView, parent);
            }

            // A recycled view of any other kind is replaced with a new DummyView that starts at
            // zero height.
            if ((convertView instanceof DummyView) == false) {
                convertView = new DummyView(parent.getContext());
                convertView.setLayoutParams(new AbsListView.LayoutParams(
                        LayoutParams.MATCH_PARENT, 0));
            }

            // Rows before visibleCount keep their positions in the list but take no height.
            if (childPosition < groupState.visibleCount) {
                convertView.getLayoutParams().height = 0;
                return convertView;
            }

            final ExpandableListView expandableListView = (ExpandableListView) parent;
            final DummyView dummyView = (DummyView) convertView;
            // The list of drawn children is rebuilt on each call rather than added to.
            dummyView.clearViews();
            dummyView.setDivider(expandableListView.getDivider(),
                    parent.getMeasuredWidth(), expandableListView.getDividerHeight());

            int totalHeight = 0;
            // Measuring stops once the running total reaches the list's height (see the loop
            // below).
            int clipHeight = parent.getHeight();

            int widthSpec = MeasureSpec.makeMeasureSpec(parent.getWidth(),
                    MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);

            // Real rows from visibleCount onward are created without a convertView, measured at
            // the list's exact width, and handed to the DummyView.
            for (int i = groupState.visibleCount, n = getRealChildrenCount(groupPosition); i < n; i++) {
                View childView = getRealChildView(groupPosition, i, i == n - 1,
                        null, parent);

                // This cast requires the child's params to be AbsListView.LayoutParams, which is
                // the LayoutParams name this class inherits.
                LayoutParams layoutParams = (LayoutParams) childView
                        .getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = (LayoutParams) createLayoutParams();
                    childView.setLayoutParams(layoutParams);
                }

                // A positive fixed height is measured exactly. MATCH_PARENT and WRAP_CONTENT (both
                // negative) and 0 all fall back to UNSPECIFIED.
                int childHeightSpec = layoutParams.height > 0
                        ? MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY)
                        : heightSpec;

                childView.measure(widthSpec, childHeightSpec);
                totalHeight += childView.getMeasuredHeight();

                // The row that reaches clipHeight is still added, and the rows after it are
                // estimated from the average so far instead of being created. With visibleCount 0,
                // a list height of 1000 and ten rows of 120: at i = 8 the total is 1080, which
                // becomes 1080 + (10 - 8 - 1) * (1080 / 9) = 1200.
                if (totalHeight < clipHeight) {
                    dummyView.addChildView(childView);
                } else {
                    dummyView.addChildView(childView);
                    totalHeight += (n - i - 1) * (totalHeight / (i + 1));
                    break;
                }
            }

            // The tag records which animation this DummyView is already running: 1 means
            // expanding, 2 means collapsing, and 0 or unset means none. Repeated getChildView
            // calls therefore do not restart the animation.
            Integer tag = (Integer) dummyView.getTag();
            int state = tag == null ? 0 : tag;

            if (groupState.expanding && state != 1) {
                dummyView.setTag(1);
                HeightAnimation animation = new HeightAnimation(dummyView, 0,
                        totalHeight,
                        groupState);
                animation.setDuration(listView.getAnimationDuration());
                animation
                        .setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Clearing animating and notifying makes the list rebind the group
                                // with real rows and real view types.
                                endGroupAnimation(groupPosition);
                                notifyDataSetChanged();
                                dummyView.setTag(0);
                            }
                        });
                dummyView.startAnimation(animation);
            } else if (!groupState.expanding && state != 2) {
                dummyView.setTag(2);
                // A collapse starts from the height left by an interrupted expansion when one was
                // recorded, and otherwise from the full measured height.
                if (groupState.collapsedHeight == -1) {
                    groupState.collapsedHeight = totalHeight;
                }

                HeightAnimation animation = new HeightAnimation(dummyView,
                        groupState.collapsedHeight, 0,
                        groupState);
                animation.setDuration(listView.getAnimationDuration());
                animation
                        .setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                endGroupAnimation(groupPosition);
                                // The group is collapsed in the list only after the shrink
                                // finishes, so its rows stay on screen during the animation.
                                // collapsedHeight then goes back to -1 for the next collapse.
                                expandableListView.collapseGroup(groupPosition);
                                notifyDataSetChanged();
                                groupState.collapsedHeight = -1;
                                dummyView.setTag(0);
                            }
                        });
                dummyView.startAnimation(animation);
            }

            return convertView;
        }
    }

    /**
     * Animation length in milliseconds, as Animation.setDuration expects.
     */
    private int getAnimationDuration() {
        return 300;
    }
}
