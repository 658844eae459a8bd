package com.belraren.wifiautoconnect.activity;

import android.os.Handler;
import android.os.Looper;

/**
 * Does no work beyond posting the load. The url is fixed at construction, so a later reload posts
 * its own thread.
 */
public final class LoadUrlThread extends Thread {
    public final RouterAdminActivity activity;
    public final String url;

    public LoadUrlThread(RouterAdminActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    // the WebView may only be touched on the main thread
    @Override
    public final void run() {
        new Handler(Looper.getMainLooper()).post(new LoadUrlRunnable(this));
    }
}
