/*
 * Connects one ad SDK to the UnityADAdapter contract: showAd picks a banner, a full-screen video
 * or a rewarded video by integer type, and each path creates a TTAdNative, builds an AdSlot from
 * Constants and loads asynchronously. Each ad is shown from the SDK's load, render or cache
 * callback, not from the show call itself. initAd must run first, because those callbacks and
 * dismissAd use the static activity it stores. Banner state, meaning the host layout, its shared
 * layout params and the current express ad, is reused across calls. For rewarded videos,
 * sgcallback and two flags that are reset on every load decide what onAdClose reports.
 */
package com.sg.brironor.statistics;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.sg.brironor.pay.UnityADAdapter;
import com.sg.brironor.pay.UnityAdCallback;
import com.squareup.leakcanary.RefWatcher;

import java.util.List;
import java.util.Map;

public class Chuanshanjiaad extends UnityADAdapter {
    public static RefWatcher sRefWatcher = null;
    /**
     * Current banner express ad. A newer load destroys it before replacing it, and destroy() or
     * the dislike cancel path also destroy it.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * Static and null until initAd runs. The SDK callbacks use it to show videos and toasts, and
     * dismissAd uses it, rather than the activity passed to each show method.
     */
    private static Activity activity;
    /**
     * One native loader per ad kind. Each show call creates its loader again before loading.
     */
    private TTAdNative mTTAdNativeBanner,mTTAdNativeFullVideo,mTTAdNativeRewardVideo;
    /**
     * Created once and attached to the window's decor view. Every later banner is rendered into
     * it.
     */
    private FrameLayout bannerLayout;
    /**
     * One object serves as the params that attach bannerLayout and also as the params for the
     * rendered view inside it. Width changes made after load or error therefore apply to both.
     */
    FrameLayout.LayoutParams layoutParams;
    FrameLayout mAdContainer;
    /**
     * Set when a banner loads, so the render callbacks can log the elapsed milliseconds.
     */
    private long startTime = 0;
    /**
     * Screen size, read again on every showBanner. w becomes the banner host width.
     */
    static int w,h;
    private Handler handler;
    /**
     * Cleared when a video loads and set when it is cached. Each cached callback sets it just
     * before its own check.
     */
    private boolean mIsLoaded = false;

    /**
     * Lets each download-active message appear only once. The three download listeners share it,
     * and only the video listeners' onIdle clears it.
     */
    private boolean mHasShowDownloadActive = false;
    /**
     * Holds a loaded rewarded ad until its cache callback shows it. After that it is nulled so the
     * ad is shown only once.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    private TTFullScreenVideoAd mttFullVideoAd;

    /**
     * Receives the rewarded-video outcome. Only showAd type 2 sets it, so a direct showVideoAd
     * call reports to whichever callback was stored last.
     */
    UnityAdCallback sgcallback;

    /**
     * Set by onVideoComplete and cleared at each rewarded load. onAdClose reads it to choose
     * between click and failed.
     */
    boolean isVideoComplete = false;

    /**
     * Set in onVideoError, which has already reported the failure, so onAdClose does not report it
     * again.
     */
    boolean isVideoError = false;


    /**
     * The cast throws ClassCastException if the context is not an Activity. The handler is bound
     * to the main looper.
     */
    private void init(Context context){
        activity = (Activity)context;
        handler = new Handler(Looper.getMainLooper());
    }

    private void showInterstitialAd(Activity activity, UnityAdCallback callback) {
    }

