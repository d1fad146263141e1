/*
 * Engine plugin proxy whose constructor takes the activity but keeps nothing, and which declares
 * no methods beyond IPluginRuntimeProxy.
 */
package demo;

import android.app.Activity;

import layaair.game.IMarket.IPluginRuntimeProxy;

/**
 * The app's side of the engine, handed to it in MainActivity.initEngine.
 */
public class RuntimeProxy implements IPluginRuntimeProxy {
    public RuntimeProxy(Activity activity) {
    }
}
