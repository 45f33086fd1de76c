/*
 * Answers experiment flags from Eppo assignments. Each getter blocks on AccountRepository for the
 * current user, builds subject attributes from the email and language code, and asks the
 * EppoClient singleton for one flag. A null assignment falls back to a fixed default. initialize()
 * starts the client for the user's id and completes on success and on error alike.
 */
package app.remoteconfig

import app.dispatch3.EppoSubjectAttributes
import app.experiments.AddedToBagButtonsVariant
import app.log.AppLogger
import app.repository.AccountRepository
import cloud.eppo.android.EppoClient
import cloud.eppo.android.InitializationCallback
import cloud.eppo.android.dto.SubjectAttributes
import com.dratero.shop.core.exceptions.RemoteConfigException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter

class EppoExperiments(private val userSession: AccountRepository) : ExperimentFlags {

    /**
     * Blocks the calling thread on every read. getCountry() must be non-null and emit an
     * EppoSubjectAttributes, otherwise the !! or the cast throws.
     */
    private val currentUser: EppoSubjectAttributes
        get() = userSession.getCountry()!!.blockingGet() as EppoSubjectAttributes

    override val addedToBagPopupButtons: AddedToBagButtonsVariant
        get() {
            // Destructuring takes the first three components in declaration order, so reordering
            // EppoSubjectAttributes would swap these values.
            val (userId, language, email) = currentUser

            val attributes = SubjectAttributes()
                .apply {
                    put("email", email)
                    put("locale", language.code)
                }

            // The assignment is matched against the codes in AddedToBagButtonsVariant.ALL. A null
            // assignment and an unknown name both fall back to VariantB.
            return (
                eppoClient.getStringAssignment(
                    userId,
                    "app-added-to-bag-pop-up-buttons",
                    attributes
                )
                )?.let { variantName ->
                AddedToBagButtonsVariant.ALL.firstOrNull { it.code == variantName }
            } ?: AddedToBagButtonsVariant.VariantB
        }

    override val pdpYmalRecommender: String
        get() {
            val (userId, language, email) = currentUser

            val attributes = SubjectAttributes()
                .apply {
                    put("email", email)
                    put("locale", language.code)
                }

            return (
                eppoClient.getStringAssignment(
                    userId,
                    "pdp-carousel-you-may-also-like-recommender-app",
                    attributes
                )
                ) ?: "basic"
        }

    /**
     * With no assignment, the carousel counts as visible.
     */
    override val isYmalCarouselVisible: Boolean
        get() {
            val (userId, language, email) = currentUser

            val attributes = SubjectAttributes()
                .apply {
                    put("email", email)
                    put("locale", language.code)
                }

            return eppoClient.getBooleanAssignment(
                userId,
                "app-added-to-bag-pop-up-ymal-carousel-visible",
                attributes
            ) ?: true
        }

    override val cartYmalRecommender: String
        get() {
            val (userId, language, email) = currentUser

            val attributes = SubjectAttributes()
                .apply {
                    put("email", email)
                    put("locale", language.code)
                }

            return eppoClient.getStringAssignment(
                userId,
                "app-carousel-cart-ymal-recommender",
                attributes
            ) ?: "basic"
        }

    /**
     * With no assignment, augmented search stays off.
     */
    override val isAugmentedSearchEnabled: Boolean
        get() {
            val (userId, language, email) = currentUser

            val attributes = SubjectAttributes()
                .apply {
                    put("email", email)
                    put("locale", language.code)
                }

            return eppoClient.getBooleanAssignment(
                userId,
                "is-augmented-search-enabled",
                attributes
            ) ?: false
        }

    override val trendingNowRecommender: String
        get() {
            val (userId, language, email) = currentUser

            val attributes = SubjectAttributes()
                .apply {
                    put("email", email)
                    put("locale", language.code)
                    // These two attributes let this flag be targeted on the variation served for
                    // the PDP recommender flag.
                    put("dependent_flag", "pdp-carousel-you-may-also-like-recommender-app")
                    // Reading pdpYmalRecommender does a second blocking user lookup and a second
                    // Eppo call before this assignment is requested.
                    put("variation_served", pdpYmalRecommender)
                }

            return eppoClient.getStringAssignment(
                userId,
                "app-pdp-carousel-trending-now-recommender",
                attributes
            ) ?: "basic"
        }

    override val homepageNewInRecommender: String
        get() {
            val (userId, language, email) = currentUser

            val attributes = SubjectAttributes()
                .apply {
                    put("email", email)
                    put("locale", language.code)
                }

            return eppoClient.getStringAssignment(
                userId,
                "app-carousel-homepage-new-in-recommender",
                attributes
            ) ?: "basic"
        }

    override val cartEmptyYmalRecommender: String
        get() {
            val (userId, language, email) = currentUser

            val attributes = SubjectAttributes()
                .apply {
                    put("email", email)
                    put("locale", language.code)
                }

            return eppoClient.getStringAssignment(
                userId,
                "app-cart-empty-view-ymal-carousel-recommender",
                attributes
            ) ?: "basic"
        }

    /**
     * Nothing starts until the Completable is subscribed, and each subscription calls
     * EppoClient.initialize again. It blocks on getCountry() and requires both that value and its
     * userId path to be non-null.
     */
    override fun initialize(): Completable = Completable.create { emitter ->
        EppoClient.initialize(
            Eppo.app,
            "",
            userSession.getCountry()!!.blockingGet()!!.userId,
            EppoInitCallback(emitter)
        )
    }

    /**
     * Bridges the Eppo initialization callbacks to the Rx emitter.
     */
    private class EppoInitCallback(
        private val emitter: CompletableEmitter
    ) : InitializationCallback {
        override fun onCompleted() {
            emitter.onComplete()
        }

        /**
         * An error is logged and then treated as completion, so chains waiting on initialize() go
         * on and the failure shows only in the log.
         */
        override fun onError(errorMessage: String) {
            AppLogger.errorLogger.error(RemoteConfigException("Failed to fetch remote config: $errorMessage"))
            emitter.onComplete()
        }
    }

    companion object {
        /**
         * Looks up the singleton on every read rather than holding a reference.
         */
        private val eppoClient: EppoClient
            get() = EppoClient.getInstance()
    }
}
