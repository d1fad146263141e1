/*
 * Acts as the static bridge between script code and the native Android SDKs. It records privacy
 * consent, drives account login, sets up the ad mediation SDK and then each ad singleton, and
 * places the ad containers that initView adds over the activity's content. mainActivity must be
 * set before nearly any method runs, and initView must run before the show and hide methods,
 * because they use the container fields it fills. UI work goes to the main thread through
 * runOnUiThread, and results go back to script code through ExportJavaFunction.CallBackToJS.
 */
package demo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.RoleData;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xxwzdld.mi.R;

import layaair.game.browser.ExportJavaFunction;

/**
 * All members are static, so this state is shared by every caller and by the ad classes that read
 * it directly.
 */
public class AdSdkUtil {//mimo内嵌广告
    /**
     * Set through setMainActivity; AgreePrivacy calls initSDK on it only when it is non-null.
     */
    private static MainActivity mactivity;//MinoAD使用
    /**
     * Used by most methods here and by the ad classes; only hideBar checks it for null first.
     */
    public static Activity mainActivity = null;
    /**
     * Flipped to true by the first doInit call and never reset.
     */
    private static boolean sInit;//是否执行了sdk初始化
    public static ViewGroup mAdContainer;///banner广告
    public static View adRootView;
    /**
     * Bound to the main looper, so work posted to it runs on the UI thread.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    public static  boolean isFirstGDT = false;//下载是否是第一次出现GDT下载
    public static boolean isOpenKPCP = false;//开屏是否在put 后台
    /**
     * Holds the last flag passed to showNativeInter.
     */
    public static boolean issetOnClickListener=true;//是否设置监听
    public static boolean isLoad = false;//是否请求广告
    public static boolean isShow = false;//原生广告是否展示出来
    /**
     * Set true by Banner when an ad is shown, and cleared by hideNative after it empties the
     * native container.
     */
    public static boolean isAdd = false;
    /**
     * True from a hideNative call until the next showNative call.
     */
    public static boolean isHide = false;
    /**
     * Set by AgreePrivacy; showVideoInter does nothing until it is true.
     */
    public static boolean isAgreePrivacy = false;//是否同意用户协议
    /**
     * Created in AgreePrivacy; savaInfo and getInfo dereference it, so they can only run after
     * that.
     */
    public static SharedPreferences preferences;//存储

    public static ViewGroup mNativeAdContainer;///原生广告
    public static View nativeadRootView;//原生广告ROOT
    public static ViewGroup mNativeInterAdContainer;   ///原生插屏广告
    public static View nativeInterAdRootView;//原生插屏广告ROOT
    /**
     * Hidden by initView and again by hideNativeInter.
     */
    public static  ViewGroup native_black;//点击后出现的黑色界面

    /**
     * Passed to MiMoNewSdk.init; the ad classes read the ids below, for example bannerId in Banner
     * and interid in Interstitialad.
     */
    public static  String appid = "YOUR_MI_APP_ID";//小米广告ID
    public static  String videoid = "YOUR_VIDEO_AD_ID";//视频ID
    public static  String nativeid = "YOUR_NATIVE_AD_ID";//原声广告ID
    public static  String nativeInterid = "YOUR_NATIVE_INTER_AD_ID";//原声插屏广告ID
    public static  String interid = "YOUR_INTER_AD_ID";//插屏广告ID
    public static  String VideoInterid = "YOUR_VIDEO_INTER_AD_ID";//视频插屏广告ID
    public static  String bannerId = "YOUR_BANNER_AD_ID";//banner广告ID
    /**
     * Last rectangle passed to showNative, truncated to whole pixels.
     */
    public static int _left = 0;
    public static int _top = 0;
    public static int _width = 0;
    public static int _height = 0;


    /**
     * Only delegates to doInit; it starts no SDK.
     */
    public static void init(Context context) {
        doInit(context);
    }

    /**
     * Guard so that repeated init calls change nothing after the first one.
     */
    private static void doInit(Context context) {
        if (!sInit) {
            sInit = true;
        }
    }



