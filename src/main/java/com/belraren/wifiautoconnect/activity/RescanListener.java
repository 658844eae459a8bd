/*
 * Click handler that restarts a network scan on a new thread, first resetting the shared scanner's
 * timeout to 1500 and clearing its earlier results.
 */
package com.belraren.wifiautoconnect.activity;

import android.view.View;

import scan.NetworkScanner;
import scan.ScanRunnable;

public final class RescanListener implements View.OnClickListener {
    public final NetworkScanner scanner;

    @Override
    public final void onClick(View v) {
        scanner.timeout = 1500;
        scanner.results.clear();
        Thread t = new Thread(new ScanRunnable(scanner));
        t.start();
    }

    public RescanListener(NetworkScanner scanner) {
        this.scanner = scanner;
    }
}
