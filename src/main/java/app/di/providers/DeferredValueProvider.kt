/*
 * Produces one of three values on demand, picked by the type code: the shared analytics2 instance,
 * a list serializer for CollectionItemAnalyticsData, or a new black fill paint.
 */
package app.di.providers

import android.graphics.Color
import android.graphics.Paint
import app.di.SharedStateHolder
import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData

class DeferredValueProvider(
    val type: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                return SharedStateHolder.component.analytics2
            }
            1 -> {
                return kotlinx.serialization.builtins.ListSerializer(CollectionItemAnalyticsData.serializer())
            }
            else -> {
                val paint =
                    Paint(1)
                paint.color = Color.BLACK
                paint.style = Paint.Style.FILL
                return paint
            }
        }
    }
}
