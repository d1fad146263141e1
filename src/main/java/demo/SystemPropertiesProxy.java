/*
 * Lazily created singleton that reads integer system properties by looking up
 * SystemProperties.getInt by reflection on every call and invoking it with a null receiver,
 * because the method is static.
 */
package demo;

import java.lang.reflect.Method;

/**
 * Reads Android system properties through android.os.SystemProperties, which is hidden API and so
 * is reached by reflection.
 */
public class SystemPropertiesProxy {
    private static SystemPropertiesProxy instance;

    public static SystemPropertiesProxy Instance() {
        if (instance == null) {
            instance = new SystemPropertiesProxy();
        }
        return instance;
    }

    /**
     * The default is given when the property is absent or cannot be read.
     */
    public int getIntMethod(String key, int def) {
        try {
            Method getInt = Class.forName("android.os.SystemProperties").getMethod("getInt", String.class, int.class);
            return (Integer) getInt.invoke(null, key, def);
        } catch (Exception e) {
            // The default also covers reflection failures, such as the class or method not being
            // found, so callers never see an exception from here.
            return def;
        }
    }
}
