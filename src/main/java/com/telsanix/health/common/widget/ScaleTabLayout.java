/*
 * Horizontal tab strip built on a ConstraintLayout. Each title becomes a TextView chained left to
 * right, and an ImageView indicator under the first tab slides sideways by translationX. Callers
 * must call setTitleList first and then setDefaultSelectPosition, which builds the tabs and the
 * indicator. After that, tab clicks and selectTab move the selection. The indices currentIndex and
 * targetIndex are shared by the click handler, selectTab and the animation helpers. switchTab
 * enlarges the target tab and shrinks the tab at currentIndex, so currentIndex must still name the
 * old tab when switchTab runs.
 */
package com.telsanix.health.common.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsanix.health.common.R;

import java.util.ArrayList;
import java.util.List;

public class ScaleTabLayout extends ConstraintLayout {

    private Context context;
    private ArrayList<TextView> tabViews = new ArrayList<>();       //每个tab的title view
    private ImageView indicatorView;                            //底部指示器view
    private int textSize;                                       //默认tab的字体大小
    private int normalTextColor;                                //默认tab的字体颜色
    private int selectedTextColor;                              //选中tab的字体颜色
    private int indicatorDrawableId;                            //指示器drawable
    private List<String> titleList;                                 //传进来的TabList的标题
    private int currentIndex = 0;                                   //当前显示的tab
    private int targetIndex = 0;                                    //要去往的tab
    private OnTabSelectedListener listener;
    private float enlargeScale;                                     //放大倍数
    /**
     * These pixel sizes are computed during construction, after the superclass constructor has
     * run, so they use the display density at that moment.
     */
    private int tabMargin = dpToPx(15);                         //每个tab间隔
    private int indicatorWidth = dpToPx(30);                    //指示器宽度
    private int verticalMargin = dpToPx(10);                    //文字与边界的上下间距

    public ScaleTabLayout(Context context) {
        this(context, null);
    }

