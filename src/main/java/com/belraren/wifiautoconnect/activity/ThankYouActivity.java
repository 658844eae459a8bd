/*
 * Shows a thank-you line built from two string resources followed by " App", then closes every
 * activity in the task after 2 s. Pressing back closes them all immediately.
 */
package com.belraren.wifiautoconnect.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belraren.wifiautoconnect.R;

public class ThankYouActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        TextView tvThankYou = findViewById(R.id.tv_ty);
        String string = getResources().getString(R.string.thank_you_sent) + " " + getResources().getString(R.string.app_name) + " App";
        tvThankYou.setText(string);

        // finishAffinity ends this activity and the activities below it in the task that share its
        // affinity.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                finishAffinity();
            }
        }, 2000);
    }

    @Override
    public final void onBackPressed() {
        finishAffinity();
    }
}
