/*
 * Shrinks each view to 95% of its size while a finger is down and brings it back to full size on
 * release or cancel, both over 100 ms. The factory installs the touch listeners and keeps the
 * views in one array. setOnClickListener walks that same array, so it reaches only the views
 * passed to the factory.
 */
package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.pushdown;

import android.view.MotionEvent;
import android.view.View;

/**
 * Gives views a short press-down scale and one shared click listener:
 * PushDownAnim.setPushDownAnimTo(a, b).setOnClickListener(listener).
 */
public class PushDownAnim {

    private static final float PUSH_SCALE = 0.95f;
    private static final long PUSH_DURATION = 100L;

    private final View[] views;

    private PushDownAnim(View... views) {
        this.views = views;
    }

    public static PushDownAnim setPushDownAnimTo(View... views) {
        PushDownAnim pushDownAnim = new PushDownAnim(views);
        // Each view gets its own touch listener, which replaces any touch listener set on the view
        // before.
        for (View view : views) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            v.animate().scaleX(PUSH_SCALE).scaleY(PUSH_SCALE).setDuration(PUSH_DURATION).start();
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            v.animate().scaleX(1f).scaleY(1f).setDuration(PUSH_DURATION).start();
                            break;
                    }
                    // Not consumed, so the view still handles the press and performs its click.
                    return false;
                }
            });
        }
        return pushDownAnim;
    }

    /**
     * Every view gets the same listener instance, and this is returned so the call chains after
     * the factory.
     */
    public PushDownAnim setOnClickListener(View.OnClickListener onClickListener) {
        for (View view : views) {
            view.setOnClickListener(onClickListener);
        }
        return this;
    }
}