    /**
     * Reads the screen size. Then, on the UI thread, it makes a new loader, attaches the host
     * layout if needed, sets its width and starts the load.
     */
    private void showBanner(Activity activity, final ViewGroup container) {
        w = activity.getWindowManager().getDefaultDisplay().getWidth();//获取屏幕宽度
        h = activity.getWindowManager().getDefaultDisplay().getHeight();//获取屏幕高度
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTTAdNativeBanner = TTAdSdk.getAdManager().createAdNative(activity);


                // The host is attached only once, so repeated shows reuse one layout instead of
                // stacking new ones on the decor view.
                if (bannerLayout == null) {
                    bannerLayout = new FrameLayout(activity);
                    mAdContainer = (FrameLayout) activity.getWindow().getDecorView();
                    layoutParams = getLayoutParams();
                    mAdContainer.addView(bannerLayout,
                            layoutParams);
                }
                // The width is in pixels from the default display. For example, a 1080-pixel-wide
                // screen gives a 1080-pixel host, and a later load error resets it to 0.
                layoutParams.width = w;
                // Asks for an express view sized 1280 by 90. The slot built below takes its code
                // id from Constants.BANNER_POS_ID.
                loadExpressAd(Constants.BANNER_POS_ID, 1280,  90);
            }
        });
    }

    /**
     * Full width, wrap-content height and bottom-left gravity keep the banner along the bottom of
     * the decor view. Each call returns a new object.
     */
    public static FrameLayout.LayoutParams getLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        return layoutParams;
    }


    private void loadExpressAd(String codeId, int expressViewWidth, int expressViewHeight) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.BANNER_POS_ID)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .build();

        mTTAdNativeBanner.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                showT("onError:" + code + "  message:" + message);
                // Collapses the host to zero width after a failed load. The next showBanner
                // restores the width to w.
                layoutParams.width = 0;
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // On an empty or null result, any earlier banner stays in place.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Destroys the previous ad before the field is overwritten, so it is not left
                // alive without a reference.
                if (mTTAd != null) {
                    mTTAd.destroy();
                }
                mTTAd = ads.get(0);
                // 30 * 1000 gives 30000 ms between slides of the carousel.
                mTTAd.setSlideIntervalTime(30 * 1000);
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                showT("load success!");


                // Rendering is asynchronous. The view arrives in onRenderSuccess, which adds it to
                // bannerLayout.
                mTTAd.render();
            }
        });
    }

    /**
     * Attaches the interaction listener and the default-style dislike handling. It adds a download
     * listener only when the ad's interaction type is download.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                showT("onAdClicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                showT("onAdShow");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // Logs the time since load. For example, a render that fails 250 ms after
                // onNativeExpressAdLoad logs "render fail:250".
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
                showT("onRenderFail");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime));
               showT("onRenderSuccess");
                // The rendered view goes into bannerLayout, in place of the one before.
                bannerLayout.removeAllViews();
                bannerLayout.addView(view, layoutParams);
            }
        });
        //dislike设置
        bindDislike(ad, false);
        // Ads that are not download ads return here without a download listener.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                showT("onIdle 点击开始下载");

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // This listener's onIdle does not clear the flag. After a video listener has set
                // it, this message stays hidden until a video's onIdle clears it.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    showT("onDownloadActive下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                TToast.show(activity,"下载暂停，点击继续",Toast.LENGTH_LONG);
                showT("onDownloadPaused 下载暂停，点击继续");

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                TToast.show(activity,"下载失败，点击重新下载",Toast.LENGTH_LONG);
                showT("onDownloadFailed 下载失败，点击重新下载");

            }

            @Override
            public void onInstalled(String fileName, String appName) {
                TToast.show(activity,"安装完成，点击图片打开",Toast.LENGTH_LONG);
                showT("onInstalled 安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                TToast.show(activity,"点击安装",Toast.LENGTH_LONG);
                showT("onDownloadFinished 点击安装");

            }
        });
    }


    /**
     * With customStyle true, it builds a DislikeDialog from the ad's filter words and does nothing
     * if there are none. Otherwise it uses the SDK's template callback. The only call here passes
     * false.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(activity, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                     showT("点击 " + filterWord.getName());
                    if (mAdContainer != null) {
                        mAdContainer.removeAllViews();
                    }
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                 showT("点击 " + value);

                //用户选择不喜欢原因后，移除广告展示
                if (bannerLayout != null) {
                    bannerLayout.removeAllViews();
                }
            }

            @Override
            public void onCancel() {
                 showT("ad.setDislikeCallback onCancel 点击取消1111 ");
                // Cancelling also removes the banner view and destroys the current ad, so the next
                // showBanner starts from a fresh load.
                if (bannerLayout != null) {
                    bannerLayout.removeAllViews();
                }
                mTTAd.destroy();

            }
            @Override
            public void onRefuse() {
            }


        });


    }

    /**
     * On the UI thread, it requests any needed permissions, creates the loader from the
     * application context and picks orientation from Constants.orientation.
     */
    private void showFullVideoAd(Activity activity, final UnityAdCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TTAdManager ttAdManager = TTAdSdk.getAdManager();

                ttAdManager.requestPermissionIfNecessary(activity);


                mTTAdNativeFullVideo = ttAdManager.createAdNative(activity.getApplicationContext());


                // The comparison is exact and case-sensitive. "landscape" requests HORIZONTAL, and
                // any other value, including the default empty string, requests VERTICAL.
                if (Constants.orientation.equals("landscape")) {

                    loadAd_FullVideo(Constants.RWDVd_POS_ID, TTAdConstant.HORIZONTAL);
                } else {

                    loadAd_FullVideo(Constants.RWDVd_POS_ID, TTAdConstant.VERTICAL);
                }

            }
        });

    }

    /**
     * The slot's code id comes from Constants.INTERSTITIAL_POS_ID. The load callback stores the ad
     * and binds its listeners, and the cache callback shows it at once.
     */
    private void loadAd_FullVideo(String codeId, int orientation) {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.INTERSTITIAL_POS_ID)
                .setOrientation(orientation)
                .build();
        //请求广告，调用插全屏屏广告异步请求接口，加载插全屏屏广告
        mTTAdNativeFullVideo.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                showT("onError:" + code + "  " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {


                showT("onFullScreenVideoAdLoad");
                // Stores the ad for the cache callback and marks it not yet cached.
                mttFullVideoAd = ad;
                mIsLoaded = false;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {

                        // Records the show time in adcurrentTimeMillis.
                        adcurrentTimeMillis = System.currentTimeMillis();
                        showT("onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        showT("onAdVideoBarClick");


                    }

                    @Override
                    public void onAdClose() {

                        showT("onAdClose");




                    }

                    @Override
                    public void onVideoComplete() {

                        showT("onVideoComplete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        showT("onSkippedVideo");


                    }
                });
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // Clearing the flag here lets the next active download show its toast
                        // again.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            TToast.show(activity,"下载中，点击下载区域暂停",Toast.LENGTH_LONG);
                            showT("onDownloadActive");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        TToast.show(activity,"下载暂停，点击下载区域继续",Toast.LENGTH_LONG);
                        showT("onDownloadPaused");

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        TToast.show(activity,"下载失败，点击下载区域重新下载",Toast.LENGTH_LONG);
                        showT("onDownloadFailed");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        TToast.show(activity,"下载完成，点击下载区域重新下载",Toast.LENGTH_LONG);
                        showT("onDownloadFinished");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        TToast.show(activity,"安装完成，点击下载区域打开",Toast.LENGTH_LONG);
                        showT("onInstalled");
                    }
                });

            }

            @Override
            public void onFullScreenVideoCached() {
                mIsLoaded = true;
                showT("onFullScreenVideoCached");

                // The ad is shown on cache and the field is nulled, so a repeated cache callback
                // cannot show the same ad twice.
                if (mttFullVideoAd != null && mIsLoaded) {
                    mttFullVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                    mttFullVideoAd = null;
                }

            }
        });

    }


    /**
     * Unlike the full-screen path, this runs on the caller's thread and does not post to the UI
     * thread. It uses the same landscape or vertical rule.
     */
    public void showVideoAd(Activity activity, final UnityAdCallback callback) {
        TTAdManager ttAdManager = TTAdSdk.getAdManager();

        ttAdManager.requestPermissionIfNecessary(activity);


        mTTAdNativeRewardVideo = ttAdManager.createAdNative(activity.getApplicationContext());


        if (Constants.orientation.equals("landscape")) {

            loadAd_Video(Constants.RWDVd_POS_ID, TTAdConstant.HORIZONTAL);
        } else {

            loadAd_Video(Constants.RWDVd_POS_ID, TTAdConstant.VERTICAL);
        }

    }

    /**
     * Both flags are reset before every request, so a previous video's completion or error cannot
     * decide this video's close result.
     */
    private void loadAd_Video(String codeId, int orientation) {
        //创建广告请求参数AdSlot

        isVideoComplete = false;
        isVideoError = false;


        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.RWDVd_POS_ID)
                .setOrientation(orientation)
                .build();
        mTTAdNativeRewardVideo.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                showT("onError:" + code + "  " + message);
                // A failed load is reported at once through sgcallback with the SDK message.
                sgcallback.failed(message);
            }

            @Override
            public void onRewardVideoCached() {
                mIsLoaded = true;
                showT("onRewardVideoCached");

                // The ad is shown immediately from the cache callback and then nulled, so it is
                // shown at most once.
                if (mttRewardVideoAd != null && mIsLoaded) {
                    mttRewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    mttRewardVideoAd = null;
                }
            }


            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {

                showT("onRewardVideoAdLoad");
                // The ad is stored and marked uncached before its listeners are set.
                // onRewardVideoCached then finds it non-null and shows it.
                mIsLoaded = false;
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {



                        showT("onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        showT("onAdVideoBarClick");

                    }

                    @Override
                    public void onAdClose() {
                        //在广告关闭时回调，如果视屏没有播放完成，不能给与奖励
                        showT("rewardVideoAd close:" + isVideoComplete);
                        // The reward is granted only if the video played to completion before
                        // close. A skipped video closes with failed("shibai"); after a playback
                        // error, which has reported it already, close reports nothing.
                        if (isVideoComplete){
                            sgcallback.click();
                        }else if (!isVideoError) {
                            sgcallback.failed("shibai");
                        }


                    }

                    @Override
                    public void onVideoComplete() {
                        showT("rewardVideoAd complete");
                        isVideoComplete = true;
                    }

                    @Override
                    public void onVideoError() {
                        showT("rewardVideoAd error");

                        // The failure is reported first and then flagged, so the later onAdClose
                        // sees isVideoError and stays silent. An error followed by close therefore
                        // yields exactly one failed call.
                        sgcallback.failed("shibai");
                        isVideoError = true;
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                        showT("onRewardVerify:" + logString);

                    }

                    @Override
                    public void onSkippedVideo() {
                        showT("onSkippedVideo");
                    }

                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            TToast.show(activity,"下载中，点击下载区域暂停",Toast.LENGTH_LONG);
                            showT("onDownloadActive");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        TToast.show(activity,"下载暂停，点击下载区域继续",Toast.LENGTH_LONG);
                        showT("onDownloadPaused");

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        TToast.show(activity,"下载失败，点击下载区域重新下载",Toast.LENGTH_LONG);
                        showT("onDownloadFailed");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        TToast.show(activity,"下载完成，点击下载区域重新下载",Toast.LENGTH_LONG);
                        showT("onDownloadFinished");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        TToast.show(activity,"安装完成，点击下载区域打开",Toast.LENGTH_LONG);
                        showT("onInstalled");
                    }
                });

            }

        });

    }

    /**
     * Destroys only the banner ad. Video ads are not kept once they are shown.
     */
    private void destroy() {
        if (mTTAd != null) {
            mTTAd.destroy();
        }

    }



    @Override
    public void initAd(Object activity) {
        init((Activity) activity);
    }

    @Override
    public void ApplicationInitAd(Object application) {
    }

    @Override
    public void showAd(int adType, Map<String, Object> param, UnityAdCallback callback) {

        switch (adType) {
            case 0:
                showBanner((Activity) param.get("activity"), (ViewGroup) param.get("container"));
                break;
            case 1:
                 showT("TYPE_INTERSTITIAL");
                showFullVideoAd((Activity) param.get("activity"), callback);
                break;
            case 2:

                // Stored before loading starts, because the asynchronous rewarded callbacks read
                // the field rather than the parameter.
                sgcallback = callback;

                showVideoAd((Activity) param.get("activity"), callback);
                break;
            default:
                break;
        }

    }

    @Override
    public void dismissAd(int adType) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerLayout != null) {
                    bannerLayout.removeAllViews();
                }
            }
        });
    }

    @Override
    public void destroyAd() {
        destroy();
    }

    /**
     * Rounds to the nearest pixel for positive values. For example, 50 dp at density 3.0 gives
     * 150.5, which truncates to 150.
     */
    private static int dp2px(Context ctx, float dpValue) {
        float density = ctx.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * Every event log in this class goes to standard error with a fixed prefix.
     */
    public void showT(String str) {
        System.err.println("chuanshanjia:" + str);
    }


}
