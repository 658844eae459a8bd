package listeners;

import android.util.Log;
import android.widget.NumberPicker;

/**
 * Logs each value the minute picker moves to; the value is stored only on OK.
 */
public final class MinuteChangeListener implements NumberPicker.OnValueChangeListener {
    @Override
    public final void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        Log.d("Minute", "Changed to " + newVal);
    }
}
