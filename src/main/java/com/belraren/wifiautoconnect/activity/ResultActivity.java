/*
 * Displays a decoded barcode. ZXing's ResultParser turns the raw scan into a ParsedResult, the
 * detected points are drawn onto a copy of the captured frame, and both are stored in
 * ResultViewModel. A WIFI result gets WifiResultFragment and every other type gets
 * TextResultFragment. The copy and share buttons both use the parsed display text, and onClick
 * forwards clicks to whichever fragment onCreate installed.
 */
package com.belraren.wifiautoconnect.activity;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belraren.wifiautoconnect.R;
import com.infyom.adssdk.InfyOmAds;

import java.util.Collections;
import java.util.List;

import types.CodeType;

import listeners.BackClickListener;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

import fragments.ResultFragment;
import fragments.TextResultFragment;
import fragments.WifiResultFragment;

import viewmodel.ResultViewModel;

import com.journeyapps.barcodescanner.BarcodeResult;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ResultParser;

/**
 * Shows a scanned code. On a fresh start, or whenever the ViewModel holds no result yet, the scan
 * is read from the static pendingResult. If that is null, the activity shows a toast and finishes.
 */
public class ResultActivity extends AppCompatActivity {
    /**
     * Holds scanResult, parsedResult, qrBitmap and the application. The copy and share lambdas
     * read parsedResult only when tapped, after onCreate has filled it.
     */
    public ResultViewModel viewModel;
    /**
     * Static, so it is shared across instances; this class only reads it.
     */
    public static BarcodeResult pendingResult;
    public LinearLayout copyLayout, shareLayout;
    public ResultFragment currentFragment;
    public ImageView backIcon;
    public int adPlacement = 2;
    public TextView spaceText;
    public RelativeLayout nativeAdLayout;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        copyLayout = findViewById(R.id.linCopy);
        shareLayout = findViewById(R.id.linShare);
        backIcon = findViewById(R.id.iv_back);
        spaceText = findViewById(R.id.tvSpace);
        nativeAdLayout = findViewById(R.id.rlNative);
        RelativeLayout bannerAdLayout = findViewById(R.id.rlBanner);
        InfyOmAds.showNative(this, nativeAdLayout, spaceText, adPlacement, InfyOmAds.AdTemplate.NATIVE_50);
        backIcon.setOnClickListener(new BackClickListener(this));
        // Sends the display text as text/plain through ACTION_SEND, wrapped in a chooser titled
        // with share_via.
        shareLayout.setOnClickListener(v -> {
            Intent intent2 = new Intent("android.intent.action.SEND");
            intent2.setType("text/plain");
            intent2.putExtra("android.intent.extra.TEXT", this.viewModel.parsedResult.getDisplayResult());
            startActivity(Intent.createChooser(intent2, getString(R.string.share_via)));
        });
        // The "clipboard" service name is Context.CLIPBOARD_SERVICE. The clip is labelled Text and
        // holds the same display text that sharing uses.
        copyLayout.setOnClickListener(v -> {
            ((ClipboardManager) getSystemService("clipboard"))
                    .setPrimaryClip(ClipData.newPlainText("Text", this.viewModel.parsedResult.getDisplayResult()));
            Toast.makeText(getApplicationContext(), R.string.content_copied, Toast.LENGTH_SHORT).show();
        });
        // The ViewModel outlives configuration changes. On recreation with a kept ViewModel, parsing
        // and marking are skipped and the stored parsedResult and qrBitmap are reused.
        ViewModelProvider provider = new ViewModelProvider(this);
        this.viewModel = provider.get(ResultViewModel.class);
        // Opening from history suppresses the fresh-start parse, so the block below then runs only
        // when the ViewModel still has no parsedResult.
        boolean returnedFromHistory = getIntent().getBooleanExtra("ResultActivity.HISTORY_DATA", false);
        // A new scan has no saved state and no history flag, so it parses. A rotation has saved
        // state and a filled ViewModel, so it skips. A history open with an empty ViewModel still
        // parses from pendingResult.
        if ((savedInstanceState == null && !returnedFromHistory) || this.viewModel.parsedResult == null) {
            if (pendingResult != null) {
                ResultViewModel model = this.viewModel;
                model.scanResult = pendingResult;
                Result rawResult = pendingResult.getResult();
                // the first parser that recognizes the content wins, anything else is plain text
                ParsedResult parsed = ResultParser.parseResult(rawResult);
                model.parsedResult = parsed;
                BarcodeResult scanResult = model.scanResult;
                Application application = model.application;
                // The color is resolved through the ViewModel's application context rather than
                // this activity instance.
                int pointColor = ContextCompat.getColor(application, R.color.black);
                Bitmap bitmap = scanResult.getBitmap();
                ResultPoint[] resultPoints = scanResult.getResult().getResultPoints();
                List<ResultPoint> points;
                // When the decoder gives no points, the list is empty, the marking below is
                // skipped and the frame is stored unchanged.
                if (resultPoints == null) {
                    points = Collections.emptyList();
                } else {
                    points = scanResult.getTransformedResultPoints();
                }
                // mark the detected code on a copy of the frame; point coordinates are twice the bitmap scale
                if (!points.isEmpty() && bitmap != null) {
                    // Drawing goes onto a new ARGB_8888 bitmap of the same size, leaving the scan
                    // result's own bitmap untouched.
                    Bitmap marked = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(marked);
                    canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
                    Paint paint = new Paint();
                    paint.setColor(pointColor);
                    BarcodeFormat format = scanResult.getResult().getBarcodeFormat();
                    if (points.size() == 2) {
                        paint.setStrokeWidth(4.0f);
                        ResultPoint start = points.get(0);
                        ResultPoint end = points.get(1);
                        if (start != null && end != null) {
                            canvas.drawLine(start.getX() / 2.0f, start.getY() / 2.0f, end.getX() / 2.0f, end.getY() / 2.0f, paint);
                        }
                    } else if (points.size() == 4 && (format == BarcodeFormat.UPC_A || format == BarcodeFormat.EAN_13)) {
                        ResultPoint firstStart = points.get(0);
                        ResultPoint firstEnd = points.get(1);
                        if (firstStart != null && firstEnd != null) {
                            canvas.drawLine(firstStart.getX() / 2.0f, firstStart.getY() / 2.0f, firstEnd.getX() / 2.0f, firstEnd.getY() / 2.0f, paint);
                        }
                        ResultPoint secondStart = points.get(2);
                        ResultPoint secondEnd = points.get(3);
                        if (secondStart != null && secondEnd != null) {
                            canvas.drawLine(secondStart.getX() / 2.0f, secondStart.getY() / 2.0f, secondEnd.getX() / 2.0f, secondEnd.getY() / 2.0f, paint);
                        }
                    } else {
                        // Any other count, or four points of another format, draws each non-null
                        // point as a dot 10 wide.
                        paint.setStrokeWidth(10.0f);
                        for (ResultPoint point : points) {
                            if (point != null) {
                                canvas.drawPoint(point.getX() / 2.0f, point.getY() / 2.0f, paint);
                            }
                        }
                    }
                    bitmap = marked;
                }
                // Holds the marked copy when drawing happened, otherwise the original frame, which
                // may be null.
                model.qrBitmap = bitmap;
            } else {
                // finish() makes isFinishing() true, so the fragment and image setup below is
                // skipped for this start.
                Toast.makeText(this, R.string.activity_result_toast_error_cant_load, Toast.LENGTH_SHORT).show();
                finish();
            }
        }
        // result.getType() is dereferenced. Unless the activity is finishing, parsedResult is set in
        // the ViewModel by now.
        if (!isFinishing()) {
            ParsedResult result = this.viewModel.parsedResult;
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // Only ParsedResultType.WIFI picks the Wi-Fi fragment. URIs, text and every other type
            // go to the text fragment.
            ResultFragment f = (result.getType() != ParsedResultType.WIFI) ? new TextResultFragment() : new WifiResultFragment();
            this.currentFragment = f;
            f.parsedResult = result;
            // replace removes whatever fragment already sits in the frame, such as one restored
            // after recreation, so only the new one remains.
            transaction.replace(R.id.activity_result_frame_layout, f, null);
            transaction.commit();
            // Disk caching is off, so the in-memory frame is not written to Glide's disk cache.
            RequestManager requestManager = Glide.with(this);
            Bitmap qrBitmap = this.viewModel.qrBitmap;
            requestManager.asDrawable()
                    .load(qrBitmap)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into((ImageView) findViewById(R.id.activity_result_qr_image));
            // Runs on every creation that is not finishing, so a rotation logs the type again.
            CodeType.logType(this.viewModel.parsedResult.getType());
        }
    }

    /**
     * Forwards the click to the fragment chosen in onCreate, passing this activity. Before any
     * fragment is set, or after a finishing start, it does nothing.
     */
    public void onClick(View v) {
        ResultFragment fragment = this.currentFragment;
        if (fragment == null) {
            return;
        }
        fragment.handleClick(this);
    }
}
