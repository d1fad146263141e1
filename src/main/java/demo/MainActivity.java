/*
 * Hosts the LayaAir game engine in a full-screen activity. onCreate shows a splash dialog, builds
 * the engine plugin and makes its view the content, then hands the activity to AdSdkUtil and reads
 * a stored privacy-consent flag before configuring the ad SDK. The isLoad flag decides whether
 * pause, resume and destroy reach the plugin. An update check runs through checkApkUpdate, which
 * asks the user to open network settings when offline and runs again from onActivityResult. The
 * back key calls AdSdkUtil.loadVideoAd and leaves exiting to the game-center SDK's exit callback.
 */
package demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.Process;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;

import androidx.multidex.MultiDex;

import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;

import java.io.InputStream;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.conch.LayaConch5;
import layaair.game.config.config;

public class MainActivity extends Activity
{

	/**
	 * Request code for the network-settings screen, and also the result value that means the
	 * update check passed; onActivityResult and the one-argument checkApkUpdate both compare
	 * against it.
	 */
	public static final int AR_CHECK_UPDATE = 1;


	/**
	 * Static and public, so other classes can reach the splash dialog of the most recently created
	 * activity.
	 */
	public static SplashDialog mSplashDialog;
	public SharedPreferences preferences;
	private IPlugin mPlugin = null;
	private IPluginRuntimeProxy mProxy = null;
	/**
	 * isLoad turns true only at the end of initEngine, so lifecycle callbacks skip the plugin
	 * until it exists.
	 */
	boolean isLoad = false, isExit = false;
	/**
	 * Read once when the activity is constructed; an unset property falls back to 0, which makes
	 * this false.
	 */
	boolean isFoldDisplay = (SystemPropertiesProxy.Instance().getIntMethod("persist.sys.muiltdisplay_type", 0) == 2);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		MultiDex.install(this);
		AdSdkUtil.hideBar();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Set before the engine starts, so JSBridge can reach this activity from the moment the
		// engine runs.
		JSBridge.mMainActivity = this;
		// Must come before initSDK, which reads the consent flag from these preferences through
		// getInfo.
		preferences = getSharedPreferences("login", Context.MODE_PRIVATE);
		mSplashDialog = new SplashDialog(this);
		mSplashDialog.showSplash();
		// initEngine sets the engine view as content, and addMainView runs after it, so AdSdkUtil
		// receives the activity once that view is in place.
		initEngine();
		addMainView();
		initSDK();
		AdSdkUtil.hideBar();
	}

	public void initSDK() {
		// The flag is stored as a string. "1" configures the ad SDK, while "0" skips it and is
		// also the default when nothing is stored. A value that is not an integer makes parseInt
		// throw.
		int isAgree = Integer.parseInt(getInfo());
		if (isAgree == 1) {
			MiMoNewSdk.setDebugLog(false);
			MiMoNewSdk.setStaging(false);
		}
	}

	public String getInfo() {
		return preferences.getString("isAgreePrivacy", "0");
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The last value is the integer quotient of width by height, e.g. 800/360 logs 2.
		AdSdkUtil.printStatusMsg("屏幕变化：onConfigurationChanged newWidth=" + newConfig.screenWidthDp+", newHeight="+newConfig.screenHeightDp+"   "+newConfig.screenWidthDp/newConfig.screenHeightDp);
		AdSdkUtil.changeShowMobel();

	}


	protected void hideBottomUIMenu()
	{
		// API levels 12 to 18 set flags on the decor view. API 19 and later write immersive
		// hide-navigation flags into the window attributes. API 11 and below change nothing.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
		{
			View v = this.getWindow().getDecorView();
			v.setSystemUiVisibility(View.GONE);
		}
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			Window _window = getWindow(); WindowManager.LayoutParams params = _window.getAttributes(); params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; _window.setAttributes(params);
		}
	}
	public void initEngine()
	{
		// Passed to the engine as the string "true" for the localize option.
		boolean _IsDebug = true;
		mProxy = new RuntimeProxy(this );
		mPlugin = new GameEngine(this );

		((LayaConch5)((GameEngine)mPlugin).mLayaGameEngine).m_pDevID = new MyDevID(this);

		mPlugin.game_plugin_set_runtime_proxy( mProxy );
		mPlugin.game_plugin_set_option("localize", _IsDebug+"");
		mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.js");
		mPlugin.game_plugin_init( 3 );
		setContentView( mPlugin.game_plugin_get_view() );
		isLoad = true;
	}




	public boolean isOpenNetwork(Context context) {
		// When the config turns network checking off, this reports online, so checkApkUpdate skips
		// the settings dialog.
		if(!config.GetInstance().m_bCheckNetwork){
			return true;
		}
		ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Needs an active network that is both available and connected; no active network counts
		// as offline.
		if (connManager.getActiveNetworkInfo() != null && connManager.getActiveNetworkInfo().isAvailable() && connManager.getActiveNetworkInfo().isConnected()) {
			return true;
		}
		return false;

	}

	public void settingNetwork(final Context context, final int requestCode){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("连接失败，请检查网络或与开发商联系").setMessage("是否对网络进行设置?");
		builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					// context must be an Activity; the result comes back through onActivityResult
					// with the given requestCode.
					Intent intent;
					// Build.VERSION.SDK is the API level as a string. Above 10 the generic
					// wireless-settings action is used, while older versions open the settings
					// component directly.
					if (Integer.valueOf(android.os.Build.VERSION.SDK).intValue() > Build.VERSION_CODES.GINGERBREAD_MR1) {
						intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
					} else {
						intent = new Intent();
						ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
						intent.setComponent(comp);
						intent.setAction("android.intent.action.VIEW");
					}
					((Activity) context).startActivityForResult(intent, requestCode);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Declining finishes the calling activity.
				dialog.cancel();
				((Activity) context).finish();
			}
		});

		AlertDialog alert = builder.create();
		// Touches outside the dialog don't dismiss it.
		alert.setCanceledOnTouchOutside(false);
		alert.show();
	}

	public void checkApkUpdate(final Context context, final ValueCallback<Integer> callback) {

		// Offline leads to the settings dialog, and returning from settings runs the check again
		// through onActivityResult.
		if(isOpenNetwork(context)){
			// 是否处理在线版本；
			String strAPKConfig = config.GetInstance().getProperty("IsHandleUpdateAPK","0");
			// Any IsHandleUpdateAPK value other than "0" hands the check to AutoUpdateAPK, which
			// reports a result code through the callback; "0" reports AR_CHECK_UPDATE at once.
			if (!"0".equals(strAPKConfig)) {
				Log.e("0", "==============Java流程 checkApkUpdate");
				new AutoUpdateAPK(context, new ValueCallback<Integer>()
				{
					@Override
					public void onReceiveValue( Integer res ){
						Log.e("",">>>>>>>>>>>>>>>>>>");
						callback.onReceiveValue(res);
					}
				});
			} else {
				Log.e("0", "==============Java流程 checkApkUpdate 不许要自己管理update");
				callback.onReceiveValue(AR_CHECK_UPDATE);
			}
		}else{
			settingNetwork(context,AR_CHECK_UPDATE);
		}
	}

	public void checkApkUpdate(final Context context)
	{

		// config.ini is read from the assets folder and loaded into the config singleton before
		// the check reads its properties.
		InputStream stream = this.getClass().getResourceAsStream("/assets" + "/config.ini");
		config.GetInstance().init(stream);
		checkApkUpdate(context,new ValueCallback<Integer>()
		{
			@Override
			public void onReceiveValue( Integer res ){
				// Any result other than AR_CHECK_UPDATE finishes the activity. Example: the user
				// returns from settings with the network on and IsHandleUpdateAPK set to "0", so
				// the result is 1 and the activity stays open.
				if(res!=AR_CHECK_UPDATE) {
					finish();
				}
			}
		});
	}
	public void addMainView() {
		// The static field and the setter both receive this activity before AdSdkUtil initializes;
		// Native reads AdSdkUtil.mainActivity for its context.
		AdSdkUtil.mainActivity= this;
		AdSdkUtil.setMainActivity(this);
		AdSdkUtil.init(this);
		AdSdkUtil.initView();
	}

	public void setVis(){
		// Sticky immersive mode, together with the layout flags, lets content draw under the
		// hidden status and navigation bars.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

		//For P (Api level 28)
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.P)
		{
			// On API 28 and later, content may extend into the short-edge display cutout.
			getWindow().getAttributes().layoutInDisplayCutoutMode =WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the network-settings request runs the update check again; the result code is not
		// looked at.
		if (requestCode == AR_CHECK_UPDATE) {
			checkApkUpdate(this);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
		super.onSaveInstanceState(outState, outPersistentState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	protected void onPause()
	{
		super.onPause();
		if (isLoad)
		{
			mPlugin.game_plugin_onPause();
		}
	}
	
	protected void onResume()
	{
		super.onResume();
		if (isLoad)
		{
			mPlugin.game_plugin_onResume();
		}
	}
	
	protected void onRestart()
	{
		super.onRestart();

	}
	
	protected void onDestroy()
	{
		super.onDestroy();
		
		if (isLoad)
		{
			mPlugin.game_plugin_onDestory();
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Only exit code 10001 kills the process; any other code leaves the game running. The
			// key event is consumed, so super does not finish the activity.
			AdSdkUtil.loadVideoAd();
			MiCommplatform.getInstance().miAppExit(MainActivity.this,new OnExitListner() {
				@Override
				public void onExit(int code) {
					// 10001: exit confirmed in the Xiaomi exit dialog
					if(code == 10001){
						Process.killProcess(Process.myPid());
					}
				}
			});
			return true;
		}
		return super.onKeyDown(keyCode, event);

    }
}