    public ScaleTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        TypedArray ta = context.obtainStyledAttributes(attrs,  R.styleable.ScaleTabLayout);
        // The integer is later passed to TextView.setTextSize, which reads it as sp; it defaults
        // to 14.
        textSize = ta.getInteger(R.styleable.ScaleTabLayout_defaultTextSize, 14);
        normalTextColor = ta.getColor(R.styleable.ScaleTabLayout_defaultTextColor,
                context.getResources().getColor(R.color.text_color_light_gray));
        // With the default scale of 1.0, a selected tab changes colour and weight but does not
        // grow.
        enlargeScale = ta.getFloat(R.styleable.ScaleTabLayout_enlarge, 1.0f);
        selectedTextColor = ta.getColor(R.styleable.ScaleTabLayout_bigTextColor,
                context.getResources().getColor(R.color.text_minor));
        indicatorDrawableId = ta.getResourceId(R.styleable.ScaleTabLayout_indicatorView,
                R.drawable.other_gradient_bg);
        ta.recycle();
    }

    /**
     * 添加底部指示器
     */
    private void addIndicator() {
        // With no tabs there is no view to anchor the indicator to.
        if (tabViews.size() == 0) {
            return;
        }
        indicatorView = new ImageView(context);
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(indicatorWidth, dpToPx(4));
        // The indicator hangs below the first tab and is centred on it by its left and right
        // constraints; later moves are done only by translationX from this spot.
        lp.topToBottom = tabViews.get(0).getId();
        lp.leftToLeft = tabViews.get(0).getId();
        lp.rightToRight = tabViews.get(0).getId();
        lp.topMargin = verticalMargin;
        indicatorView.setLayoutParams(lp);
        indicatorView.setBackgroundResource(indicatorDrawableId);
        addView(indicatorView);
        // If the default tab is 0 the indicator is already in place; otherwise the offset waits
        // 200 ms so that the tab widths have been measured.
        if (targetIndex == 0) {
            return;
        }
        indicatorView.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateIndicatorPosition();
            }
        }, 200);
    }

    /**
     * 添加子tab项
     */
    private void addTab(String title) {
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv = new TextView(context);
        tv.setId(generateViewId());
        // The first tab is constrained to the parent and each later tab to the right edge of the
        // one before it, which is why each tab needs a generated id.
        if (tabViews.size() == 0) {
            lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        } else {
            lp.leftToRight = tabViews.get(tabViews.size() - 1).getId();
        }
        lp.leftMargin = tabMargin;
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.bottomMargin = verticalMargin;
        tv.setLayoutParams(lp);
        tv.setText(title);
        tv.getPaint().setFakeBoldText(true);
        tv.setTextSize(textSize);
        tv.setTextColor(normalTextColor);
        tv.setBackgroundResource(0);
        tv.setPadding(verticalMargin, verticalMargin, verticalMargin, -dpToPx(2));
        tv.setLineSpacing(-1f, 1);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This finds the clicked tab's index; clicking the tab that is already current
                // returns here, so the listener is not called again.
                for (int i = 0; i < tabViews.size(); i++) {
                    if (v.getId() == tabViews.get(i).getId()) {
                        targetIndex = i;
                        if (currentIndex == targetIndex) {
                            return;
                        }
                    }
                }
                // switchTab runs before currentIndex changes, so it shrinks the previous tab; from
                // is captured for the same reason.
                switchTab(targetIndex);
                int from = currentIndex;
                int id = v.getId();
                // Every tab is reset to the normal colour, then only the clicked one gets the
                // selected colour and becomes currentIndex.
                for (int i = 0; i < tabViews.size(); i++) {
                    tabViews.get(i).setTextColor(normalTextColor);
                    if (id == tabViews.get(i).getId()) {
                        currentIndex = i;
                        tabViews.get(i).setTextColor(selectedTextColor);
                    }
                }
                if (listener != null) {
                    listener.onTabSelected(from, targetIndex);
                }
            }
        });
        addView(tv);
        tabViews.add(tv);

        // Only the tab at targetIndex is highlighted, after a 200 ms delay so that its size is
        // known when the pivot is set.
        if (tabViews.size() - 1 == targetIndex) {
            tv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    highlightTab(targetIndex);
                }
            }, 200);
        }
    }

    /**
     * 更新指示器位置
     */
    private void updateIndicatorPosition() {
        int width = 0;
        // The offset adds the widths of tabs 1 to targetIndex-1, two half-width differences, the
        // margins and one indicator width. Example: widths 60, 80 and 70 px, indicator 30, margin
        // 15, target 2. The loop adds 80, then 20 + 15 + 30 + 30 = 95, for a total of 175.
        for (int i = 1; i < targetIndex; i++) {
            width += tabViews.get(i).getWidth();
        }
        if (targetIndex == 0) {
            width += 0;
        }
        else {
            width += Math.abs(tabViews.get(targetIndex).getWidth() - indicatorWidth) / 2
                    + Math.abs(tabViews.get(0).getWidth() - indicatorWidth) / 2
                    + tabMargin * targetIndex + indicatorWidth;
        }
        // The indicator animates from its current translationX to the new offset with the default
        // duration.
        ObjectAnimator.ofFloat(indicatorView, "translationX", width).start();
    }

    /**
     * 改变当前选中tab
     */
    private void switchTab(int position) {
        // The order is: highlight the target, move the indicator, then reset the tab at
        // currentIndex. If position equalled currentIndex, the reset would undo the highlight, so
        // callers filter that case out.
        highlightTab(position);

        updateIndicatorPosition();
        TextView currentTab = tabViews.get(currentIndex);
        currentTab.setTextColor(normalTextColor);
        currentTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        AnimatorSet set = new AnimatorSet();
        // Scaling runs from enlargeScale back to 1.0 over the same 200 ms as the enlarge step.
        ObjectAnimator oaX = ObjectAnimator.ofFloat(currentTab, "scaleX", enlargeScale, 1.0f);
        ObjectAnimator oaY = ObjectAnimator.ofFloat(currentTab, "scaleY", enlargeScale, 1.0f);
        set.setDuration(200);
        set.setInterpolator(new DecelerateInterpolator());
        set.play(oaX).with(oaY);
        set.start();
    }

    private void highlightTab(int position) {
        // 当前改变放大的view
        TextView targetTab = tabViews.get(position);
        targetTab.setTextColor(selectedTextColor);
        targetTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // A pivot at the bottom centre makes the tab grow upward and evenly to both sides.
        targetTab.setPivotX(targetTab.getWidth() / 2.0f);
        targetTab.setPivotY(targetTab.getHeight());

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator oaX = ObjectAnimator.ofFloat(targetTab, "scaleX", 1.0f, enlargeScale);
        ObjectAnimator oaY = ObjectAnimator.ofFloat(targetTab, "scaleY", 1.0f, enlargeScale);
        set.setDuration(200);
        set.setInterpolator(new DecelerateInterpolator());
        set.play(oaX).with(oaY);
        set.start();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener){
        this.listener = listener;
    }

    /**
     * 跳转指定的tab
     */
    public void selectTab(int position) {
        // setTitleList must have been called before this; a position equal to the current target
        // is ignored.
        if (position >= titleList.size() || position == targetIndex) {
            return;
        }
        // currentIndex is set to the old target so that switchTab shrinks that tab, then it
        // catches up to the new one. Unlike a click, this path does not notify the listener.
        currentIndex = targetIndex;
        targetIndex = position;
        switchTab(targetIndex);
        currentIndex = targetIndex;
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setTextColor(normalTextColor);
            if (i == currentIndex) {
                tabViews.get(i).setTextColor(selectedTextColor);
            }
        }
    }

    /**
     * dp -> px
     */
    int dpToPx(int px) {
        // Rounds density times the value; for example, density 2.75 and 15 give 41.25, which
        // becomes 41.
        return Math.round(getResources().getDisplayMetrics().density * px);
    }

    /**
     * 设置默认选中项
     */
    public void setDefaultSelectPosition(int position) {
        // An out-of-range position leaves the layout without tabs or an indicator.
        if (position >= this.titleList.size()) {
            return;
        }
        // Both indices are set before the tabs are built, so addTab knows which tab to highlight.
        targetIndex = position;
        currentIndex = targetIndex;
        for (int i = 0; i < titleList.size(); i++) {
            addTab(titleList.get(i));
        }
        addIndicator();
    }

    /**
     * 设置title作绘制
     */
    public void setTitleList(List<String> titleList) {
        // This removes the indicator together with the tabs but keeps both indices. Tabs are only
        // rebuilt by setDefaultSelectPosition, which appends to the layout without clearing it.
        removeAllViews();
        tabViews.clear();
        this.titleList = titleList;
    }

    public interface OnTabSelectedListener {
        /**
         * from is the index selected before the change, and to is the new index.
         */
        void onTabSelected(int from, int to);
    }
}
