/*
 * Dialog button listener that logs the cancel click under a fixed tag, then cancels the dialog it
 * belongs to.
 */
package com.belraren.wifiautoconnect.activity;

import android.content.DialogInterface;
import android.util.Log;

public final class CancelLogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Log.d("Dialog, clicked", "Cancel");
        dialogInterface.cancel();
    }
}
