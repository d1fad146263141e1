/*
 * Holds one static Activity reference, which stays null until it is assigned.
 */
package demo;

import android.app.Activity;

/**
 * The game's JS side reaches the activity through this field; MainActivity sets it in onCreate.
 */
public class JSBridge {
    public static Activity mMainActivity;
}
