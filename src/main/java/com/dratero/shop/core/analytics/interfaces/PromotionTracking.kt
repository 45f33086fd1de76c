package com.dratero.shop.core.analytics.interfaces

/**
 * A feed item tracked as a promotion: any item that the promotion mapper
 * (app.remoteconfig.toPromotionTracking) takes — cards, action blocks, brands, promotion and image
 * banners, ribbons.
 */
typealias PromotionTracking = Any