    /**
     * Records consent with MiCommplatform, then on the UI thread loads the "login" preferences,
     * runs MainActivity.initSDK once per install, starts analytics, and begins login and ad setup
     * through doLogin1.
     */
    public static  void AgreePrivacy(){

        MiCommplatform.getInstance().onUserAgreed(mainActivity);
        isAgreePrivacy = true;
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // preferences is created here, so getInfo and savaInfo can be used only from this
                // point on.
                preferences = mainActivity.getSharedPreferences("login", Context.MODE_PRIVATE);
                // The stored flag defaults to "0". On first consent "0" is read, so "1" is saved
                // and initSDK runs. On later launches "1" is read and the call is skipped.
                if (mactivity != null && Integer.parseInt(getInfo()) != 1) {
                    savaInfo("1");
                    mactivity.initSDK();
                }
                // Analytics is initialised only after consent, and automatic page collection is
                // switched on right after.
                UMConfigure.init(mainActivity.getApplicationContext(), "YOUR_UMENG_APP_KEY", "xiaomi", UMConfigure.DEVICE_TYPE_PHONE, null);
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
                // Login and ad mediation setup follow analytics, still on the UI thread.
                doLogin1();


            }
        });
    }

    /**
     * commit() writes synchronously, so a getInfo call made right after returns the new value.
     */
    public static void savaInfo(String is) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("isAgreePrivacy", is);
        editor.commit();

    }
    /**
     * Returns "0" when nothing has been saved yet.
     */
    public static String getInfo() {
        return preferences.getString("isAgreePrivacy", "0");
    }
    public static void  setMainActivity(MainActivity activity){
        mactivity = activity;
    }
    /**
     * Has an empty body, so every status message passed to it is dropped.
     */
    public static void printStatusMsg(String msg) {
    }

    /**
     * Starts login and, in the same call, initialises the mediation SDK; login results arrive
     * separately through the listener.
     */
    public static void doLogin1() {
        MiCommplatform.getInstance().miLogin(mainActivity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo micAccountInfo) {
                // Only code 0 counts as success. Codes -102, -18006, -12 and any other code only
                // log a message, so script code gets no callback on failure.
                switch (code) {
                    case 0://登陆成功
                        String uid = micAccountInfo.getUid();//用户UID
                        String sessionId = micAccountInfo.getSessionId();//用户SessionId可用来与自己的服务器做session验证
                        // Copies the uid and nickname into DeviceIdUtil's static fields before
                        // script code is told about the login.
                        DeviceIdUtil.playerId = uid;//保存玩家ID
                        String nickname = micAccountInfo.getNikename();
                        DeviceIdUtil.playerName = nickname;//保存玩家
                        mainActivity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // Sends "1" to the script login callback, then re-applies the
                                // immersive full-screen flags.
                                ExportJavaFunction.CallBackToJS(AdSdkUtil.class, "appLoginCallBack", "1");//回调登陆成功
                                hideBar();
                            }
                        });

                        printStatusMsg("登陆成功" + uid + "  " + sessionId + "  " + nickname);


                        break;

                    case -102://登陆失败
                        printStatusMsg("登陆失败1");
                        break;

                    case -18006://登录操作正在进行
                        printStatusMsg("登录操作正在进");
                        break;

                    case -12://登录取消
                        printStatusMsg("取消登录");
                        break;

                    default:
                        printStatusMsg("登陆失败");
                        break;
                }
            }

        });

        // The ad units are initialised only in onSuccess; after onFailed nothing here retries, so
        // no ad is set up.
        MiMoNewSdk.init(mainActivity, appid, "小小王者大乱斗", new MIMOAdSdkConfig.Builder()
                        .setDebug(false)
                        .setStaging(false)
                        .build(),
                new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        printStatusMsg("mediation config init success");
                        // Banner.initBanner reads mAdContainer, so initView must have run before
                        // this callback arrives.
                        Native.Instance().initAdFeed();
                        NativeInter.Instance().initAdFeed();
                        Interstitialad.Instance().init();//插屏广告
                        VideoInterstitialad.Instance().init();//视频插屏广告
                        Banner.Instance().initBanner();//banner广告
                    }

                    @Override
                    public void onFailed(int i) {
                        printStatusMsg("mediation config init failed");
                    }
                });


    }


    /**
     * Hides the status and navigation bars in sticky immersive mode; it is called after login and
     * after an interstitial closes.
     */
    public static void hideBar(){
        if (mainActivity != null) {
            mainActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
            // From API 28 the window may draw into the display cutout on short edges; setting the
            // attributes again makes the change take effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                //全面屏适配 防止刘海屏顶部遮挡
                mainActivity.getWindow().getAttributes().layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                mainActivity.getWindow().setAttributes(mainActivity.getWindow().getAttributes());
            }
        }
    }


    //向sdk发角色信息
    public static void sendRoleInfo(String roleId, String roleName, double level){
        // Only roleId, roleName and level come from the caller; the server and zone fields are
        // fixed strings. The level is stored as the text of the double, so 12 becomes "12.0".
        final RoleData data = new RoleData();
        data.setLevel(""+level);
        data.setRoleId(roleId);
        data.setRoleName(roleName);
        data.setServerId("0001");
        data.setServerName("国服1");
        data.setZoneId("z1");
        data.setZoneName("蓬莱仙岛");
        MiCommplatform.getInstance().submitRoleData(mainActivity, data);
    }

    /**
     * Kills the process at once, without finishing the activity first.
     */
    public static void ExitGame(){
        android.os.Process.killProcess(android.os.Process.myPid());
    }


    /**
     * 以下为广告接口
     *
     * @param left
     * @param top
     * @param width
     * @param height
     */
    public static void showBanner(double left, double top, double width, double height) {
        // Coordinates are truncated to ints: (12.7, 40.2, 600.9, 90) gives leftMargin 12,
        // topMargin 40 and width 600. Height is not used, because the container wraps its content.
        printStatusMsg("show banner");
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) width, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = (int) left;
                layoutParams.topMargin = (int) top;
                // The container is resized before Banner.showAd, so the ad renders into the new
                // bounds; showAd loads first if no ad is cached.
                mAdContainer.setLayoutParams(layoutParams);
                Banner.Instance().showAd();
                adRootView.invalidate();
            }
        });

    }

    public static void hideBanner() {
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shrinks the container to 1x1 at the origin and empties it rather than removing
                // it, so a later showBanner can reuse the same view.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(1, 1);
                layoutParams.leftMargin = 0;
                layoutParams.topMargin = 0;
                mAdContainer.setLayoutParams(layoutParams);
                mAdContainer.removeAllViews();//移除child
                adRootView.invalidate();
            }
        });

    }

    /**
     * Must run on the UI thread before any show or hide call. It inflates three overlay roots,
     * each full width and pinned top-left, and caches their containers in the static fields.
     */
    public static void initView() {

        adRootView = LayoutInflater.from(mainActivity.getApplicationContext()).inflate(R.layout.banner_express,null,false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        // addContentView layers each root above the existing content in the order added, so the
        // native interstitial root ends up on top.
        mainActivity.addContentView(adRootView, params);
        mAdContainer = adRootView.findViewById(R.id.express_container);
        adRootView.invalidate();
        ////原生广告root
        nativeadRootView = LayoutInflater.from(mainActivity.getApplicationContext()).inflate(R.layout.native_express,null,false);
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.gravity = Gravity.TOP | Gravity.LEFT;
        mainActivity.addContentView(nativeadRootView, params1);
        mNativeAdContainer = nativeadRootView.findViewById(R.id.express_container);
        nativeadRootView.invalidate();
        ////原生插屏广告root
        nativeInterAdRootView = LayoutInflater.from(mainActivity.getApplicationContext()).inflate(R.layout.native_inter_express,null,false);
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.TOP | Gravity.LEFT;
        mainActivity.addContentView(nativeInterAdRootView, params2);
        mNativeInterAdContainer = nativeInterAdRootView.findViewById(R.id.native_inter_container);
        native_black = nativeInterAdRootView.findViewById(R.id.native_black);
        native_black.setVisibility(View.GONE);
        nativeInterAdRootView.invalidate();
    }

    public static void showNativeInter(boolean setOnClickListener) {
        // The flag is stored on the calling thread before the request is posted, so it is already
        // set when the UI task runs.
        issetOnClickListener = setOnClickListener;
        printStatusMsg("是否设置监听："+setOnClickListener);
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NativeInter.Instance().requestAd();
            }
        });

    }

    /**
     * Unlike the other request calls, this one is not wrapped in runOnUiThread, so it runs on the
     * caller's thread.
     */
    public static void loadVideoAd() {
        RewardVideoAd.Instance().requestAd();
    }

    public static void showNative(double left, double top, double width, double height) {

        printStatusMsg("showNative requestAd");
        // Stores the truncated rectangle and clears isHide before posting the request, so both are
        // set before the posted task runs.
        _left = (int)left;
        _top = (int)top;
        _width = (int)width;
        _height = (int)height;
        isHide = false;
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Native.Instance().requestAd();
                nativeadRootView.invalidate();
            }
        });


    }

    /**
     * Uses RelativeLayout params, so the container's parent in the inflated layout must be a
     * RelativeLayout. A size of 1x1 at 0,0 is how hideNative hides it.
     */
    public static void  changeView(final  int left ,final int top,final int mWidth, final int mHeight){
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(
                                mWidth,
                                mHeight);
                params.leftMargin = left;
                params.topMargin = top;
                mNativeAdContainer .setLayoutParams(params);
            }
        });
    }
    /**
     * Same as changeView, but for the native interstitial container.
     */
    public static void  changeNativeInterView(final  int left ,final int top,final int mWidth, final int mHeight){
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(
                                mWidth,
                                mHeight);
                params.leftMargin = left;
                params.topMargin = top;
                mNativeInterAdContainer .setLayoutParams(params);
            }
        });
    }

    public static void hideNative() {
        // isHide is set before anything is posted, so code that checks it sees the hide at once.
        // The resize and the removal are two separate UI tasks that run in order.
        isHide = true;
        changeView(0, 0, 1, 1);
        printStatusMsg("hideNative:"+(mNativeAdContainer != null));
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mNativeAdContainer != null) {
                    mNativeAdContainer.removeAllViews();
                    isAdd = false;
                }
            }
        });

    }

    public static void hideNativeInter() {
        changeNativeInterView(0, 0, 1, 1);
        printStatusMsg("hideNative:"+(mNativeInterAdContainer != null));
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dark backdrop is hidden before the container is emptied.
                native_black.setVisibility(View.GONE);
                if (mNativeInterAdContainer != null) {
                    mNativeInterAdContainer.removeAllViews();
                }
            }
        });

    }

    /**
     * Opens the URL with an ACTION_VIEW intent; if no app can handle it, startActivity throws
     * ActivityNotFoundException.
     */
    public static void openUrl(String url){
        Uri uri = Uri.parse(url);
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(uri);
        mainActivity.startActivity(intent);
    }
    /**
     * Only requests the ad; Interstitialad shows it as soon as it loads.
     */
    public static void showInter(){
        Interstitialad.Instance().requestAd();
    }
    public static void showVideoInter(){
        // Ignored until consent has been given through AgreePrivacy.
        if (isAgreePrivacy){
            VideoInterstitialad.Instance().requestAd();
        }

    }

    /**
     * 是否是大屏手机
     */
    public static boolean isTablet(Context context){
        // SCREENLAYOUT_SIZE_LARGE is 3 and XLARGE is 4, so only large and xlarge screens return
        // true; a normal phone screen (2) returns false.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;

    }
    public static  void changeShowMobel(){
        mainActivity.runOnUiThread(new Runnable() {
            @Override

            public void run() {
                // Sends "1" to the script callback for a large screen and "0" otherwise.
                String s ="0";
                if (isTablet(mainActivity)){
                    s="1";
                }
                ExportJavaFunction.CallBackToJS(AdSdkUtil.class, "PlatformManger_setFixedModeSCALE_SHOWALL", s);
                printStatusMsg("是否是大屏："+ s);
            }
        });
    }

    /**
     * Has an empty body, as do CreateInteractionAd, buildConfig and the two video callbacks below.
     */
    public static void CreateSplashAD(){

    }
    public static  void CreateInteractionAd(){

    }

    private static void buildConfig(Context context) {

    }

    public static void InciteVideoeCloseCallback(String isPlayIntegrity){

    }
    public static void InciteVideoeErrorCallback(String reason){

    }

}
