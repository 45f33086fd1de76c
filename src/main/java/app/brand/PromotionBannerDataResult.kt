package app.brand

/** The PromotionBannerDataResult fragment of the homepage documents, read into PromotionBannerData. */
typealias PromotionBannerDataResult = PromotionBannerData
