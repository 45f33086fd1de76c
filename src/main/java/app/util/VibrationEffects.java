/*
 * Builds a one-shot vibration lasting the given milliseconds, at amplitude 250 out of 255.
 */
package app.util;

import android.os.VibrationEffect;

public final class VibrationEffects {
    public static VibrationEffect oneShotEffect(int millis) {
        return VibrationEffect.createOneShot(millis, 250);
    }
}
