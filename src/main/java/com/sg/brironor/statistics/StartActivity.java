/*
 * Shows a full-screen splash ad at launch, then opens another activity whose class name is read by
 * reflection, and finishes itself. onCreate copies ad IDs from the ad module's BuildConfig into
 * Constants, initializes the SDK with them, finds the container and requests the splash ad with a
 * 3000 ms timeout. Errors, timeouts, a missing ad or view, a skip and the end of the countdown all
 * lead to goToMainActivity. onStop sets mForceGoMain, so coming back to this screen, for example
 * after an ad click opened another page, moves straight on.
 */
package com.sg.brironor.statistics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * 穿山甲开屏页，广告结束后跳转到 BuildConfig.MAIN_ACTIVITY 指定的页面
 */
public class StartActivity extends Activity {
    /**
     * Tag used only by the Log.d calls in the ad callbacks.
     */
    private static final String TAG = "SplashActivity";


    /**
     * Created in onCreate only after TTAdSdk.init has run; used only by loadSplashAd.
     */
    private TTAdNative mTTAdNative;
    private boolean mIsExpress = false; //是否请求模板广告
    /**
     * False until the first onStop, so the first onResume does not skip the splash.
     */
    private boolean mForceGoMain;
    /**
     * Must be found before the ad arrives, because onSplashAdLoad adds the ad view to it.
     */
    private FrameLayout mSplashContainer;

    /**
     * Milliseconds passed as the request timeout to loadSplashAd; when it runs out, onTimeout
     * fires and the app moves on.
     */
    private static final int AD_TIME_OUT = 3000;

    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        // Must come before TTAdSdk.init, because init reads Constants.APP_ID, which initData
        // fills.
        initData();
        showLog("ApplicationInitAd init");
        TTAdSdk.init(this,
               new TTAdConfig.Builder()
                        .appId(Constants.APP_ID)
                        .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                        .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                        .supportMultiProcess(false)//是否支持多进程，true支持
                        .build());



        showLog("ApplicationInitAd end");

        // The layout and id come from the ad module's R class, not this package's.
        setContentView(com.sg.brironor.chuanshanjiaad.R.layout.activity_splash);
        mSplashContainer = findViewById(com.sg.brironor.chuanshanjiaad.R.id.splash_container);
        //创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        //加载广告
        loadSplashAd();
    }
    /**
     * Reads six static String fields from the ad module's BuildConfig by reflection into
     * Constants. A single catch covers all of them, so if one read fails, the fields before it
     * keep their new values and the rest keep what they held.
     */
    private void initData() {
        try {
            // get(null) works only because the field is static; a non-String value throws
            // ClassCastException, which is also caught below.
            Constants.APP_ID = (String) Class.forName("com.sg.brironor.chuanshanjiaad.BuildConfig").getField("APP_ID").get(null);
            Constants.SPLASH_ID = (String) Class.forName("com.sg.brironor.chuanshanjiaad.BuildConfig").getField("SPLASH_ID").get(null);
            Constants.BANNER_POS_ID = (String) Class.forName("com.sg.brironor.chuanshanjiaad.BuildConfig").getField("BANNER_POS_ID").get(null);
            Constants.INTERSTITIAL_POS_ID = (String) Class.forName("com.sg.brironor.chuanshanjiaad.BuildConfig").getField("INTERSTITIAL_POS_ID").get(null);
            Constants.RWDVd_POS_ID = (String) Class.forName("com.sg.brironor.chuanshanjiaad.BuildConfig").getField("RWDVd_POS_ID").get(null);
            Constants.orientation = (String) Class.forName("com.sg.brironor.chuanshanjiaad.BuildConfig").getField("orientation").get(null);

            showLog("APP_ID:" + Constants.APP_ID +"   orientation:"+ Constants.orientation +  "  SPLASH_ID:" + Constants.SPLASH_ID
            + "   INTERSTITIAL_POS_ID:" + Constants.INTERSTITIAL_POS_ID
                    + "  BANNER:"+Constants.BANNER_POS_ID
                    + "  RWDVd_POS_ID:"+Constants.RWDVd_POS_ID
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // Returning after a stop means the user has left the splash, for example for an ad landing
        // page, so the app moves on instead of waiting for ad callbacks.
        if (mForceGoMain) {
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Set after super.onStop so that the next onResume forwards to the target.
        mForceGoMain = true;
    }

    private void loadSplashAd() {
        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = null;
        // Nothing in this class sets mIsExpress to true, so the image-size request below is the
        // one sent.
        if (mIsExpress) {
            //个性化模板广告需要传入期望广告view的宽、高
            adSlot = new AdSlot.Builder()
                    .setCodeId(Constants.SPLASH_ID)
                    .setExpressViewAcceptedSize(1080, 1920)
                    .build();
        } else {
            // Asks for ad images sized 1080 by 1920 pixels.
            adSlot = new AdSlot.Builder()
                    .setCodeId(Constants.SPLASH_ID)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        }

        //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                // String.valueOf turns a null message into the text "null".
                Log.d(TAG, String.valueOf(message));
                showLog(message);
                goToMainActivity();
            }

            @MainThread
            @Override
            public void onTimeout() {
                showLog("开屏广告加载超时");
                goToMainActivity();
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(TAG, "开屏广告请求成功");
                // A null ad is treated like a failed load.
                if (ad == null) {
                    goToMainActivity();
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The view is attached only if the ad view and container exist and the activity is
                // not already finishing; otherwise the app moves on. The interaction listener
                // below is still registered in both cases.
                if (view != null && mSplashContainer != null && !StartActivity.this.isFinishing()) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                } else {
                    goToMainActivity();
                }
                //设置开屏广告交互监听
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "onAdClicked");
                        showLog("开屏广告点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "onAdShow");
                        showLog("开屏广告展示");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "onAdSkip");
                        showLog("开屏广告跳过");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "onAdTimeOver");
                        showLog("开屏广告倒计时结束");
                        goToMainActivity();
                    }
                });
                // 下载类广告
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Makes the "downloading" message print once per listener, however many
                        // progress callbacks arrive.
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                showLog("下载中...");
                                hasShow = true;
                            }

                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            showLog("下载暂停...");

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            showLog("下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            showLog("下载完成...");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            showLog("安装完成...");
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }
    /**
     * 跳转到主页面
     */
    private void goToMainActivity() {


        try {
            // Re-read on every jump; if reflection fails, Constants.MAIN_ACTIVITY keeps whatever
            // value it already had.
            Constants.MAIN_ACTIVITY = (String) Class.forName("com.sg.brironor.chuanshanjiaad.BuildConfig").getField("MAIN_ACTIVITY").get(null);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        showLog("Constants.MAIN_ACTIVITY::"+ Constants.MAIN_ACTIVITY);
        Intent intent = new Intent();

        // setClassName with a Context resolves the class name inside this app's package.
        intent.setClassName(this, Constants.MAIN_ACTIVITY);
        startActivity(intent);
        //跳转后销毁当前页
        this.finish();
    }

    /**
     * Writes to standard error.
     */
    private void showLog(String msg) {
        // Every message is prefixed so splash logs can be filtered in standard error.
        System.err.println("chuanshanjia:"+msg);
    }
}
