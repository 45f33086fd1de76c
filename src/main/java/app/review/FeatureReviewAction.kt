package app.review

import appreview.AppReviewManager

/**
 * The app-review feature as the product screen holds it: the review manager whose request count
 * the screen raises after an add to cart, so that a later review request may prompt the user.
 */
class FeatureReviewAction(@JvmField val manager: AppReviewManager)
