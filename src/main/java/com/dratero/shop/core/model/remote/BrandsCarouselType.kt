/*
 * Five brand carousel kinds, kept intact by @Keep against code shrinking.
 */
package com.dratero.shop.core.model.remote

import androidx.annotation.Keep

@Keep
enum class BrandsCarouselType {
    MostPopular,
    NewIn,
    ForYou,
    Designer,
    Conscious,
}
