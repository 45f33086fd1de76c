package repositories

import android.content.Context
import app.remoteconfig.GenderSelectionManager
import app.remoteconfig.UiHelper
import app.repository.AccountRepository
import brandsearch.SearchInteractor
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.GenderType
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import models.BrandPreference
import models.ShopPreference
import services.FavouritesService

/**
 * The onboarding preferences: the shops that the user prefers, kept as shop-type codes on the
 * stored user, and the brands that the user likes, added to the user's favourite brands.
 */
class BrandPreferenceRepository(
    private val context: Context,
    private val accountRepository: AccountRepository,
    private val brandsInteractor: SearchInteractor,
    private val genderSelectionManager: GenderSelectionManager,
    private val favouritesService: FavouritesService,
) {
    /** Every shop type, those on the stored user's preferences selected. */
    fun loadShopPreferences(): Single<List<ShopPreference>> = accountRepository.currentUser
        .map { it.shopPreferences.orEmpty() }
        .defaultIfEmpty(emptyList())
        .map { preferred ->
            GenderType.entries.map {
                ShopPreference(context.getString(UiHelper.genderStringRes(it)), it.code, null, it.code in preferred)
            }
        }

    fun updateShopPreferences(slugs: List<String>): Completable = accountRepository.currentUser
        .flatMapSingle { accountRepository.updateUser(it.copy(shopPreferences = slugs)) }
        .ignoreElement()

    /** The brands of the selected shop, none liked yet. */
    fun loadBrands(): Single<List<BrandPreference>> =
        brandsInteractor.fetchBrands(genderSelectionManager.getSelectedGender())
            .map { brands -> brands.map { BrandPreference(it) } }

    fun updateBrandPreferences(brands: List<BrandPreference>): Completable = Completable.concat(brands.map {
        favouritesService.addBrand(it.brand, AnalyticsScreen.BrandPreferences.analyticsName, it.brand.slug)
    })
}
