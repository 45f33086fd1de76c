/*
 * Value 0 under mask 16 switches off just that one appearance flag, keeping every other flag as it
 * was.
 */
package app.di.providers;

import android.view.WindowInsetsController;

public final class SystemBarsAppearanceDark {
    // Clears APPEARANCE_LIGHT_NAVIGATION_BARS (16).
    public static void clearLightNavigationBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 16);
    }
}
