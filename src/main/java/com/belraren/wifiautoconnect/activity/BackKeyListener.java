package com.belraren.wifiautoconnect.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

/**
 * Consumes only the back key's down event when the WebView has history.
 * Returning false leaves back to the activity.
 */
public final class BackKeyListener implements View.OnKeyListener {
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (keyCode != KeyEvent.KEYCODE_BACK || !((WebView) view).canGoBack()) {
            return false;
        }
        ((WebView) view).goBack();
        return true;
    }
}
