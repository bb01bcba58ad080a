/*
 * Shows a loading overlay whose image spins while a message is displayed. The constructor inflates
 * the layout through OverlayView and loads the rotate animation. show and hide toggle the
 * overlay's visibility and start or clear the animation together, and the isLoading flag, while
 * true, blocks both.
 */
package com.telsanix.health.common.widget;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsanix.health.common.R;

public class LoadingDialog extends OverlayView {

    private TextView loadingText;
    private ImageView loadingImg;
    private Animation rotateAnim;
    private boolean isLoading;

    public LoadingDialog(Activity activity) {
        super(activity, R.layout.app_loading_operate);
        loadingText = overlayView.findViewById(R.id.loading_text);
        loadingImg = overlayView.findViewById(R.id.loading_img);
        rotateAnim = AnimationUtils.loadAnimation(context, R.anim.app_loading_roatate);
    }

    private boolean isVisible2() {
        return overlayView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void hide() {
        // While isLoading is set, a hide request is ignored, so the spinner keeps running.
        if (isLoading) return;
        overlayView.setVisibility(View.GONE);
        loadingImg.clearAnimation();
    }

    public void show(String text) {
        // A second show while the overlay is visible changes nothing, so the first text stays and
        // the animation is not restarted.
        if (!isVisible2() && !isLoading) {
            loadingText.setText(text);
            loadingImg.startAnimation(rotateAnim);
            overlayView.setVisibility(View.VISIBLE);
        }
    }
}
