/*
 * Initializes the game-center SDK once per process with the app id and key, logs the start and the
 * success, and records in a static flag when that SDK's splash has ended.
 */
package demo;

import android.app.Application;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

public class MiAppApplication extends Application {
    public static MiAppInfo appInfo;
    /**
     * Set to true from the SDK callback and never reset in this class.
     */
    public static boolean miSplashEnd;
    @Override
    public void onCreate() {
        super.onCreate();
        appInfo = new MiAppInfo();
        appInfo.setAppId("YOUR_MI_APP_ID");
        appInfo.setAppKey("YOUR_MI_APP_KEY");
        AdSdkUtil.printStatusMsg("start Init");
        MiCommplatform.Init(this, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> permissionList, int business) {
                AdSdkUtil.printStatusMsg("Init success");
            }

            @Override
            public void onMiSplashEnd() {
                miSplashEnd = true;
            }
        });
    }
}
