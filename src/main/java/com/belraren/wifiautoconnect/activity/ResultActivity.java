package com.belraren.wifiautoconnect.activity;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.belraren.wifiautoconnect.R;
import com.infyom.adssdk.InfyOmAds;

import h2.m_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import types.CodeType;

import listeners.BackClickListener;

import o6.BarcodeFormat;
import o6.Result;
import o6.ResultPoint;

import fragments.ResultFragment;
import fragments.TextResultFragment;
import fragments.WifiResultFragment;

import util.Enums;

import viewmodel.ResultViewModel;

import scan.QrResult;

import u6.ParsedResult;
import u6.ResultParser;
import u6.TextParsedResult;

import w2.h_2;

/**
 * Shows a scanned code. On a fresh start the scan is read from the static pendingResult. If
 * pendingResult is null and the history flag is false, the activity shows a toast and finishes.
 */
public class ResultActivity extends AppCompatActivity {
    public ResultViewModel viewModel;
    /**
     * Static handoff that must be set before this activity starts. It is read only on first
     * creation and never cleared here.
     */
    public static QrResult pendingResult;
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
        shareLayout.setOnClickListener(v -> {
            Intent intent2 = new Intent("android.intent.action.SEND");
            intent2.setType("text/plain");
            intent2.putExtra("android.intent.extra.TEXT", this.viewModel.parsedResult.getDisplayResult());
            startActivity(Intent.createChooser(intent2, getString(R.string.share_via)));
        });
        copyLayout.setOnClickListener(v -> {
            ((ClipboardManager) getSystemService("clipboard"))
                    .setPrimaryClip(ClipData.newPlainText("Text", this.viewModel.parsedResult.getDisplayResult()));
            Toast.makeText(getApplicationContext(), R.string.content_copied, Toast.LENGTH_SHORT).show();
        });
        // The ViewModel outlives configuration changes. On recreation, parsing and marking are
        // skipped and the stored parsedResult and qrBitmap are reused.
        ViewModelProvider provider = new ViewModelProvider(this);
        this.viewModel = provider.get(ResultViewModel.class);
        boolean returnedFromHistory = getIntent().getBooleanExtra("ResultActivity.HISTORY_DATA", false);
        if (savedInstanceState == null && !returnedFromHistory) {
            if (pendingResult != null) {
                ResultViewModel model = this.viewModel;
                model.scanResult = pendingResult;
                Result rawResult = pendingResult.result;
                // the first parser that recognizes the content wins, anything else is plain text
                ParsedResult parsed = null;
                for (ResultParser parser : ResultParser.a) {
                    parsed = parser.parse(rawResult);
                    if (parsed != null) {
                        break;
                    }
                }
                if (parsed == null) {
                    parsed = new TextParsedResult(rawResult.a);
                }
                model.parsedResult = parsed;
                QrResult scanResult = model.scanResult;
                Application application = model.application;
                int pointColor = c0.a_2.d_2.a(application, R.color.black);
                Bitmap bitmap = scanResult.getBitmap();
                ResultPoint[] resultPoints = scanResult.result.c;
                List<ResultPoint> points;
                // With no result points the list stays empty, and the frame is used unmarked
                // below.
                if (resultPoints == null) {
                    points = Collections.emptyList();
                } else {
                    points = QrResult.transformPoints(Arrays.asList(resultPoints), scanResult.source);
                }
                // mark the detected code on a copy of the frame; point coordinates are twice the bitmap scale
                if (!points.isEmpty() && bitmap != null) {
                    // A new ARGB_8888 bitmap is mutable and can back a Canvas. Drawing on this
                    // copy leaves the source frame untouched.
                    Bitmap marked = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(marked);
                    canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
                    Paint paint = new Paint();
                    paint.setColor(pointColor);
                    BarcodeFormat format = scanResult.result.d;
                    // Two points mean one line segment, drawn 4px wide. For example, points
                    // (400,300) and (600,300) draw a line from (200,150) to (300,150).
                    if (points.size() == 2) {
                        paint.setStrokeWidth(4.0f);
                        ResultPoint start = points.get(0);
                        ResultPoint end = points.get(1);
                        if (start != null && end != null) {
                            canvas.drawLine(start.a / 2.0f, start.b / 2.0f, end.a / 2.0f, end.b / 2.0f, paint);
                        }
                    } else if (points.size() == 4 && (format == BarcodeFormat.UPC_A || format == BarcodeFormat.EAN_13)) {
                        ResultPoint firstStart = points.get(0);
                        ResultPoint firstEnd = points.get(1);
                        if (firstStart != null && firstEnd != null) {
                            canvas.drawLine(firstStart.a / 2.0f, firstStart.b / 2.0f, firstEnd.a / 2.0f, firstEnd.b / 2.0f, paint);
                        }
                        ResultPoint secondStart = points.get(2);
                        ResultPoint secondEnd = points.get(3);
                        if (secondStart != null && secondEnd != null) {
                            canvas.drawLine(secondStart.a / 2.0f, secondStart.b / 2.0f, secondEnd.a / 2.0f, secondEnd.b / 2.0f, paint);
                        }
                    } else {
                        // Any other count or format, including four points of other formats, is
                        // drawn as 10px dots. Null points are skipped.
                        paint.setStrokeWidth(10.0f);
                        for (ResultPoint point : points) {
                            if (point != null) {
                                canvas.drawPoint(point.a / 2.0f, point.b / 2.0f, paint);
                            }
                        }
                    }
                    // The marked copy replaces the frame only when something was drawn on it.
                    // Otherwise qrBitmap is the raw frame, or null if there was none.
                    bitmap = marked;
                }
                model.qrBitmap = bitmap;
            } else {
                Toast.makeText(this, R.string.activity_result_toast_error_cant_load, Toast.LENGTH_SHORT).show();
                finish();
            }
        }
        // result.a is dereferenced. On recreation or a history launch, parsedResult must therefore
        // already be set in the ViewModel.
        if (!isFinishing()) {
            ParsedResult result = this.viewModel.parsedResult;
            FragmentManager fm = getSupportFragmentManager();
            BackStackRecord transaction = new BackStackRecord(fm);
            // only the result type at index 9 uses the wifi layout
            ResultFragment f = (Enums.ordinal(result.a) != 9) ? new TextResultFragment() : new WifiResultFragment();
            this.currentFragment = f;
            f.parsedResult = result;
            transaction.doAddOp(R.id.activity_result_frame_layout, f, null, 2);
            transaction.commitInternal(false);
            // Loads the stored frame, marked or not, into the preview image.
            RequestManager requestManager = Glide.getRetriever(this).get(this);
            Bitmap qrBitmap = this.viewModel.qrBitmap;
            new RequestBuilder<>(requestManager.h, requestManager, Drawable.class, requestManager.i)
                    .load(qrBitmap)
                    .apply(new h_2().d(m_2.a))
                    .into((ImageView) findViewById(R.id.activity_result_qr_image));
            CodeType.logType(this.viewModel.parsedResult.a);
        }
    }

    /**
     * Clicks are forwarded to the current result fragment. They are ignored while no fragment
     * exists, for example after the activity finished early.
     */
    public void onClick(View v) {
        ResultFragment fragment = this.currentFragment;
        if (fragment == null) {
            return;
        }
        fragment.handleClick(this);
    }
}
