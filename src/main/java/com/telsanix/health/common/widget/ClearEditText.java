/*
 * Shows a clear icon at the right end of the edit text while it holds text, and empties the field
 * when a touch is lifted near its right edge. A TextWatcher registered in initView refreshes the
 * icon and forwards each change to an optional listener. It passes along an id chosen by the
 * caller, so one listener can tell several fields apart. Clearing goes through setText, which
 * fires the same watcher.
 */
package com.telsanix.health.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;
import com.telsanix.health.common.R;

/**
 * 可清空文字的EditText
 */
@SuppressLint("AppCompatCustomView")
public class ClearEditText extends EditText {
    private Drawable clearDrawable;
    private OnTextChangeListener listener;
    private Context context;
    private int listenerId;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        clearDrawable = ContextCompat.getDrawable(context,R.drawable.delete);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
                if (listener !=null){
                    listener.onTextChange(s,listenerId);
                }
            }
        });
        updateClearIcon();
    }

    /**
     * Replaces all four compound drawables, so any left, top or bottom drawable set elsewhere is
     * removed.
     */
    private void updateClearIcon() {
        if (length() > 0){
            setCompoundDrawablesWithIntrinsicBounds(null,null,clearDrawable,null);
        }else{
            setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }
    }

    public int dpToPx(Context context, float dpValue){
        final float scale = context.getResources().getDisplayMetrics().density;
        // Truncates rather than rounds: 30 dp at density 2.75 gives 82.5, so 82.
        return (int)(dpValue * scale);
    }

    public void setOnTextChangeListener(OnTextChangeListener listener,int id){
        this.listener = listener;
        this.listenerId = id;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is checked, and the event is always passed on to super afterwards, so
        // normal focus and cursor handling still run.
        if (clearDrawable != null && event.getAction() == MotionEvent.ACTION_UP){
            int eventX = (int)event.getRawX();
            int eventY = (int)event.getRawY();
            Rect rect = new Rect();
            getGlobalVisibleRect(rect);
            // The hit area is the rightmost 30 dp of the view's global visible rect at full
            // height, compared against the raw event coordinates.
            rect.left = rect.right - dpToPx(context,30);
            if (rect.contains(eventX,eventY)){
                // Emptying the text triggers afterTextChanged, which hides the icon and notifies
                // the listener with the empty text.
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    public interface OnTextChangeListener{
        void onTextChange(Editable editable,int id);
    }
}
