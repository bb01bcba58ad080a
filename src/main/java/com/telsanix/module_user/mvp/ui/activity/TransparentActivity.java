/*
 * Opens the login screen and closes itself as soon as it is created, so launching it through the
 * static Launcher lands the user on LoginActivityNew. goToLogin starts the login activity, applies
 * BaseActivity's slide-left override and calls finish.
 */
package com.telsanix.module_user.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.module_user.R;

public final class TransparentActivity extends BaseActivity {
    /**
     * Static entry point: TransparentActivity.companion.start(context) builds the explicit Intent
     * for this class.
     */
    public static final Launcher companion = new Launcher();

    public static final class Launcher {
        private Launcher() {
        }

        public final void start(Context context) {
            context.startActivity(new Intent(context, TransparentActivity.class));
        }
    }

    public final void goToLogin() {
        startActivity(new Intent(this, LoginActivityNew.class));
        // Applied after startActivity and before finish, for the transition between this activity
        // and the login screen.
        BaseActivity.overrideSlideLeft(this);
        finish();
    }

    private final void redirectToLogin() {
        goToLogin();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_trans);
        // Called straight from onCreate, so this activity finishes during its own creation after
        // only setting its layout.
        redirectToLogin();
    }
}
