/*
 * Implements RemoteConfigProvider on top of a FirebaseRemoteConfig and a LanguageManager. Both are
 * exposed as public fields so the helper suppliers and callables it builds from `this` can read
 * them. Most methods wrap one such helper in Rx: Maybe.defer for optional data and
 * Single.fromCallable for flags. Many of them log failures through AppLogger and turn them into
 * false or an empty Maybe. Others, such as getAboutUsInfo, getLegalPages and isPushEnabled, pass
 * errors on to the subscriber. The companion holds the fetch interval and the defaults map,
 * duplicated as @JvmField statics.
 */
package app.remoteconfig

import app.checkout.PresenterOrPreferencesCallable
import app.home2.WelcomeImagesData
import app.presentation.callbacks.VisibleItemsCallable
import app.remoteconfig.AboutUsInfoSupplier
import app.remoteconfig.AvailableShopTypesSupplier
import app.remoteconfig.CustomsFeeTextSupplier
import app.remoteconfig.DesignersHomepageTitleSupplier
import app.remoteconfig.DiscountFilterVisibleCallable
import app.remoteconfig.ForceUpdateLocalesSupplier
import app.remoteconfig.ForcedUpdateSupplier
import app.remoteconfig.LanguageManager
import app.remoteconfig.LegalPagesSupplier
import app.remoteconfig.RemoteConfigProvider
import app.remoteconfig.SignUpImagesCallable
import app.remoteconfig.VisibleProductsCallable
import app.remoteconfig.WelcomeImagesSupplier
import app.remoteconfig.UnshownFlagCallable as CallableDispatcher
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.remoteconfig.UnshownFlagCallable as e_2
import app.remoteconfig.UnshownFlagCallable as d_2
import com.dratero.shop.core.exceptions.RemoteConfigException
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.AboutUsInfoData
import com.dratero.shop.core.model.remote.CustomsFeeTextData
import com.dratero.shop.core.model.remote.ForcedUpdateMessageData
import com.dratero.shop.core.model.remote.LegalPageData
import common.IndexedCallable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.rx3.rxSingle
import kotlinx.coroutines.tasks.await
import logging.AppLogger
import java.util.concurrent.TimeUnit

