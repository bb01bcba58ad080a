/*
 * ViewPager that still pages normally but reports a move as unconsumed when it is more vertical
 * than horizontal.
 */
package com.telsanix.health.common.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager  {

	private float lastX,lastY;

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean ret = super.onTouchEvent(ev);
		switch(ev.getAction())
		{
			case MotionEvent.ACTION_DOWN:

				lastX = ev.getX();
				lastY = ev.getY();

				break;
			case MotionEvent.ACTION_MOVE:
				float currentX = ev.getX();
				float currentY = ev.getY();
				// Distances are measured from the touch-down point, not the previous move; e.g. 5
				// px across and 20 px down gives 15 > 0, so false is returned.
				float diffX = Math.abs(currentX-lastX);
				float diffY = Math.abs(currentY-lastY);

				//竖直方向滑动为主时不消费事件
				if(diffY - diffX > 0)
				{
					ret = false;
				}
				break;
		}
		return ret;
	}
}
