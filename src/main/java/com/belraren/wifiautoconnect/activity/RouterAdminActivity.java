/*
 * Shows the Wi-Fi gateway's web page inside a WebView. onCreate reads the gateway from DhcpInfo,
 * builds an http URL with ipToString and calls loadUrl. loadUrl configures the WebView and starts
 * a LoadUrlThread that posts the actual load to the main thread. The reload button re-reads the
 * DHCP info before loading again, and the WebView follows the activity's pause, resume and
 * destroy.
 */
package com.belraren.wifiautoconnect.activity;

import android.content.SharedPreferences;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.belraren.wifiautoconnect.R;
import com.infyom.adssdk.InfyOmAds;

import listeners.BackClickListener;

public class RouterAdminActivity extends AppCompatActivity {
    public String gatewayUrl = "";
    public static final int NO_VALUE = 0;
    public DhcpInfo dhcpInfo;
    public WifiManager wifiManager;
    public WebView webView;
    /**
     * SharedPreferences file routeradmin. Its autofill key decides whether AutoFillWebViewClient
     * is installed.
     */
    public SharedPreferences prefs;
    public int adPlacement = 1;

    /**
     * Settings are reapplied on every call. Once onDestroy has nulled webView nothing happens, not
     * even the thread start.
     */
    public final void loadUrl(String url) {
        if (this.webView != null) {
            this.webView.getSettings().setJavaScriptEnabled(true);
            this.webView.getSettings().setLoadWithOverviewMode(true);
            this.webView.getSettings().setUseWideViewPort(true);
            this.webView.getSettings().setBuiltInZoomControls(true);
            this.webView.getSettings().setAllowContentAccess(true);
            // All three kinds of file-scheme access are off, while content-provider access stays
            // on.
            this.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            this.webView.getSettings().setAllowFileAccessFromFileURLs(false);
            this.webView.getSettings().setAllowFileAccess(false);
            // A missing autofill key counts as true. When it is false no client is set here, so
            // one installed by an earlier call stays.
            if (this.prefs.getBoolean("autofill", true)) {
                this.webView.setWebViewClient(new AutoFillWebViewClient());
            }
            this.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // Each call starts a new thread whose only job is posting LoadUrlRunnable to the main
            // looper.
            new LoadUrlThread(this, url).start();
        }
    }

    // DhcpInfo keeps the address with its first octet in the lowest byte
    public final String ipToString(int ipAddress) {
        // Example: gateway 0x0101A8C0 has bytes C0, A8, 01, 01 from the lowest up, giving
        // 192.168.1.1.
        return (ipAddress & 0xFF) + "." + ((ipAddress >>> 8) & 0xFF) + "." + ((ipAddress >>> 16) & 0xFF) + "." + ((ipAddress >>> 24) & 0xFF);
    }

    public final class AutoFillWebViewClient extends WebViewClient {
        @Override
        public final void onPageFinished(WebView view, String url) {
            // Runs after every finished page. The script sets the element with id txt_Username to
            // login, and leaves the page unchanged when no such element exists.
            view.loadUrl("javascript:(function() { document.getElementById('txt_Username').value = 'login'; })()");
            view.zoomOut();
            view.setInitialScale(100);
            super.onPageFinished(view, url);
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_router_admin);
        this.prefs = getSharedPreferences("routeradmin", MODE_PRIVATE);
        this.wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        this.dhcpInfo = this.wifiManager.getDhcpInfo();
        this.webView = (WebView) findViewById(R.id.webviewadmin);
        RelativeLayout rl_banner = findViewById(R.id.rlBanner);
        InfyOmAds.showBanner(this, rl_banner, adPlacement);
        this.gatewayUrl = "http://" + ipToString(this.dhcpInfo.gateway);
        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new BackClickListener(this));
        Log.e("rrrr", " dhcpinfo.gateway " + ipToString(this.dhcpInfo.gateway));
        // Reload blanks the page, drops child views and fetches fresh DhcpInfo, so a gateway
        // change after switching networks is picked up.
        findViewById(R.id.reload).setOnClickListener(v -> {
            if (this.webView != null) {
                this.webView.loadUrl("about:blank");
                this.webView.removeAllViews();
            }
            wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
            dhcpInfo = wifiManager.getDhcpInfo();
            this.gatewayUrl = "http://" + ipToString(dhcpInfo.gateway);
            loadUrl(gatewayUrl);
        });
        loadUrl(this.gatewayUrl);
        // While the WebView has focus, back first steps through its history via BackKeyListener.
        this.webView.setOnKeyListener(new BackKeyListener());
    }

    @Override
    public final void onDestroy() {
        if (this.webView != null) {
            ((ViewGroup) this.webView.getParent()).removeView(this.webView);
            this.webView.removeAllViews();
            this.webView.destroy();
            this.webView.setVisibility(View.GONE);
            this.webView = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (this.webView != null) {
            // The WebView's onPause and onResume run before the superclass calls, and only while
            // the WebView has not been destroyed.
            this.webView.onPause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        if (this.webView != null) {
            this.webView.onResume();
        }
        super.onResume();
    }
}
