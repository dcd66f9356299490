/*
 * Routes ad requests to a Chuanshanjiaad delegate, gated by remote config values read through
 * unity's getConfig. showAd re-reads every flag on each call and acts only when "gdt" is "1".
 * Banners and videos then go straight to the delegate when "ad360" is "1". Interstitials are
 * posted to a Timer with a 1 s delay and pass through showMiAd, which rejects them if the last ad
 * was less than jiangeTime ago. showADBanner starts one repeating timer task that shows the banner
 * again while bannerClose is false, and dismissAd and destroyAd set that flag. initAd must run
 * before any timer use, because it creates the Timer.
 */
package com.sg.brironor.statistics;

import android.content.Context;

import com.sg.brironor.pay.Unity;
import com.sg.brironor.pay.UnityADAdapter;
import com.sg.brironor.pay.UnityAdCallback;
import com.sg.brironor.pay.UnityAdInterface;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class UnityAd extends UnityADAdapter {


    /**
     * Receives every ad call this adapter forwards; created with the instance, so
     * ApplicationInitAd can reach it before initAd.
     */
    private UnityAdInterface ad = new Chuanshanjiaad();


    @Override
    public void ApplicationInitAd(Object application) {
        ad.ApplicationInitAd(application);
    }

    @Override
    public void initAd(Object activity) {
        showTest("initAd:");
        // The argument must be a Context, or this cast throws ClassCastException.
        context = (Context) activity;
        ad.initAd(activity);
        // Until this runs, timer is null, and scheduling an interstitial or banner throws
        // NullPointerException.
        timer = new Timer();
    }

    Context context;

    int adtime;
    /**
     * Parsed from "closeRate" on each showAd, 0 when absent.
     */
    int closeRate;
    /**
     * Minimum milliseconds since the delegate's last ad time, checked by isOppoTooshort; 5000 when
     * "adClose3" is absent.
     */
    int jiangeTime;
    /**
     * Minimum milliseconds between banner shows in the repeating task; 10000 when "bannerTime" is
     * absent.
     */
    int bannerDelay;
    int bannerRestart;
    Timer timer;
    boolean isAd;
    boolean isGdt;
    boolean isGdt3;
    boolean isDouble;
    boolean isAdClose;
    boolean isAdCancel;
    boolean isgdt3Inserter;
    boolean startgame;
    /**
     * Starts at 0 and becomes 1 when "startgame" is not "0" or an interstitial closes; no code
     * here sets it back to 0.
     */
    int inserADDownState = 0;
    int firstIn = 0;
    int index = 1;
    int clicktimeMax; // 顺位最大次数
    int gdtClicktime;
    int clicktime;
    boolean isFirst;
    /**
     * Starts at 0, so the first banner tick shows at once whenever bannerDelay is below the
     * current epoch time.
     */
    long bannershowTime;
    long bannerCloseTime;

    @Override
    public void showAd(int adType, Map<String, Object> params, UnityAdCallback callback) {

        // Config is read on each call, so changed values take effect on the next showAd.
        isAdClose = ("1".equals(((Unity) unity).getConfig("adClose1")));
        // 两次插屏之间的最小间隔（毫秒）
        if (((Unity) unity).getConfig("adClose3") == null) {
            jiangeTime = 5000;
        } else {
            // A non-numeric value throws NumberFormatException out of showAd; the same holds for
            // each parseInt below.
            jiangeTime = Integer.parseInt(((Unity) unity).getConfig("adClose3"));
        }

        isgdt3Inserter = ("1".equals(((Unity) unity).getConfig("mwpay")));
        startgame = ("0".equals(((Unity) unity).getConfig("startgame")));
        if (!startgame && inserADDownState == 0) {
            inserADDownState = 1;
        }


        if (((Unity) unity).getConfig("dialTime") == null) {
            clicktimeMax = 2;
        } else {
            clicktimeMax = Integer.parseInt(((Unity) unity).getConfig("dialTime"));
            // A configured value below 1 is raised to 1; for example "0" becomes 1.
            if (clicktimeMax < 1) {
                clicktimeMax = 1;
            }
        }


        startgame = ("0".equals(((Unity) unity).getConfig("startgame")));


        if (!startgame && inserADDownState == 0) {
            inserADDownState = 1;
        }


        isAdCancel = ("1".equals(((Unity) unity).getConfig("huoyue")));
        showTest("showAd:" + adType);

        isAd = ("1".equals(((Unity) unity).getConfig("ad360")));

        isGdt = ("1".equals(((Unity) unity).getConfig("gdt")));


        isGdt3 = ("1".equals(((Unity) unity).getConfig("exitgame")));


        isDouble = ("1".equals(((Unity) unity).getConfig("load")));


        if (((Unity) unity).getConfig("closeRate") == null) {
            closeRate = 0;
        } else {
            closeRate = Integer.parseInt(((Unity) unity).getConfig("closeRate"));

        }


        if (((Unity) unity).getConfig("bannerTime") == null) {
            bannerDelay = 10000;
        } else {
            bannerDelay = Integer.parseInt(((Unity) unity).getConfig("bannerTime"));

        }

        if (((Unity) unity).getConfig("bannerTime2") == null) {
            bannerRestart = 30000;
        } else {
            bannerRestart = Integer.parseInt(((Unity) unity).getConfig("bannerTime2"));

        }

        isBanner = ("1".equals(((Unity) unity).getConfig("kbz1")));

        showTest("isAd:" + isAd + "   isGdt:" + isGdt + "    isGdt3:" + isGdt3 + "    isDouble:" + isDouble + "   closeRate:" + closeRate + "   jiangeTime:" + jiangeTime
                + "  startgame:" + startgame + "  inserADDownState:" + inserADDownState+"    bannerDelay:"+bannerDelay+"     "+bannerRestart);

        // If "gdt" is not "1", no ad is shown and the callback is never called.
        if (isGdt) {

            switch (adType) {
                case 0: // banner
                    if (isAd) {
                        ad.showAd(adType, params, callback);
                    }
                    break;
                case 1: // 插屏
                    // Runs after 1000 ms on the Timer's background thread, not the main thread;
                    // each call schedules its own task.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            showMiAd(adType, params, callback);
                            System.out.println("schedule time：");
                        }
                    }, 1000);
                    break;
                case 2: // 视频
                    showTest("TYPE_VIDEO");
                    if (isAd) {

                        ad.showAd(adType, params, callback);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    boolean bannerClose = false;
    boolean isOne = false;
    boolean  isBanner;

    /**
     * Resets bannerClose, so a dismissed banner resumes, but schedules the task only once per
     * instance. Ticks come every 10000 ms, so the real gap is bannerDelay rounded up to the next
     * tick; with bannerDelay 15000, shows happen at 0 s, 20 s, 40 s and so on.
     */
    public void showADBanner(int adType, Map<String, Object> params, UnityAdCallback callback) {
        bannerClose = false;
        if (!isOne) {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {

                    long bannerjiange = System.currentTimeMillis() - bannershowTime;

                    if (bannerjiange >= bannerDelay && !bannerClose) {
                        bannershowTime = System.currentTimeMillis();

                        ad.showAd(adType, params, new UnityAdCallback() {
                            @Override
                            public void failed(String msg) {

                            }

                            @Override
                            public void completed() {

                            }

                            @Override
                            public void close() {
                                // Restarting the clock on close makes the next show wait a full
                                // bannerDelay from the close.
                                bannershowTime = System.currentTimeMillis();

                            }

                            @Override
                            public void click() {

                            }
                        });
                        showTest("TYPE_BANNER schedule time：" +  bannerClose);
                    }
                }
            }, 1, 10000);
            isOne = true;
        }
    }

    public boolean isOppoTooshort() {
        // Example: with jiangeTime 5000 and the last ad shown 3000 ms ago, 3000 < 5000 gives true
        // and the interstitial fails with "too short".
        boolean isAdTooshort = (System.currentTimeMillis() - ad.getAdcurrentTimeMillis()) < jiangeTime;
        showTest("isAdTooshort " + isAdTooshort);
        return isAdTooshort;
    }

    boolean isadclick =false;
    void showMiAd(int adType, Map<String, Object> params, UnityAdCallback callback) {

        // Reset on each request, so only a click on this interstitial holds back its later
        // failure.
        isadclick = false;
        showTest("showAd ");


        if (adType == 1) {


            // When "kbz2" is "1", the interstitial is dropped without calling the callback.
            boolean noInInterstitital = "1".equals(((Unity) unity).getConfig("kbz2"));
            showTest("noInInterstitital:" + noInInterstitital);

            if (!noInInterstitital) {
                if (isOppoTooshort()) {
                    callback.failed("too short");
                } else {


                    ad.showAd(adType, params, new UnityAdCallback() {
                        @Override
                        public void failed(String msg) {
                            showTest("failed" + msg);
                            // A failure reported after the user clicked is not passed on to the
                            // caller.
                            if (!isadclick) {
                                callback.failed(msg);
                            }
                        }

                        @Override
                        public void completed() {
                            showTest("completed");
                        }

                        @Override
                        public void close() {
                            showTest("close");
                            callback.close();

                            if (inserADDownState == 0) {
                                // Closing an interstitial marks the state as 1 if it was still 0.
                                inserADDownState = 1;
                            }

                        }

                        @Override
                        public void click() {
                            showTest("click");
                            callback.click();
                            isadclick = true;

                        }
                    });
                }
            }

        } else {
            // Every type other than interstitial goes to the delegate unchanged, with the caller's
            // callback.
            ad.showAd(adType, params, callback);
        }

    }

    /**
     * 关闭广告回调接口
     */
    @Override
    public void dismissAd(int adType) {

        // Only banners are dismissed, and only when "ad360" is on or the banner task has been
        // started. The timer keeps ticking, but bannerClose stops it from showing again.
        if (adType == 0) {

            if (isAd || isOne) {

                ad.dismissAd(adType);

                bannerClose = true;
            }
        }
    }

    @Override
    public void destroyAd() {
        ad.destroyAd();

        // The timer is not cancelled; the flag only keeps its task from showing banners.
        bannerClose = true;
    }

    @Override
    public String getAdName() {
        return "chuanshanjia";
    }

    // 测试输出
    public void showTest(String s) {
        // Prefixes adapter logs written to standard error.
        System.err.println("chuanshanjia ad:" + s);
    }


}
