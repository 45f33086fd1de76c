package app.home2

import com.dratero.shop.core.model.remote.BrandData

/**
 * Property reference reading BrandData.name; any receiver that is not BrandData fails on the cast.
 */
internal object ItemNameProperty : kotlin.jvm.internal.r_2("name", "getName()Ljava/lang/String;", BrandData::class.java) {
    override fun get(receiver: Any?): Any? = (receiver as BrandData).name
}
