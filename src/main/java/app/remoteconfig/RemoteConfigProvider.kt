/*
 * Declares the remote config reads the app consumes in three shapes: plain Booleans for two flags
 * read synchronously, Single for feature switches and the region config, and Maybe for optional
 * entries such as legal pages, about-us info and the homepage title.
 */
package app.remoteconfig

import app.home2.WelcomeImagesData
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.AboutUsInfoData
import com.dratero.shop.core.model.remote.CustomsFeeTextData
import com.dratero.shop.core.model.remote.ForcedUpdateMessageData
import com.dratero.shop.core.model.remote.LegalPageData
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

interface RemoteConfigProvider {
    fun isSizeSelectorWithSchemaEnabled(): Boolean
    fun isGuestCheckoutEnabled(): Boolean
    fun isNewsletterEnabled(): Single<Boolean>
    fun isBrandsEnabled(): Single<Boolean>
    fun isPushEnabled(): Single<Boolean>
    fun isReviewsEnabled(): Single<Boolean>
    fun isCheckoutEnabled(): Single<Boolean>
    fun isWishlistEnabled(): Single<Boolean>
    fun isAnalyticsEnabled(): Single<Boolean>
    fun isSearchEnabled(): Single<Boolean>
    fun getCustomsFeeText(): Maybe<CustomsFeeTextData>
    fun isAppUpdateRequired(): Maybe<Boolean>
    fun isRatingEnabled(): Maybe<Boolean>
    fun getForcedUpdateMessage(): Maybe<ForcedUpdateMessageData>
    fun getLegalPages(): Maybe<List<LegalPageData>>
    fun getAboutUsInfo(): Maybe<AboutUsInfoData>
    fun getHomepageTitle(): Maybe<String>
    /**
     * Returns WelcomeImagesData, the same type WelcomeImagesSupplier builds from the welcome
     * images entry.
     */
    fun getRegionConfig(): Single<WelcomeImagesData>

    fun getGenderTypes(): Maybe<List<GenderType>>
}
