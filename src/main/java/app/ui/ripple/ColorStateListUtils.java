/*
 * Derives ripple color state lists from a given color list and checks colors and state sets for
 * ripple use. createRippleColor reads the pressed colors, doubles their alpha and maps them to the
 * selected state and to all other states. ensureOpaqueDefault replaces null with a transparent
 * list and warns on older platforms. hasEnabledInteractiveState tests whether a state set is both
 * enabled and interactive.
 */
package app.ui.ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.StateSet;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import color.ColorUtils;

@Instrumented
public final class ColorStateListUtils {
    public static final int[] ENABLED_PRESSED_STATE;
    public static final int[] PRESSED_STATE;
    public static final int[] SELECTED_PRESSED_STATE;
    public static final int[] SELECTED_STATE;
    public static final String TAG;

    static {
        PRESSED_STATE = new int[]{android.R.attr.state_pressed};
        SELECTED_PRESSED_STATE = new int[]{android.R.attr.state_selected, android.R.attr.state_pressed};
        SELECTED_STATE = new int[]{android.R.attr.state_selected};
        ENABLED_PRESSED_STATE = new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed};
        TAG = ColorStateListUtils.class.getSimpleName();
    }

    /**
     * The selected-and-pressed color becomes the selected entry and the pressed color becomes the
     * fallback; a null input gives transparent black for both.
     */
    public static ColorStateList createRippleColor(ColorStateList rippleColor) {
        int selectedAlpha;
        int activeAlpha;
        if (rippleColor != null) {
            int defaultColor2 = rippleColor.getDefaultColor();
            selectedAlpha = rippleColor.getColorForState(SELECTED_PRESSED_STATE, defaultColor2);
        } else {
            selectedAlpha = 0;
        }
        // Doubled alpha is capped at 255: alpha 64 becomes 128, alpha 200 becomes 255, and zero
        // alpha stays zero.
        int selectedAlpha2 = ColorUtils.withAlpha(selectedAlpha, Math.min(Color.alpha(selectedAlpha) * 2, 255));
        // StateSet.NOTHING matches any state, and ColorStateList uses the first matching entry, so
        // NOTHING must come after SELECTED_STATE.
        int[][] iArr = {SELECTED_STATE, StateSet.NOTHING};
        if (rippleColor != null) {
            int defaultColor3 = rippleColor.getDefaultColor();
            activeAlpha = rippleColor.getColorForState(PRESSED_STATE, defaultColor3);
        } else {
            activeAlpha = 0;
        }
        return new ColorStateList(iArr, new int[]{selectedAlpha2, ColorUtils.withAlpha(activeAlpha, Math.min(Color.alpha(activeAlpha) * 2, 255))});
    }

    public static ColorStateList ensureOpaqueDefault(ColorStateList colorStateList) {
        if (colorStateList != null) {
            // Warns only on API 27 or lower, when the default color is fully transparent but the
            // enabled-pressed color is not; the list is returned unchanged either way.
            if (Build.VERSION.SDK_INT <= 27 && Color.alpha(colorStateList.getDefaultColor()) == 0 && Color.alpha(colorStateList.getColorForState(ENABLED_PRESSED_STATE, 0)) != 0) {
                LogInstrumentation.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
            }
            return colorStateList;
        }
        return ColorStateList.valueOf(0);
    }

    /**
     * True only when the set has state_enabled together with at least one of focused, pressed or
     * hovered; an empty array gives false.
     */
    public static boolean hasEnabledInteractiveState(int[] stateSet) {
        boolean hasEnabledState = false;
        boolean hasInteractiveState = false;
        for (int state : stateSet) {
            if (state == android.R.attr.state_enabled) {
                hasEnabledState = true;
            } else if (state == android.R.attr.state_focused || state == android.R.attr.state_pressed || state == android.R.attr.state_hovered) {
                hasInteractiveState = true;
            }
        }
        return hasEnabledState && hasInteractiveState;
    }
}
