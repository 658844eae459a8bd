/*
 * On launch, builds or reuses a shared Retrofit client, requests the ad configuration
 * asynchronously and initializes the ads SDK. When the response carries a non-empty data list,
 * setAdsIds reads the first entry's Google, StartUps and Facebook sections, fills in defaults for
 * missing values and saves everything through AdsAccountProvider. It then opens the next screen
 * after 1 s. openNextScreen goes straight to StartActivity when the stored splash value is 0;
 * otherwise it shows an interstitial first and moves on once that interstitial closes.
 */
package com.belraren.wifiautoconnect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.belraren.wifiautoconnect.MyApplication;
import com.belraren.wifiautoconnect.R;
import com.infyom.adssdk.AdsAccountProvider;
import com.infyom.adssdk.InfyOmAds;
import com.infyom.adssdk.adModel.Datum;
import com.infyom.adssdk.adModel.Facebook;
import com.infyom.adssdk.adModel.Google;
import com.infyom.adssdk.adModel.Response;
import com.infyom.adssdk.adModel.StartUps;
import com.infyom.adssdk.aditerface.Interstitial;

import java.util.ArrayList;

import api.ApiClient;
import api.ApiInterface;

import listeners.AdsEmptyRunnable;
import listeners.AdsFailureRunnable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SplashActivity extends AppCompatActivity {

    private static final long COUNTER_TIME=5;

    /**
     * Passed as the first argument to showInterstitial in HomeScreen.
     */
    public int admob=1;

    /**
     * Replaced by the data list of a non-empty response; only its first element is ever read.
     */
    public ArrayList<Datum> adsIdsList = new ArrayList<>();
    public ApiInterface apiInterface;

    /**
     * The fields from here to appOpen hold ad values copied from the response, with "0a" put in
     * place of any null value before they are saved.
     */
    public String interstitial1;
    public String interstitial2;
    public String interstitial3;
    public String banner1;
    public String banner2;
    public String banner3;
    public String nativeAdvanced1;
    public String nativeAdvanced2;
    public String nativeAdvanced3;
    public String placeAdd;
    public String adsTime;
    public String adsType;
    public String firstType;
    public String secondType;
    public String thirdType;
    public String fbNative;
    public String fbBanner;
    public String fbInter;
    public String appOpen;
    /**
     * Created in onCreate before getAdsData runs, because the response callback writes every ad
     * value into it.
     */
    public AdsAccountProvider myPref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.splashactivity);

        myPref = new AdsAccountProvider(this);

        // Shared Retrofit instance is built once and reused
        if (ApiClient.retrofit == null) {
            ApiClient.retrofit = new Retrofit.Builder()
                    .baseUrl("https://ads-sdk.example/api/ads/")
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .build();
        }
        // Each splash launch creates a fresh ApiInterface from the single shared Retrofit
        // instance.
        ApiInterface apiCall = ApiClient.retrofit.create(ApiInterface.class);
        apiInterface = apiCall;

        // The request is only queued here, so SDK initialization below runs without waiting for
        // the response.
        getAdsData();

        InfyOmAds.initializeAds(this);
        InfyOmAds.initDefaultValue();
    }

    private void getAdsData() {

        Call<Response<ArrayList<Datum>>> adsCall = apiInterface.getAds();
        // Retrofit on Android delivers these callbacks on the main thread, so the Handlers created
        // inside them post to the main looper.
        adsCall.enqueue(new Callback<Response<ArrayList<Datum>>>() {

            @Override
            public void onResponse(Call<Response<ArrayList<Datum>>> call, retrofit2.Response<Response<ArrayList<Datum>>> response) {
                Log.e("TAG", "onResponse: " + response.toString());
                // A null body, as for an error status, or an empty data list takes the empty path
                // after 2 s; a network failure takes the failure path after 3 s.
                if (response.body()!=null && response.body().getData()!=null && !response.body().getData().isEmpty()){
                    adsIdsList = response.body().getData();
                    setAdsIds(adsIdsList);
                } else {
                    new Handler().postDelayed(new AdsEmptyRunnable(SplashActivity.this), 2000);
                }
            }

            @Override
            public void onFailure(Call<Response<ArrayList<Datum>>> call, Throwable error) {
                Log.e("TAG", "onResponse: " + error.toString());
                new Handler().postDelayed(new AdsFailureRunnable(SplashActivity.this), 3000);
            }
        });
    }

    private void setAdsIds(ArrayList<Datum> adsIdsList) {

        // Index 0 exists because onResponse only calls this method after checking that the list is
        // not empty.
        Google google = adsIdsList.get(0).getGoogle();
        StartUps appCharge = adsIdsList.get(0).getStartUps();
        Facebook facebook=adsIdsList.get(0).getFacebook();

        interstitial1 = google.getInterstitial();
        interstitial2 = google.getInterstitialSecond();
        interstitial3 = google.getInterstitialThird();

        banner1 = google.getBanner();
        banner2 = google.getBannerSecond();
        banner3 = google.getBannerThird();

        nativeAdvanced1 = google.getNative();
        nativeAdvanced2 = google.getNativeSecond();
        nativeAdvanced3 = google.getNativeThird();

        fbNative=facebook.getNative();
        fbBanner=facebook.getBanner();
        fbInter=facebook.getInterstitial();

        appOpen = google.getAppOpen();

        // A null getter result becomes the text "null" here; the null checks further down
        // overwrite it before parseInt reads it.
        placeAdd= String.valueOf(google.getPlaceAdd());
        adsTime = String.valueOf(google.getDisplayTime());

        // The ad network type comes from the StartUps section and falls back to "admob" when it is
        // null.
        adsType = appCharge.getAppId();
        firstType = google.getAppId();
        secondType = google.getAppIdSecond();
        thirdType = google.getAppIdThird();

        if (adsType==null)
            adsType ="admob";

        // Each null id is replaced with "0a". The getter is checked rather than the field, which
        // gives the same result because the field was just copied from it.
        if (google.getInterstitial() == null)
            interstitial1 = "0a";

        if (google.getInterstitialSecond() == null)
            interstitial2 = "0a";

        if (google.getInterstitialThird() == null)
            interstitial3 = "0a";

        if (google.getBanner() == null)
            banner1 = "0a";

        if (google.getBannerSecond() == null)
            banner2 = "0a";

        if (google.getBannerThird() == null)
            banner3 = "0a";

        if (google.getNative() == null)
            nativeAdvanced1 = "0a";

        if (google.getNativeSecond() == null)
            nativeAdvanced2 = "0a";

        if (google.getNativeThird() == null)
            nativeAdvanced3 = "0a";

        if (facebook.getNative() == null)
            fbNative = "0a";

        if (facebook.getBanner() == null)
            fbBanner = "0a";

        if (facebook.getInterstitial() == null)
            fbInter = "0a";

        if (google.getAppOpen() == null)
            appOpen = "0a";

        // Placement defaults to 0. Saved through setSplashAds, that value is what openNextScreen
        // reads back, so a 0 here skips the interstitial.
        if (google.getPlaceAdd() == null)
            placeAdd = String.valueOf(0);

        // Display time defaults to 20 when the server omits it.
        if (google.getDisplayTime() == null)
            adsTime = String.valueOf(20);

        if (firstType == null)
            firstType = "0a";

        if (secondType == null)
            secondType = "0a";

        if (thirdType == null)
            thirdType = "0a";

        myPref.setOpenAds(appOpen);
        myPref.setBannerAds1(banner1);
        myPref.setBannerAds2(banner2);
        myPref.setBannerAds3(banner3);
        myPref.setInterAds1(interstitial1);
        myPref.setInterAds2(interstitial2);
        myPref.setInterAds3(interstitial3);
        myPref.setNativeAds1(nativeAdvanced1);
        myPref.setNativeAds2(nativeAdvanced2);
        myPref.setNativeAds3(nativeAdvanced3);
        myPref.setFbBannerAds(fbBanner);
        myPref.setFbNativeAds(fbNative);
        myPref.setFbInterAds(fbInter);

        // parseInt throws NumberFormatException if the server sends a non-null value that is not
        // an integer string.
        myPref.setAdsTime(Integer.parseInt(adsTime));
        myPref.setSplashAds(Integer.parseInt(placeAdd));
        myPref.setAdsType(adsType);
        myPref.setFirstAdsType(firstType);
        myPref.setSecondAdsType(secondType);
        myPref.setThirdAdsType(thirdType);

        // Navigation runs 1 s after all the preferences are written. The empty and failure paths
        // reach the next step through their own runnables instead.
        new Handler().postDelayed(this::openNextScreen, 1000);
    }

    /**
     * Ends the app entirely: it moves the task to the back, finishes this activity, then kills the
     * process.
     */
    public void  ExitApp() {
        moveTaskToBack(true);
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Leaves the splash only from onAdClose. The status flag is ignored, so StartActivity opens
     * whether or not the ad was shown.
     */
    public void HomeScreen() {
        InfyOmAds.showInterstitial(admob, this, new Interstitial(){
            @Override
            public void onAdClose(boolean status) {
                startActivity(new Intent(SplashActivity.this, StartActivity.class));
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The default back handling runs first, then the whole process is terminated.
        ExitApp();
    }

    @Override
    public void onStart() {
        if (!(getApplication() instanceof MyApplication)) {
            Log.e("FAILED-->", "Failed to cast application to MyApplication.");
            return;
        }
        super.onStart();
    }

    private void openNextScreen() {
        // A stored splash value of 0 means go straight on; any other value routes through the
        // interstitial.
        if (myPref.getSplashAds()==0) {
            startActivity(new Intent(this, StartActivity.class));
            finish();
        } else {
            HomeScreen();
        }
    }
}
