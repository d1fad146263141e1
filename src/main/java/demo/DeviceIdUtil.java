/*
 * Static slots for the logged-in player's id and name; both stay null until a login sets them.
 */
package demo;

/**
 * Holds the player of the last successful login (AdSdkUtil.doLogin1).
 */
public class DeviceIdUtil {
    public static String playerId;
    public static String playerName;
}
