// Stand-in for the LayaAir engine (no registry serves it): the game's JS is not here, so each call
// is written to the Android log, tag ExportJavaFunction, as "Class.method value".
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {
    public static void CallBackToJS(Class<?> cls, String method, Object value) {
        Log.i("ExportJavaFunction", cls.getSimpleName() + "." + method + " " + value);
    }
}
