/*
 * Checks the start menu. Each entry sends its own intent, and back opens an exit dialog: cancel
 * keeps the activity, while exit starts a thank-you screen that finishes itself after a delay.
 * click() performs a click and pops the intent it started, so each assertion reads only that
 * click's intent.
 */
package com.belraren.wifiautoconnect;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.belraren.wifiautoconnect.activity.MainActivity;
import com.belraren.wifiautoconnect.activity.StartActivity;
import com.belraren.wifiautoconnect.activity.ThankYouActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartMenuTest {
    private StartActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachEntrySendsItsIntent() {
        assertEquals(MainActivity.class.getName(), click(R.id.rl_start).getComponent().getClassName());

        Intent rate = click(R.id.ll_rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate opens a market details URI with the app's package id.
        assertEquals("market://details?id=com.belraren.wifiautoconnect", rate.getDataString());

        Intent privacy = click(R.id.ll_privacy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(activity.getString(R.string.privacy_policy_url), privacy.getDataString());

        // Share is wrapped in a chooser; the plain-text send intent sits in EXTRA_INTENT, and its
        // text must name the app and its store id.
        Intent chooser = click(R.id.ll_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("WiFi Auto Connect") && text.contains("id=com.belraren.wifiautoconnect"));
    }

    @Test
    public void backShowsDialogCancelClosesItExitThanksAndCloses() {
        // Back is called directly, and instead of finishing it shows a dialog.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel dismisses the dialog and leaves the activity running.
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Exit dismisses the dialog and starts ThankYouActivity, which is then built from that
        // same intent.
        dialog.findViewById(R.id.tv_exit).performClick();
        assertFalse(dialog.isShowing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThankYouActivity.class.getName(), next.getComponent().getClassName());

        ThankYouActivity thanks = Robolectric.buildActivity(ThankYouActivity.class, next).setup().get();
        assertEquals("Thank you for using WiFi Auto Connect App", ((TextView) thanks.findViewById(R.id.tv_ty)).getText().toString());
        assertFalse(thanks.isFinishing());
        // Advancing the paused main looper by two fake seconds runs the thank-you screen's delayed
        // finish, so its delay is at most two seconds.
        ShadowLooper.idleMainLooper(2, SECONDS);
        assertTrue(thanks.isFinishing());
    }
}
