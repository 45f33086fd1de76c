/*
 * Sets the static AppInfo.toggledOn flag when a toggle reports enabled, and offers a small
 * hash-combining helper.
 */
package app.graphql;

import appinfo.AppInfo;

public final class FeatureToggleListener implements toggle.ToggleNotifier.ToggleCallback {

    /**
     * Computes (offset plus field hash) times multiplier in int arithmetic, so overflow wraps;
     * hash 3, offset 2 and multiplier 31 give 155.
     */
    public static int combineHash(fields.OptionalField fiveSecc, int mtoLockedCellBgColor, int pdpTnbEnabled) {
        return (mtoLockedCellBgColor + fiveSecc.hashCode()) * pdpTnbEnabled;
    }

    @Override
    public void onToggled(boolean enabled) {
        if (enabled) AppInfo.toggledOn = true;
    }
}
