/*
 * Stand-in for appcompat's AppCompatDelegate, with only the switch that TextActivity turns on at
 * class load. appcompat is not on the class path here, and nothing reads the switch.
 */
package androidx.appcompat.app;

public class AppCompatDelegate {

    private static boolean compatVectorFromResourcesEnabled;

    public static void setCompatVectorFromResourcesEnabled(boolean enabled) {
        // Only stored here; appcompat reads it for vector drawables.
        compatVectorFromResourcesEnabled = enabled;
    }
}
