/*
 * Loads LoadUrlThread's url into the activity's WebView on the main thread, and does nothing once
 * onDestroy has nulled webView.
 */
package com.belraren.wifiautoconnect.activity;

public final class LoadUrlRunnable implements Runnable {
    public final LoadUrlThread thread;

    public LoadUrlRunnable(LoadUrlThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        if (this.thread.activity.webView != null) {
            this.thread.activity.webView.loadUrl(this.thread.url);
        }
    }
}
