/*
 * Reads the picker only when OK is pressed, so values passed while scrolling are never stored.
 */
package listeners;

import android.content.DialogInterface;
import android.widget.NumberPicker;

import com.belraren.wifiautoconnect.activity.WifiAutoActivity;

/**
 * OK of the minute dialog: stores the picked minutes as TIME_SCREEN_OFF and shows them.
 */
public final class MinuteOkListener implements DialogInterface.OnClickListener {
    public final WifiAutoActivity activity;
    public final NumberPicker numberPicker;

    public MinuteOkListener(WifiAutoActivity activity, NumberPicker numberPicker) {
        this.activity = activity;
        this.numberPicker = numberPicker;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int minutes = numberPicker.getValue();
        activity.settings.putInt(minutes, "TIME_SCREEN_OFF");
        // Picking 5, for example, shows Screen off in 5 minutes.
        activity.tvScreenOff.setText("Screen off in " + minutes + " minutes");
    }
}
