/*
 * Shows a borderless, title-less agreement dialog with two action buttons and two clickable links,
 * each passing the tap to an optional listener field. The layout is inflated and wired once in the
 * constructor. The back key is swallowed unless setCancelable(true) has been called, because the
 * cancelable flag starts out false.
 */
package com.telsanix.module_user.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.telsanix.module_user.R;

public class AgreementDialog extends Dialog {
    private TextView titleView;
    private TextView contentView;
    private TextView userAgreementView;
    private TextView userBookView;
    private TextView leftButtonView;
    private TextView rightButton;
    /**
     * Optional callbacks; any that is still null is skipped when its view is tapped.
     */
    View.OnClickListener leftClickListener;
    View.OnClickListener rightClickListener;
    View.OnClickListener agreementClickListener;
    View.OnClickListener privacyClickListener;
    /**
     * Mirrors the last value passed to setCancelable and stays false until that method is called,
     * which makes onKeyDown block back.
     */
    boolean cancelable;


    public AgreementDialog(Context context) {
        super(context);
        initView();
    }


    private void initView() {
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null){
            // The transparent background and zero decor padding let the inflated layout define the
            // dialog's whole visible shape.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.getDecorView().setPadding(0,0,0,0);
        }

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_agreement,null);
        setContentView(view);

        titleView = (TextView) view.findViewById(R.id.dialog_common_title);
        contentView = (TextView) view.findViewById(R.id.dialog_common_content);
        userAgreementView = (TextView) view.findViewById(R.id.tv_user_agreement);
        userBookView = (TextView) view.findViewById(R.id.tv_user_book);

        leftButtonView = (TextView) view.findViewById(R.id.dialog_common_leftButton);
        rightButton = (TextView) view.findViewById(R.id.dialog_common_rightButton);

        leftButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The left button dismisses before running its listener, while the right one runs
                // its listener first and dismisses after, so a listener that shows this dialog
                // again keeps it open on the left but not on the right.
                dismiss();
                if (leftClickListener!=null){
                    leftClickListener.onClick(view);
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rightClickListener!=null){
                    rightClickListener.onClick(view);
                }
                dismiss();
            }
        });
        userAgreementView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Link taps run their listeners without dismissing, so the dialog stays open.
                if (agreementClickListener!=null){
                    agreementClickListener.onClick(view);
                }
            }
        });
        userBookView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (privacyClickListener!=null){
                    privacyClickListener.onClick(view);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back so Dialog's default cancel never runs; other keys, and back
        // when cancelable is true, fall through.
        if (keyCode==KeyEvent.KEYCODE_BACK&&!cancelable){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setCancelable(boolean flag) {
        // Kept here for onKeyDown and also passed on, so Dialog's own cancel handling uses the
        // same value.
        this.cancelable=flag;
        super.setCancelable(flag);
    }
}
