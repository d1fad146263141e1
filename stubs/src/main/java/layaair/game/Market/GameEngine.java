// Stand-in for the LayaAir engine (no registry serves it): keeps its options and, in place of the
// renderer, gives a plain full-screen view; each lifecycle call is logged.
package layaair.game.Market;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.conch.LayaConch5;

public class GameEngine implements IPlugin {
    private static final String TAG = "GameEngine";
    public LayaConch5 mLayaGameEngine = new LayaConch5();
    private final Context mContext;
    private final Map<String, String> mOptions = new HashMap<>();
    private View mView;

    public GameEngine(Context context) {
        mContext = context;
    }

    @Override
    public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) {
    }

    @Override
    public void game_plugin_set_option(String key, String value) {
        mOptions.put(key, value);
    }

    @Override
    public void game_plugin_init(int flag) {
        mView = new View(mContext);
        mView.setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32));
        Log.i(TAG, "init " + flag + " " + mOptions);
    }

    @Override
    public View game_plugin_get_view() {
        return mView;
    }

    @Override
    public void game_plugin_onPause() {
        Log.i(TAG, "pause");
    }

    @Override
    public void game_plugin_onResume() {
        Log.i(TAG, "resume");
    }

    @Override
    public void game_plugin_onDestory() {
        Log.i(TAG, "destroy");
    }
}
