/*
 * Implements IntTransform by treating each input int as a color resource id and returning the
 * color resolved through the stored context.
 */
package app.remoteconfig

import android.content.Context
import androidx.core.content.ContextCompat

internal class DimenResolver(
    context: Context,
) : IntTransform {
    private val context: Context

    init {
        this.context = context
    }

    override fun transformInt(value: Int): Int =
        ContextCompat.getColor(context, value)
}
