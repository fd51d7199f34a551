/*
 * Stand-in for loading-button-android's CircularProgressButton, written from this app's calls: a
 * Button whose startAnimation() shows it busy and revertAnimation() gives it back.
 */
package br.com.simplepass.loading_button_lib.customViews;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class CircularProgressButton extends AppCompatButton {

    public CircularProgressButton(Context context) {
        super(context);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private CharSequence idleText;

    /** Shows the button busy: it turns disabled and its text becomes an ellipsis. */
    public void startAnimation() {
        if (isEnabled()) {
            idleText = getText();
        }
        setEnabled(false);
        setText("\u2026");
    }

    /** Ends the busy look: the button is enabled again with its earlier text. */
    public void revertAnimation() {
        if (!isEnabled()) {
            setEnabled(true);
            setText(idleText);
        }
    }
}
