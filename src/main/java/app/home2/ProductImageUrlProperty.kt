/*
 * A property reference that returns a BrandData receiver's imageUrl; any other receiver type makes
 * the cast throw ClassCastException.
 */
package app.home2

import com.dratero.shop.core.model.remote.BrandData

internal object ProductImageUrlProperty : kotlin.jvm.internal.PropertyReference1Impl(BrandData::class.java, "imageUrl", "getImageUrl()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as BrandData).imageUrl
}
