/*
 * Device-id type whose constructor takes a context and keeps nothing from it.
 */
package demo;

import android.content.Context;

/**
 * The app's device-id object, put into the engine's m_pDevID by MainActivity.initEngine.
 */
public class MyDevID {
    public MyDevID(Context context) {
    }
}
