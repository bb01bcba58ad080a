/*
 * Presents a bottom sheet for taking a photo, picking one or cancelling, with all three buttons
 * reporting to one listener from the caller. The constructor builds and configures the window and
 * right away lays a half-transparent black view over the host Activity's decor view. Closing the
 * popup by any path runs the dismiss listener, which takes that view off. Releasing a touch above
 * the panel closes the popup.
 */
package com.telsanix.health.common.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telsanix.health.common.R;

public class PhotoPickerPopup extends PopupWindow {

    /**
     * Cast to Activity when dimming, so callers must pass an Activity.
     */
    private Context context;
    private View contentView;
    private View dimView;

    private TextView takePhotoButton;
    private TextView pickPhotoButton;
    private TextView cancelButton;

    @SuppressLint("InflateParams")
    public PhotoPickerPopup(Context context, View.OnClickListener clickListener) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_dialog_pic, null);
        takePhotoButton = (TextView) contentView.findViewById(R.id.takePhotoBtn);
        pickPhotoButton = (TextView) contentView.findViewById(R.id.pickPhotoBtn);
        cancelButton = (TextView) contentView.findViewById(R.id.cancelBtn);
        // Cancel only reaches the listener; closing the popup is left to it.
        cancelButton.setOnClickListener(clickListener);
        pickPhotoButton.setOnClickListener(clickListener);
        takePhotoButton.setOnClickListener(clickListener);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Pairs with the dimBackground(1.0f) call in the dismiss listener; each instance adds one
        // overlay.
        this.dimBackground(0.5f);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                PhotoPickerPopup.this.dimBackground(1.0f);
            }
        });
        this.contentView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Example: with pop_layout's top at 280, a release at y 90 dismisses, while a
                // release at 300, inside the panel, does not.
                int top = PhotoPickerPopup.this.contentView.findViewById(R.id.pop_layout).getTop();
                int y = (int) motionEvent.getY();
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        PhotoPickerPopup.this.dismiss();
                    }
                }
                return true;
            }
        });
    }

    private void dimBackground(final float bgAlpha) {
        ViewGroup viewGroup = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        // Float equality: only exactly 1.0 takes the removal path.
        if (bgAlpha == 1f) {
            viewGroup.removeView(this.dimView);
        } else {
            this.dimView = new View(context);
            // Copying the first decor child's layout params makes the overlay span the same area
            // as the Activity content.
            this.dimView.setLayoutParams(viewGroup.getChildAt(0).getLayoutParams());
            this.dimView.setBackgroundColor(Color.BLACK);
            this.dimView.setAlpha(bgAlpha);

            AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
            alphaAnimation.setDuration(200);
            this.dimView.startAnimation(alphaAnimation);

            viewGroup.addView(this.dimView);
        }
    }
}
