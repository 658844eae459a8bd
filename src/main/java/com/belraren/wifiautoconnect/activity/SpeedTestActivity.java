package com.belraren.wifiautoconnect.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belraren.wifiautoconnect.R;
import com.infyom.adssdk.InfyOmAds;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import listeners.BackClickListener;

/**
 * Measures the download speed: Start reads the whole file at downloadUrl on a background thread
 * and shows bytes over time in Mbps.
 */
public class SpeedTestActivity extends AppCompatActivity {
    /** A public speed-test file; a run points it at the stubs/ server's /download. */
    public static String downloadUrl = "https://speed.cloudflare.com/__down?bytes=10000000";
    public Button startButton;
    public TextView resultText;
    public int adPlacement = 1;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_speed_test);
        InfyOmAds.showBanner(this, (RelativeLayout) findViewById(R.id.rlBanner), this.adPlacement);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new BackClickListener(this));
        this.resultText = (TextView) findViewById(R.id.tvResult);
        this.startButton = (Button) findViewById(R.id.btnStart);
        this.startButton.setOnClickListener(view -> startTest());
    }

    /** The button stays disabled until the result is shown. */
    public final void startTest() {
        this.startButton.setEnabled(false);
        this.resultText.setText("Testing...");
        String url = downloadUrl;
        new Thread(() -> {
            String text;
            try {
                long start = System.nanoTime();
                long bytes = download(url);
                double seconds = (System.nanoTime() - start) / 1e9;
                text = String.format(Locale.US, "Download: %.2f Mbps", bytes * 8 / seconds / 1e6);
            } catch (IOException e) {
                text = "Download failed: " + e.getMessage();
            }
            String result = text;
            runOnUiThread(() -> {
                this.resultText.setText(result);
                this.startButton.setEnabled(true);
            });
        }).start();
    }

    /** Reads the whole answer and returns its size in bytes; a non-2xx answer throws. */
    public static long download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            long total = 0;
            for (int n; (n = in.read(buffer)) != -1; ) {
                total += n;
            }
            return total;
        } finally {
            connection.disconnect();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
