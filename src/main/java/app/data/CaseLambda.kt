/*
 * Gathers nine unrelated callbacks into one single-argument function: the kind picks a branch, the
 * receiver is captured at construction and the per-call argument is cast to whatever that branch
 * expects. Several branches change state held on the receiver, such as a view model counter,
 * presenter ribbon lists, a settings flag or a map of running requests. Kind 0 ignores the
 * argument and defers to an ActionWrapper. Kind 3 returns a string, and the other branches return
 * Unit.
 */
package app.data

import analytics.ProductIdParam
import checkout.CheckoutSettings
import com.algolia.search.dsl.filtering.DSLFacetFilters
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.dratero.shop.catalog.presentation.collection.CollectionFragment
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.FavouritableItem
import com.dratero.shop.core.model.remote.RibbonData
import com.dratero.shop.home.presentation.HomePageFragment
import com.dratero.shop.home.presentation.HomePagePresenter
import com.dratero.shop.home.presentation.pavilion.BasePavilionHomePagePresenter
import ui.countrycode.CountryCodeAdapter
import country.CountryCodeFragment
import favourites.FavouriteRequestFinishedAction
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Optional
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import product.ProductViewModel

/**
 * One-parameter function wrapper that holds one capture and dispatches on [kind].
 */
class CaseLambda(
    private val kind: Int,
    private val receiver: Any
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = when (kind) {
        // The argument is unused, and the result is whatever the wrapped ActionWrapper returns,
        // which can be screen parameters rather than Unit.
        0 -> (receiver as ActionWrapper).invoke()

        // Fades the collection title in or out
        1 -> {
            val frag = receiver as CollectionFragment
            val isTitleVisible = arg as Boolean
            val titleView = frag.catalogBinding.title.titleTextView
            val target = if (isTitleVisible) 1f else 0f
            // Animating only when alpha differs keeps repeated emissions of the same visibility
            // from restarting the 300 ms fade.
            if (titleView.alpha != target) {
                titleView.animate()
                    .alpha(target)
                    .setDuration(300L)
                    .setInterpolator(n1.b_2())
                    .start()
            }
            Unit
        }

        // Engagement timer tick: after 30 ticks the product engagement is tracked once
        2 -> {
            val vm = receiver as ProductViewModel
            // The pre-increment counts this tick before the comparison, so the 30th call moves the
            // count from 29 to 30 and passes. The timer is disposed even when productDetails is
            // null, and in that case the event is never sent.
            if (++vm.engagementSeconds >= 30L) {
                if (vm.productDetails != null) {
                    // Position is sent one-based, so index 0 becomes 1, and it stays null when
                    // productPosition is null.
                    vm.trackEvent(
                        AnalyticsEvent.ProductEngaged,
                        vm.baseAnalyticsParams(true) + mapOf(
                            AnalyticsParam.EngagementTime to "30 seconds",
                            ProductIdParam to vm.productId,
                            AnalyticsParam.Gender to vm.genderType().code,
                            AnalyticsParam.Position to vm.productPosition?.plus(1)
                        )
                    )
                }
                vm.engagementTimerDisposable?.dispose()
            }
            Unit
        }

        // Renders a type projection as text
        3 -> {
            val projection = arg as KTypeProjection
            val variance = projection.variance
            val type = projection.type
            // A null variance marks a star projection, which is rendered as * whatever its type.
            if (variance == null) {
                "*"
            } else {
                val typeString = (type as? TypeReference)?.asString(true) ?: type.toString()
                when (variance) {
                    KVariance.INVARIANT -> typeString
                    KVariance.IN -> "in $typeString"
                    KVariance.OUT -> "out $typeString"
                }
            }
        }

        4 -> {
            val presenter = receiver as BasePavilionHomePagePresenter
            // An absent Optional changes nothing. A present but empty list resets the catalog
            // without reloading instead of showing ribbons.
            val optional = arg as Optional<List<RibbonData>>
            if (optional.isPresent) {
                val ribbons = optional.get()
                if (ribbons.isNotEmpty()) {
                    // The list is cleared before it is refilled so that it holds only the new
                    // ribbons. Because the list is non-empty here, the check below passes and
                    // rotation is scheduled with animation.
                    presenter.pendingRibbons.clear()
                    presenter.pendingRibbons.addAll(ribbons)
                    presenter.ribbons = ribbons
                    if (presenter.pendingRibbons.isNotEmpty()) {
                        presenter.viewState.showRibbons(presenter.pendingRibbons.map { it.text })
                        presenter.scheduleRibbonRotation(animate = true)
                    }
                } else {
                    presenter.resetCatalog(reload = false)
                }
            }
            Unit
        }

        5 -> {
            val fragment = receiver as CountryCodeFragment
            val delegatesManager = arg as AdapterDelegatesManager<List<Any>>
            // The delegate gets the fragment's context, its current selection and a reference to
            // onCodeSelected to call on a pick.
            delegatesManager.addDelegate(
                CountryCodeAdapter(fragment.context, fragment.selectedCode, fragment::onCodeSelected)
            )
            Unit
        }

        6 -> {
            val settings = receiver as CheckoutSettings
            // A null argument is stored as null.
            settings.idealRedirectsEnabled = arg as Boolean?
            Unit
        }

        // Facet filters for the given gender, excluding deleted, private sale and designer-only brands
        7 -> {
            val value = receiver as GenderType
            val filters = arg as DSLFacetFilters
            filters.apply {
                // Each and block adds its own facet clause, and results must satisfy all of them
                // together. The boolean facets match false.
                and { facet("is_deleted", false) }
                and { facet("brand.is_private_sale", false) }
                and { facet("brand.designer_only", false) }
                and { facet("genders", value.code) }
            }
            Unit
        }

        // Toggles the favourite state unless a request for the same item is still running
        else -> {
            val fragment = receiver as HomePageFragment
            val item = arg as FavouritableItem
            val presenter: HomePagePresenter = fragment.presenter
            val interactor = presenter.favouritesInteractor
            val requests = presenter.favouriteRequests
            val id = item.id
            val disposable: Disposable? = requests[id]
            // A request counts as running only while a non-disposed Disposable is stored under the
            // item id.
            if (disposable == null || disposable.isDisposed) {
                // The current isFavourite sets the direction. FavouriteRequestFinishedAction runs
                // after either completion or error.
                val completable: Completable = (
                    if (!item.isFavourite) interactor.addToFavourites(item, null, null)
                    else interactor.removeFromFavourites(item, null, null)
                    ).doAfterTerminate(FavouriteRequestFinishedAction(presenter, item))
                // The new subscription replaces the stored one, so further taps for this id are
                // ignored until it is disposed.
                requests[id] = presenter.subscribeSafely(presenter.applySchedulers(completable))
            }
            Unit
        }
    }
}
