/*
 * A property reference that returns a BrandData receiver's name; any other receiver type makes the
 * cast throw ClassCastException.
 */
package app.home2

import com.dratero.shop.core.model.remote.BrandData

internal object ItemNameProperty : kotlin.jvm.internal.PropertyReference1Impl(BrandData::class.java, "name", "getName()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as BrandData).name
}
