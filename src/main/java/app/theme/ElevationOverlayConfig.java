/*
 * Reads the theme's elevation-overlay switch, overlay colour and surface colour, plus the display
 * density, once from a Context into immutable fields.
 */
package app.theme;

import android.content.Context;
import android.util.TypedValue;

import com.dratero.shop.R;

import attributes.ThemeResolver;

public final class ElevationOverlayConfig {

    public final boolean elevationOverlayEnabled;
    public final int elevationOverlayColor;
    public final int surfaceColor;
    public final float density;

    public ElevationOverlayConfig(Context context) {
        TypedValue value = ThemeResolver.resolveAttribute(context, R.attr.elevationOverlayEnabled);
        // Enabled only when the attribute resolves, is a boolean and is non-zero; a missing or
        // non-boolean attribute leaves the overlay off.
        elevationOverlayEnabled = value != null && value.type == TypedValue.TYPE_INT_BOOLEAN && value.data != 0;

        value = ThemeResolver.resolveAttribute(context, R.attr.elevationOverlayColor);
        // A missing attribute yields 0, which as an ARGB int is fully transparent black.
        elevationOverlayColor = value != null ? value.data : 0;

        value = ThemeResolver.resolveAttribute(context, R.attr.colorSurface);
        surfaceColor = value != null ? value.data : 0;

        density = context.getResources().getDisplayMetrics().density;
    }
}
