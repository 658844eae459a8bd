package utils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Dims the text while it is pressed and gives it back on release. Returns false, so the click
 * still fires.
 */
public final class TextTouchListener implements View.OnTouchListener {
    public final TextView textView;

    public TextTouchListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            textView.setAlpha(0.5f);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            textView.setAlpha(1f);
        }
        return false;
    }
}
