/*
 * Carries everything a checkout dialog needs across an Android Parcel: product identity, prices,
 * variant and schema choices, an optional cart summary and coupon, and carousel flags.
 * writeToParcel emits fields in a fixed order, and CREATOR.createFromParcel reads them back in
 * exactly that order, so any field added, removed or reordered must change both methods together.
 * Nullable values that Parcel cannot mark as null by itself get a leading int flag, 0 for absent
 * and 1 for present. The nested OrderSummaryData and LightningDealCouponCodeData are written
 * inline through their own writeToParcel, so their layouts become part of this one.
 */
package app.navigation.args

import android.os.Parcel
import android.os.Parcelable
import app.home2.ProductVariantData
import app.home2.ProductsCarouselData
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.CurrencyData
import com.dratero.shop.core.model.remote.SchemaOption

data class CheckoutDialogArgs(
    val productName: String,
    val thumbnail: String,
    val price: Float,
    val regularPrice: Float?,
    val currency: CurrencyData,
    val brandName: String,
    val productSlug: String,
    val productShopTypes: List<GenderType>?,
    val variant: ProductVariantData,
    val preferredSchemaOptions: List<SchemaOption>?,
    val sortedSchemas: List<String>,
    val isCartRoot: Boolean,
    val cartSummary: OrderSummaryData?,
    val lightningDealCouponCode: LightningDealCouponCodeData?,
    val similarItemsCarouselData: ProductsCarouselData?,
    val showSimilarItemsCarousel: Boolean,
    val isSizeSelectorWithSchemaEnabled: Boolean,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productName)
        dest.writeString(thumbnail)
        dest.writeFloat(price)
        // A present regularPrice is written as 1 followed by the float, and an absent one as a
        // single 0, which createFromParcel checks before deciding whether to read a float.
        regularPrice?.let {
            dest.writeInt(1)
            dest.writeFloat(it)
        } ?: dest.writeInt(0)
        dest.writeParcelable(currency, flags)
        dest.writeString(brandName)
        dest.writeString(productSlug)

        // Gender types travel as their enum names after a presence flag and a count, so a
        // two-element list becomes 1, 2 and then two name strings. The reader rebuilds each one
        // with GenderType.valueOf, which throws if a stored name no longer matches a constant.
        productShopTypes?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { genderType -> dest.writeString(genderType.name) }
        } ?: dest.writeInt(0)

        dest.writeParcelable(variant, flags)

        preferredSchemaOptions?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { schemaOption -> dest.writeParcelable(schemaOption, flags) }
        } ?: dest.writeInt(0)

        dest.writeStringList(sortedSchemas)
        dest.writeInt(if (isCartRoot) 1 else 0)

        // The summary is written inline rather than through writeParcelable, so no class name
        // precedes it, and the reader must call OrderSummaryData.CREATOR directly instead of
        // readParcelable.
        cartSummary?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        lightningDealCouponCode?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        // writeParcelable accepts null, so this field needs no separate presence flag, and
        // readParcelable returns null for it on the other side.
        dest.writeParcelable(similarItemsCarouselData, flags)
        dest.writeInt(if (showSimilarItemsCarousel) 1 else 0)
        dest.writeInt(if (isSizeSelectorWithSchemaEnabled) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<CheckoutDialogArgs> {
        override fun createFromParcel(parcel: Parcel): CheckoutDialogArgs {
            // Non-null fields are asserted with !!, so a parcel that lacks any of them fails with
            // a NullPointerException instead of building a partial object.
            val productName = parcel.readString()!!
            val thumbnail = parcel.readString()!!
            val priceValue = parcel.readFloat()
            val regularPriceValue = if (parcel.readInt() == 0) null else parcel.readFloat()
            // Each readParcelable is given this class's class loader so that the class names
            // stored in the parcel can be resolved to their CREATORs.
            val currency = parcel.readParcelable<CurrencyData>(CheckoutDialogArgs::class.java.classLoader)!!
            val brandName = parcel.readString()!!
            val productSlug = parcel.readString()!!

            val productShopTypes = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                List(size) { GenderType.valueOf(parcel.readString()!!) }
            }

            val variant = parcel.readParcelable<ProductVariantData>(
                CheckoutDialogArgs::class.java.classLoader
            )!!

            val preferredSchemaOptions =
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    List(size) {
                        parcel.readParcelable<SchemaOption>(
                            CheckoutDialogArgs::class.java.classLoader
                        )!!
                    }
                }

            // createStringArrayList pairs with writeStringList above, which writes a count and
            // then each string.
            val sortedSchemas = parcel.createStringArrayList()!!
            val isCardRoot = parcel.readInt() != 0
            val cartSummary = if (parcel.readInt() == 0) null else {
                OrderSummaryData.CREATOR.createFromParcel(parcel)
            }

            val lightningDealCouponCode = if (parcel.readInt() == 0) null else {
                LightningDealCouponCodeData.CREATOR.createFromParcel(parcel)
            }
            val similarItemsCarouselData = parcel.readParcelable<ProductsCarouselData>(
                CheckoutDialogArgs::class.java.classLoader
            )
            val showSimilarItemsCarousel = parcel.readInt() != 0
            val isSizeSelectorWithSchemaEnabled = parcel.readInt() != 0

            return CheckoutDialogArgs(
                productName = productName,
                thumbnail = thumbnail,
                price = priceValue,
                regularPrice = regularPriceValue,
                currency = currency,
                brandName = brandName,
                productSlug = productSlug,
                productShopTypes = productShopTypes,
                variant = variant,
                preferredSchemaOptions = preferredSchemaOptions,
                sortedSchemas = sortedSchemas,
                isCartRoot = isCardRoot,
                cartSummary = cartSummary,
                lightningDealCouponCode = lightningDealCouponCode,
                similarItemsCarouselData = similarItemsCarouselData,
                showSimilarItemsCarousel = showSimilarItemsCarousel,
                isSizeSelectorWithSchemaEnabled = isSizeSelectorWithSchemaEnabled
            )
        }

        override fun newArray(size: Int): Array<CheckoutDialogArgs?> = arrayOfNulls(size)
    }
}
