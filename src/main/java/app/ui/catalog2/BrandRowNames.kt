package app.ui.catalog2

import android.content.Context
import app.remoteconfig.UiHelper
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.model.remote.LabelData

/* The brand row delegates read BrandData's fields under these names. */

/** The brand's cover image. */
val BrandData.cover: String? get() = coverUrl

/** The brand's logo image. */
val BrandData.logo: String? get() = imageUrl

/** The line under the brand when it has no discount. */
val BrandData.subtitle: String? get() = shortDescription

/** Whether the brand is among the user's favourites. */
val BrandData.favourite: Boolean get() = inFavourites

/** The text colour of a brand label, as the label chips colour it. */
fun UiHelper.getLabelTextColor(context: Context, label: LabelData): Int =
    createLabelColors(context, label).textColor