class FirebaseRemoteConfigManager(
    store: LanguageManager,
    remoteConfig: FirebaseRemoteConfig,
) : RemoteConfigProvider {
    val store: LanguageManager
    val remoteConfig: FirebaseRemoteConfig

    init {
        this.store = store
        this.remoteConfig = remoteConfig
    }

    /**
     * Emits the negation of the "should_hide_fb_login_button" boolean through mode 0 of
     * VisibleProductsCallable, so it emits true when that key is false. The cast narrows the
     * callable's Any? result, and errors are not caught here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun isAppUpdateRequired(): Maybe<Boolean> =
        Maybe.fromCallable(
            VisibleProductsCallable(
                source = this,
                mode = 0
            )
        ) as Maybe<Boolean>

    /**
     * Errors are logged and then completed, so a missing or unparseable config looks the same to
     * callers as having no entry for the current language.
     */
    override fun getCustomsFeeText(): Maybe<CustomsFeeTextData> =
        Maybe.defer(CustomsFeeTextSupplier(this))
            .doOnError { AppLogger.log(it) }
            .onErrorComplete()

    override fun isSizeSelectorWithSchemaEnabled(): Boolean =
        remoteConfig.getBoolean("size_selector_with_schema_enabled")

    /**
     * Builds the same UnshownFlagCallable(this, 1) as isSearchEnabled, because e_2, d_2 and
     * CallableDispatcher are all import aliases of that class.
     */
    override fun isCheckoutEnabled(): Single<Boolean> =
        Single.fromCallable(e_2(this, 1))
            .doOnError { AppLogger.log(it) }
            .onErrorReturnItem(false)

    override fun getAboutUsInfo(): Maybe<AboutUsInfoData> =
        Maybe.defer(AboutUsInfoSupplier(this))

    /**
     * ignoreElement drops the Unit, so andThen subscribes to the d_2 read only after
     * ensureInitialized completes. If initialization fails, the read is skipped and the failure is
     * logged and mapped to false.
     */
    override fun isWishlistEnabled(): Single<Boolean> {
        // Ensure remote config was initialized before reading the value
        return rxSingle { remoteConfig.ensureInitialized().await(); Unit }
            .ignoreElement()
            .andThen(Single.fromCallable(d_2(this, 2)))
            .doOnError { AppLogger.log(it) }
            .onErrorReturnItem(false)
    }

    /**
     * An error from WelcomeImagesSupplier is logged and completed, so both an error and an empty
     * result fall back to the value from SignUpImagesCallable.
     */
    override fun getRegionConfig(): Single<WelcomeImagesData> =
        Maybe.defer(WelcomeImagesSupplier(this))
            .doOnError { AppLogger.log(it) }
            .onErrorComplete()
            .switchIfEmpty(Single.fromCallable(SignUpImagesCallable()))

    override fun isSearchEnabled(): Single<Boolean> =
        Single.fromCallable(CallableDispatcher(delegate = this, index = 1))
            .doOnError { AppLogger.log(it) }
            .onErrorReturnItem(false)

    override fun isBrandsEnabled(): Single<Boolean> =
        Single.fromCallable(IndexedCallable(this, 1))
            .doOnError { AppLogger.log(it) }
            .onErrorReturnItem(false)

    override fun getLegalPages(): Maybe<List<LegalPageData>> =
        Maybe.defer(LegalPagesSupplier(this))

    /**
     * The emitted Boolean is fetchAndActivate's own result, meaning whether this call activated
     * newly fetched values, not a config key. Each subscription starts a new fetch. Failures are
     * logged wrapped by RemoteConfigErrorLogger.
     */
    override fun isNewsletterEnabled(): Single<Boolean> =
        rxSingle { remoteConfig.fetchAndActivate().await() }
            .doOnError(RemoteConfigErrorLogger)
            .onErrorReturnItem(false)

    override fun isReviewsEnabled(): Single<Boolean> =
        Single.fromCallable(
            VisibleItemsCallable(
                source = this,
                kind = 1
            )
        )
            .doOnError { value: Throwable -> AppLogger.log(value) }
            .onErrorReturnItem(false) as Single<Boolean>

    /**
     * Reads the "sizing_filters_with_schema_enabled" key synchronously, with no Rx wrapping or
     * error handling.
     */
    override fun isGuestCheckoutEnabled(): Boolean =
        remoteConfig.getBoolean("sizing_filters_with_schema_enabled")

    override fun isRatingEnabled(): Maybe<Boolean> =
        Maybe.defer(ForceUpdateLocalesSupplier(this))

    override fun getForcedUpdateMessage(): Maybe<ForcedUpdateMessageData> =
        Maybe.defer(ForcedUpdateSupplier(this))

    override fun getHomepageTitle(): Maybe<String> =
        Maybe.defer(DesignersHomepageTitleSupplier(this))

    override fun getGenderTypes(): Maybe<List<GenderType>> =
        Maybe.defer(AvailableShopTypesSupplier(this))
            .doOnError { AppLogger.log(it) }
            .onErrorComplete()

    /**
     * Unlike the other Single flags, errors from DiscountFilterVisibleCallable are neither logged
     * nor mapped to false here.
     */
    override fun isPushEnabled(): Single<Boolean> =
        Single.fromCallable(DiscountFilterVisibleCallable(this))

    override fun isAnalyticsEnabled(): Single<Boolean> =
        Single.fromCallable(
            PresenterOrPreferencesCallable(this, 1)
        )
            .doOnError { AppLogger.log(it) }
            .onErrorReturnItem(false) as Single<Boolean>

    /**
     * A stateless, shared consumer that wraps each failure in a RemoteConfigException carrying a
     * fetch message, so the log shows both the context and the original cause.
     */
    private object RemoteConfigErrorLogger : Consumer<Throwable> {
        override fun accept(value: Throwable) {
            AppLogger.log(
                RemoteConfigException(
                    message = "Failed to fetch remote config",
                    cause = value
                )
            )
        }
    }

    companion object {
        /**
         * Three hours, that is 3 × 3600 = 10800 seconds.
         */
        val cacheExpirationSeconds: Long = TimeUnit.HOURS.toSeconds(3L)

        val defaults: Map<String, Any> = mapOf("legal_info" to "")

        /** The two values above, as the static fields that the Java provider reads. */
        @JvmField val FETCH_INTERVAL_SECONDS: Long = cacheExpirationSeconds
        @JvmField val DEFAULTS: Map<String, Any> = defaults
    }
}
