/*
 * A single shared click listener that ignores every click; MainActivity attaches INSTANCE to its
 * voice button.
 */
package com.telsanix.health.im;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE= new NoOpClickListener();

    NoOpClickListener() {
    }

    @Override
    public final void onClick(View it) {
    }
}
