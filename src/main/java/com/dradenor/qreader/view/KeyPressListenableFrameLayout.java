/*
 * Reports back-key releases to an optional listener before the input method sees them, and hands
 * every other key event to the default pre-IME dispatch.
 */
package com.dradenor.qreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

public class KeyPressListenableFrameLayout extends FrameLayout {
    private KeyClickListener keyListener;
    public KeyPressListenableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Only the release of the back key is intercepted; the listener's result is ignored and
        // false is returned, so the event still goes on to normal dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (this.keyListener != null) {
                this.keyListener.onKeyPreIme(event);
            }
            return false;
        }
        return super.dispatchKeyEventPreIme(event);
    }

    public interface KeyClickListener {

        boolean onKeyPreIme(KeyEvent event);
    }

    public void setKeyPressListener(KeyClickListener listener) {
        this.keyListener = listener;
    }

}
