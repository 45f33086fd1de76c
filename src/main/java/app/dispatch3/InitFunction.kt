/*
 * Builds Function1 callbacks from a target and a kind. Kind 0 reads a street detail from a user
 * address. Kind 1 sets up an Algolia search Query from a SearchRequest: it clears the text, sets a
 * user token, applies the request's criteria, fills filters and attributes, and adds facet
 * filters. The remaining branch registers every adapter delegate the home page feed uses, wiring
 * each one to the fragment through action objects. Kind 1 expects a Query argument, and the
 * remaining branch expects an AdapterDelegatesManager.
 */
package app.dispatch3

import app.bannercallbacks.BannerCallback
import app.blockactions.BlockAction
import app.blockactions.TimerAction
import app.blockactions.VideoAction
import app.buttonactions.ButtonAction
import app.carouselactions.CarouselAction
import app.clickactions.BannerClickAction
import app.clickactions.ItemClickAction
import app.clickactions.ProductClickAction
import app.homeactions.BannerItemClick
import app.homeactions.BannerSeeAllClick
import app.homeactions.CarouselItemClick
import app.homeactions.CarouselSeeAllClick
import app.homeactions.NewInItemClick
import app.homeactions.TimerClick
import app.homebanners.BannerCarouselDelegate
import app.homeblocks.ButtonBlockDelegate
import app.homeblocks.DividerBlockDelegate
import app.homeblocks.ImageBlockDelegate
import app.homeblocks.TextBlockDelegate
import app.homeblocks.TimerBlockDelegate
import app.homeblocks.TitleBlockDelegate
import app.homeblocks.VideoBlockDelegate
import app.homecarousels.AutoScrollCarouselDelegate
import app.homecarousels.PagedCarouselDelegate
import app.homefeed.GridSectionDelegate
import app.homefeed.HorizontalSectionDelegate
import app.homefeed.ListSectionDelegate
import app.homefooter.FooterDelegate
import app.homeheader.HeaderAction
import app.listactions.ListItemAction
import app.mediaactions.DividerAction
import app.mediaactions.ImageAction
import app.mediaactions.MediaAction
import app.pageractions.PagerAction
import app.productcarousels.NewInProductsDelegate
import app.productcarousels.ProductBannerDelegate
import app.productcarousels.ProductCarouselDelegate
import app.queryfacets.applyFacetFilters
import app.searchfilters.applyCriteria
import app.searchrequest.SearchRequest
import app.sectionactions.SectionAction
import app.textactions.TextAction
import app.textactions.TitleAction
import com.algolia.search.model.insights.UserToken
import com.algolia.search.model.search.Query
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.dratero.shop.R
import com.dratero.shop.core.model.local.User
import com.dratero.shop.home.presentation.HomePageFragment

internal class InitFunction(
    private val target:Any,
    private val kind:Int,
) :Function1<Any?,Any?>{
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1:Any?): Any? =
        when (kind) {
            0 ->
                (target as User.Address).additionalStreetInfo
            1 ->
                {
                    val request = target as SearchRequest
                    val query = p1 as Query
                    // The search text is set to empty, so the results come from the criteria and
                    // filters set below rather than from typed text.
                    query.query = ""
                    query.u = 0
                    query.k = 1000
                    // The request's token string is wrapped in Algolia's UserToken type.
                    query.userToken = UserToken(request.userToken)
                    query.a0 = true
                    query.c0 = true
                    // The criteria are applied first, and the filters and facet filters are set
                    // afterwards on the same query.
                    query.applyCriteria(request.criteria)
                    val filters = x3.b_2(null)
                    // ActionFunction fills the filters object from the request, so this call must
                    // come before its content is copied into the query.
                    ActionFunction(request, 1).invoke(filters)
                    query.N = filters.a
                    val attributes = y3.a_2(null)
                    attributes.a("categories.categoryPageId")
                    query.j = attributes.a
                    // Facet filters are added last, through a HandlerFunction that holds the same
                    // request.
                    query.applyFacetFilters(HandlerFunction(request, 3))
                    Unit
                }
            else -> {
                    val fragment = target as HomePageFragment
                // Delegates registered in one manager are matched against items in the order they
                // were added, so where two delegates accept the same item, the earlier one wins.
                val delegatesManager = p1 as AdapterDelegatesManager<List<Any>>
                // One nestedStates instance is shared by every nested-list delegate, so they all
                // read and write a single store held by the fragment.
                val states = fragment.nestedStates
                delegatesManager.addDelegate(HorizontalSectionDelegate(states, SectionAction(fragment, 3)))
                delegatesManager.addDelegate(GridSectionDelegate(states, ItemClickAction(fragment, 5)))
                delegatesManager.addDelegate(ListSectionDelegate(states, ListItemAction(fragment, 3)))
                delegatesManager.addDelegate(TitleBlockDelegate(TitleAction(fragment, 2)))
                delegatesManager.addDelegate(TextBlockDelegate(TextAction(fragment, 2)))
                delegatesManager.addDelegate(ImageBlockDelegate(ImageAction(fragment, 4)))
                // The fragment's disposables are handed to the video, carousel and timer
                // delegates, so their subscriptions live in one container the fragment owns.
                val disposables = fragment.disposables
                delegatesManager.addDelegate(VideoBlockDelegate(disposables, VideoAction(fragment, 2)))
                // The fragment's own header delegate instance is registered here, not a new one.
                delegatesManager.addDelegate(fragment.headerDelegate)
                DividerAction(fragment, 2)
                delegatesManager.addDelegate(DividerBlockDelegate())
                delegatesManager.addDelegate(
                    AutoScrollCarouselDelegate(disposables, CarouselAction(fragment, 2), 0)
                )
                delegatesManager.addDelegate(
                    PagedCarouselDelegate(states, disposables, PagerAction(fragment, 1))
                )
                val buttonAction = ButtonAction(fragment, 4)
                val buttonDelegate = ButtonBlockDelegate()
                // This delegate takes its listener through a property instead of its constructor,
                // so the listener is set before the delegate is registered.
                buttonDelegate.listener = buttonAction
                delegatesManager.addDelegate(buttonDelegate)
                delegatesManager.addDelegate(
                    NewInProductsDelegate(
                        fragment.nestedStates,
                        fragment.getString(R.string.new_in_products_carousel_subtitle),
                        NewInItemClick(fragment),
                        ActionFunction(fragment, 2),
                        HandlerFunction(fragment, 4),
                        ProductClickAction(fragment, 2)
                    )
                )
                delegatesManager.addDelegate(
                    ProductCarouselDelegate(
                        fragment.nestedStates,
                        CarouselItemClick(fragment),
                        EventFunction(fragment, 3),
                        ResultFunction(fragment, 3),
                        CarouselSeeAllClick(fragment)
                    )
                )
                delegatesManager.addDelegate(
                    TimerBlockDelegate(disposables, states, TimerClick(fragment), TimerAction(fragment, 1))
                )
                delegatesManager.addDelegate(
                    BannerCarouselDelegate(
                        fragment.nestedStates,
                        BannerClickAction(fragment, 3),
                        BannerItemClick(fragment),
                        MediaAction(fragment, 2),
                        BannerCallback(fragment, 8),
                        BlockAction(fragment, 1),
                        BannerSeeAllClick(fragment)
                    )
                )
                delegatesManager.addDelegate(ProductBannerDelegate(HeaderAction(fragment, 4)))
                // The footer delegate is registered last and needs no callbacks.
                delegatesManager.addDelegate(FooterDelegate())
                Unit
            }
        }
}
