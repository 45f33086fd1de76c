/*
 * Flags the app reads for experiments: a button variant, recommender names and on/off switches,
 * plus initialize(), which returns a Completable that sets up the source.
 */
package app.remoteconfig

import app.experiments.AddedToBagButtonsVariant
import io.reactivex.rxjava3.core.Completable

interface ExperimentFlags {
    val addedToBagPopupButtons: AddedToBagButtonsVariant
    val pdpYmalRecommender: String
    val isYmalCarouselVisible: Boolean
    val cartYmalRecommender: String
    val isAugmentedSearchEnabled: Boolean
    val trendingNowRecommender: String
    val homepageNewInRecommender: String
    val cartEmptyYmalRecommender: String
    fun initialize(): Completable
}
