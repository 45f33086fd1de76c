/*
 * Describes one brand hit from a search index as kotlinx.serialization decodes it, with
 * @SerialName mapping JSON keys onto Kotlin names. The nested types for labels, images, cover
 * images and discount labels share the GenderImages shape, so callers read the men, women or kids
 * value the same way. Fields with a null default may be absent from the hit. Any field without a
 * default must be present, or decoding fails.
 */
package com.dratero.shop.core.model.remote.algolia

import com.algolia.search.model.ObjectID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import search.BrandSearchResult

/**
 * Decoding fills title from the name key. The name property below only returns title, and it is
 * not serialized because it has no backing field.
 */
@Serializable
data class AlgoliaSearchBrandData(
    @SerialName("objectID") 
    val objectID: ObjectID,
    val slug: String,
    @SerialName("name")
    val title: String,
    val logo: String,
    val genders: List<String>,
    @SerialName("designer_brand")
    val designerBrand: Boolean,
    @SerialName("good_on_you_info")
    val goodOnYouInfo: GoodOnYouInfo? = null,
    val labels: Labels,
    val images: Images? = null,
    @SerialName("cover_images")
    val coverImages: CoverImages? = null,
    @SerialName("overlay_logo_images")
    val overlayLogoUrl: List<OverlayLogoImage>? = null,
    @SerialName("about_popup_image")
    val aboutImageUrl: String? = null,
    @SerialName("about_brand_text")
    val aboutDescription: String? = null,
    @SerialName("discount_labels")
    val discount: DiscountLabels? = null,
    val description: String? = null,
    @SerialName("brand_sale_type")
    val brandSaleType: String? = null,
): BrandSearchResult {

    /** The brand's name, as search callers read it. */
    val name: String
        get() = title

    /**
     * Neither field has a default, so both keys must appear, though either may be JSON null.
     */
    @Serializable
    data class GoodOnYouInfo(
        val scores: GoodOnYouScores?,
        val certifications: List<Certification>?,
    )

    @Serializable
    data class Certification(
        val id: Int,
        val name: String,
    )

    @Serializable
    data class GoodOnYouScores(
        val animals: Int,
        val planet: Int,
        val people: Int,
        val overall: Int,
    )

    /**
     * The labels key is required on the brand, but each gender's list may still be null.
     */
    @Serializable
    data class Labels(
        override val women: List<Label>?,
        override val men: List<Label>?,
        override val kids: List<Label>?,
    ): GenderImages<List<Label>?>

    @Serializable
    data class Label(
        val type: String,
        val color: String,
        val priority: Int,
        val value: String,
    )

    @Serializable
    data class Images(
        override val women: List<Image>?,
        override val men: List<Image>?,
        override val kids: List<Image>?,
    ): GenderImages<List<Image>?>

    @Serializable
    data class Image(
        val url: String,
        val device: String,
    )

    /**
     * Unlike Images, each gender holds at most one string, not a list.
     */
    @Serializable
    data class CoverImages(
        override val women: String?,
        override val men: String?,
        override val kids: String?,
    ) : GenderImages<String?>

    @Serializable
    data class OverlayLogoImage(
        val size: String,
        val url: String,
    )

    /**
     * T sets whether each gender holds a list or a single nullable string.
     */
    interface GenderImages<T> {
        val men: T
        val women: T
        val kids: T
    }

    /**
     * This has the same shape as CoverImages, decoded from the discount_labels key.
     */
    @Serializable
    data class DiscountLabels(
        override val women: String?,
        override val men: String?,
        override val kids: String?
    ) : GenderImages<String?>
}
