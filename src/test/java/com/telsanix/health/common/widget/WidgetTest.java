/*
 * Robolectric tests that run the common widgets through a real measure and layout pass and through
 * synthetic touch events, then check their geometry, scroll offsets and listener callbacks. The
 * layout helper fixes the width exactly and caps the height, so each widget picks its own height
 * within that limit. The swipe helper sends a down, two moves and an up at a fixed y, which gives
 * the slide view one horizontal drag. Each test instance builds its own activity, and every view
 * in that test uses it as its context.
 */
package com.telsanix.health.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import android.graphics.Rect;
import android.util.AttributeSet;

import com.telsanix.health.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    /**
     * JUnit creates a new instance for each test, so each test gets a fresh, fully set up
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static void layout(View view, int width, int height) {
        // EXACTLY pins the width to the given value, and AT_MOST lets the view choose any height
        // up to the limit; layout then places the view at the origin at its measured size.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    @Test
    public void scrollViewReportsItsOffset() {
        MyScrollView scrollView = new MyScrollView(activity);
        View tall = new View(activity);
        // A 2000-pixel child inside a 500-pixel-high viewport leaves room to scroll, so
        // scrollTo(0, 120) is not clamped back to zero.
        tall.setMinimumHeight(2000);
        scrollView.addView(tall);
        layout(scrollView, 300, 500);
        final List<Integer> offsets = new ArrayList<>();
        // The listener is set after layout, so only the explicit scroll below reaches it, and the
        // list must hold exactly that one offset.
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                offsets.add(scrollY);
            }
        });
        scrollView.scrollTo(0, 120);
        assertEquals("[120]", offsets.toString());
    }

    @Test
    public void radioGroupWrapsButtonsOntoRowsAndKeepsOneChoice() {
        RadioGroupEx group = new RadioGroupEx(activity);
        for (int i = 0; i < 3; i++) {
            RadioButton button = new RadioButton(activity);
            // Each button needs its own id so the group can track which one is checked.
            button.setId(View.generateViewId());
            // Three 120-wide buttons do not fit in 300 pixels. The first two share the first row
            // at top 0, and the third must wrap to a new row at left 0, below the first.
            button.setMinWidth(120);
            button.setMinHeight(40);
            group.addView(button);
        }
        layout(group, 300, 1000);
        assertEquals(0, group.getChildAt(1).getTop());
        assertTrue(group.getChildAt(2).getTop() >= group.getChildAt(0).getBottom());
        assertEquals(0, group.getChildAt(2).getLeft());

        ((RadioButton) group.getChildAt(0)).setChecked(true);
        ((RadioButton) group.getChildAt(2)).setChecked(true);
        // Checking the third button after the first must leave only the third checked, even though
        // the two sit on different rows.
        assertEquals(group.getChildAt(2).getId(), group.getCheckedRadioButtonId());
        assertTrue(!((RadioButton) group.getChildAt(0)).isChecked());
    }

    private static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        // All four events share one down time, so they form a single gesture; y stays at 20, so
        // the drag is purely horizontal.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 20, 0));
        // The midpoint splits the drag into two steps. For the short swipe that is 300 to 285,
        // then 285 to 270.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 15, MotionEvent.ACTION_UP, toX, 20, 0));
    }

    @Test
    public void slideViewOpensItsMenuPastHalfAndCloses() {
        LeftSlideView slideView = new LeftSlideView(activity);
        TextView content = new TextView(activity);
        content.setMinHeight(60);
        content.setClickable(true);
        TextView menu = new TextView(activity);
        // The menu is at least 100 wide, so the fully open scroll offset is 100.
        menu.setMinWidth(100);
        slideView.setContentView(content);
        slideView.setMenuView(menu);
        final List<Boolean> states = new ArrayList<>();
        slideView.setStatusChangeLister(new LeftSlideView.OnStatusChangeListener() {
            @Override
            public void onStatusChanged(boolean isOpen) {
                states.add(isOpen);
            }
        });
        layout(slideView, 400, 200);

        // A 30-pixel drag is less than half of the 100-pixel menu, so the view stays at 0. The
        // 80-pixel drag below is past half and opens the menu fully to 100.
        swipe(slideView, 300, 270);
        assertEquals(0, slideView.getScrollX());
        swipe(slideView, 300, 220);
        assertEquals(100, slideView.getScrollX());
        slideView.close();
        assertEquals(0, slideView.getScrollX());
        // The short swipe adds no entry; only the open and the close are reported, once each.
        assertEquals("[true, false]", states.toString());
    }

    @Test
    public void tabLayoutHighlightsTheTappedTabAndTellsTheMove() {
        // The attribute set supplies the selected and unselected text colours, which the
        // assertions below read back as ARGB ints.
        ScaleTabLayout tabs = new ScaleTabLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.bigTextColor, "#FF0000").addAttribute(R.attr.defaultTextColor, "#00FF00").build());
        tabs.setTitleList(Arrays.asList("系统消息", "个人消息"));
        tabs.setDefaultSelectPosition(0);
        final List<String> moves = new ArrayList<>();
        tabs.setOnTabSelectedListener(new ScaleTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int from, int to) {
                // Only the destination index is recorded; the from index is ignored.
                moves.add(String.valueOf(to));
            }
        });
        // Each title becomes one direct child text view, in list order.
        TextView second = (TextView) tabs.getChildAt(1);
        second.performClick();
        assertEquals("[1]", moves.toString());
        // 0xFFFF0000 is "#FF0000" with full alpha, the big text colour of the tapped tab. The
        // first tab, now deselected, must show "#00FF00".
        assertEquals(0xFFFF0000, second.getCurrentTextColor());
        assertEquals(0xFF00FF00, ((TextView) tabs.getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void tabLayoutWithoutEnlargeKeepsTheSelectedTabAtFullSize() {
        ScaleTabLayout tabs = new ScaleTabLayout(activity);
        // Attaching to the activity gives the tabs a window. Idling the main looper for a second
        // lets any posted work finish before the scale is read.
        activity.setContentView(tabs);
        tabs.setTitleList(Arrays.asList("系统消息", "个人消息"));
        tabs.setDefaultSelectPosition(0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View selected = tabs.getChildAt(0);
        // With no enlarge attribute given, the selected tab must stay at scale 1 on both axes,
        // within 0.001.
        assertEquals(1f, selected.getScaleX(), 0.001f);
        assertEquals(1f, selected.getScaleY(), 0.001f);
    }

    @Test
    public void progressViewTakesItsLayoutAttributes() {
        // The progress attribute arrives as the string "40" and must come back as the int 40.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.progress, "40").build();
        assertEquals(40, new CircleProgressView(activity, attrs).getProgress());
    }

    @Test
    public void clearIconShowsWithTextAndEmptiesTheField() {
        ClearEditText field = new ClearEditText(activity);
        activity.setContentView(field);
        // Index 2 of the compound drawables is the right-hand one, and it is absent while the
        // field is empty.
        assertEquals(null, field.getCompoundDrawables()[2]);
        field.setText("13800138000");
        assertTrue(field.getCompoundDrawables()[2] != null);
        layout(field, 400, 100);
        Rect rect = new Rect();
        // The layout pass above gives the field real bounds, so right minus 5 at the vertical
        // centre lands on the right-hand icon.
        field.getGlobalVisibleRect(rect);
        long t = SystemClock.uptimeMillis();
        // The up event goes straight to onTouchEvent, not through dispatch. An up over the icon
        // must empty the text and remove the icon again.
        field.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, rect.right - 5, rect.centerY(), 0));
        assertEquals("", field.getText().toString());
        assertEquals(null, field.getCompoundDrawables()[2]);
    }
}
