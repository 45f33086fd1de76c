package app.di.providers;

import android.view.WindowInsetsController;

/**
 * Turns on light navigation bars without touching the other appearance flags.
 */
public final class SystemBarsAppearanceLight {
    // 16 is APPEARANCE_LIGHT_NAVIGATION_BARS; the mask touches only that flag.
    public static void setLightNavigationBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(16, 16);
    }
}
