package com.belraren.wifiautoconnect.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belraren.wifiautoconnect.R;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import listeners.BackClickListener;

/**
 * Scans a code with the camera. Each time the screen is in front it waits for one code, hands it
 * to ResultActivity through ResultActivity.pendingResult and opens that screen.
 */
public class ScannerActivity extends AppCompatActivity {
    public DecoratedBarcodeView barcodeView;
    /** What the barcode view calls, on the main thread, with the code it decoded. */
    public final BarcodeCallback callback = result -> {
        ResultActivity.pendingResult = result;
        startActivity(new Intent(this, ResultActivity.class));
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
        barcodeView = findViewById(R.id.barcodeView);
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        barcodeView.decodeSingle(callback);
        barcodeView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        barcodeView.pause();
    }
}
