/*
 * Base for a pavilion home page screen. It lays out a vertical list and attaches scroll and
 * app-bar listeners that call back into it. It turns the presenter's view commands (progress,
 * ribbons, dialogs, items) into view changes and tracks promotions for list items. Subclasses
 * supply the list and progress bar and override one member of each accessor pair. The app bar,
 * coordinator and ribbons are optional, and their behaviour is skipped when they are null. Work
 * tied to the view goes into compositeDisposable, and viewState is carried through saved instance
 * state.
 */
package app.home.pavilion

import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.providers.BindingFragment2
import app.di.providers.FragmentArguments
import androidx.viewbinding.ViewBinding
import app.util.hideView
import app.util.showDialogWithClassTag as showDialogFragment
import app.util.showView
import app.util.delegationAdapter
import app.dispatch2.RefreshFunction as FragmentRunnable
import app.home2.HomePageItem
import app.remoteconfig.toPromotionTracking as toPromotionEvent
import app.listing.ListItem as PromotionItem
import android.transition.AutoTransition as DefaultTransition
import android.transition.TransitionManager
import com.google.android.material.appbar.AppBarLayout
import com.dratero.shop.core.analytics.interfaces.PromotionTracking
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.presentation.adapter.BaseDelegationAdapter
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.RibbonData
import com.dratero.shop.core.presentation.widgets.RibbonsView
import com.dratero.shop.home.presentation.pavilion.BasePavilionHomePagePresenter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

abstract class BasePavilionHomePageFragment :
    BindingFragment2<ViewBinding>(), PavilionHomeView {

    // Each screen overrides one name of each pair below; the other hands on to it.
    open fun basePresenter(): BasePavilionHomePagePresenter<*, *> = presenter()
    open fun presenter(): BasePavilionHomePagePresenter<*, *> = basePresenter()

    open val adapter: BaseDelegationAdapter<Any> get() = adapterDelegate()
    open fun adapterDelegate(): BaseDelegationAdapter<Any> = adapter

    abstract val recyclerView: RecyclerView

    /**
     * Null by default, and then onViewCreated attaches no PavilionAppBarListener.
     */
    open val appBarLayout: AppBarLayout? get() = appBarLayout()
    open fun appBarLayout(): AppBarLayout? = null

    /**
     * Null by default, and then hideRibbonsView hides the ribbons without a transition.
     */
    open val coordinatorLayout: CoordinatorLayout? get() = coordinatorLayout()
    open fun coordinatorLayout(): CoordinatorLayout? = null

    /**
     * When null, no ribbon click handlers are set, and showRibbon, showRibbons and hideRibbonsView
     * change nothing.
     */
    open val ribbonsView: RibbonsView? get() = null

    abstract val progressBar: ContentLoadingProgressBar

    override val layoutId: Int get() = layoutResourceId()
    open fun layoutResourceId(): Int = layoutId

    override val analyticsScreen: AnalyticsScreen? get() = analyticsScreen()
    open fun analyticsScreen(): AnalyticsScreen? = analyticsScreen

    fun binding(): ViewBinding = binding

    fun requireRecyclerView(): RecyclerView = recyclerView

    var genderType: GenderType? by FragmentArguments.NullableArgument()

    /**
     * Holds the pending delayed job started by PavilionScrollListener, which disposes and replaces
     * it on each new idle state.
     */
    var scrollDisposable: Disposable? = null
    var mainDisposable: Disposable? = null
    var secondDisposable: Disposable? = null
    var thirdDisposable: Disposable? = null
    var ribbonDisposable: Disposable? = null

    /**
     * Kept across recreation under PAVILION_HOME_PAGE_VIEW_STATE: written in onSaveInstanceState
     * and merged back in onViewStateRestored.
     */
    private val viewState = Bundle()
    val compositeDisposable = CompositeDisposable()

    /**
     * Once disposed, the composite disposes anything added to it later at once.
     */
    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    /**
     * Clearing disposes the view's subscriptions but keeps the composite usable for the next view
     * of this fragment instance.
     */
    override fun onDestroyView() {
        compositeDisposable.clear()
        super.onDestroyView()
    }

    /**
     * Always reports the back press as handled, leaving navigation to the presenter's router.
     */
    override fun onBackPressed(): Boolean {
        basePresenter().router.exit()
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBundle("PAVILION_HOME_PAGE_VIEW_STATE", viewState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs first, so any layout manager or adapter it sets on the list is replaced by the ones
        // set below.
        setUpView()

        val recyclerView = recyclerView
        recyclerView.layoutManager =
            LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(PavilionScrollListener(this))

        appBarLayout?.addOnOffsetChangedListener(PavilionAppBarListener(this))

        ribbonsView?.setOnClickListener { basePresenter().onRibbonClicked() }
        ribbonsView?.setOnCloseClickListener { basePresenter().refresh(false) }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // putAll merges into the existing bundle, so keys already present stay unless the saved
        // bundle has the same key.
        savedInstanceState?.getBundle("PAVILION_HOME_PAGE_VIEW_STATE")?.also(viewState::putAll)
    }

    // A screen's own view setup, run before the list is set up
    open fun setUpView() {
    }

    // Called when the list stops scrolling
    open fun onRecyclerViewAttached(recyclerView: RecyclerView) {
    }

    fun trackPromotionImpression(position: Int) {
        // The item at position must implement PromotionTracking, or this throws
        // ClassCastException; a position outside the list also throws.
        val adapterItem = recyclerView.delegationAdapter().items[position] as PromotionTracking

        val promotionItem = PromotionItem(adapterItem, position)
        basePresenter().tracker.trackPromotionClicked(toPromotionEvent(promotionItem))
    }

    fun trackInspirationalSection(
        dataAdapterItemClass: Class<*>,
        item: PromotionTracking,
        position: Int
    ) {
        // Compares the exact runtime class, so subclasses of dataAdapterItemClass do not match,
        // and only the first match is used.
        val dataItem = recyclerView.delegationAdapter().items
            .find { it?.javaClass == dataAdapterItemClass } as? HomePageItem<*>

        // Nothing is tracked when no item matches, the match is not a HomePageItem, or its
        // position is null.
        dataItem?.position?.let {
            val promotionItem = PromotionItem(item, position, it, "inspirational_sections")
            basePresenter().tracker.trackPromotionClicked(toPromotionEvent(promotionItem))
        }
    }

    override fun hideRibbonsView(shouldBeExpanded: Boolean) {
        val ribbonsView = ribbonsView
        if (ribbonsView != null && ribbonsView.visibility == View.VISIBLE) {
            ribbonsView.hideView()
            // The transition runs only when expansion is asked for, the list is idle and a
            // coordinatorLayout exists.
            if (shouldBeExpanded && recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                coordinatorLayout?.also { TransitionManager.beginDelayedTransition(it, DefaultTransition()) }
            }
        }
    }

    override fun showRibbons(ribbons: List<String>) {
        ribbonsView?.setRibbons(ribbons)
    }

    override fun showRibbon(ribbon: RibbonData) {
        val ribbonsView = ribbonsView ?: return
        ribbonsView.setRibbon(ribbon)
        ribbonsView.showView()
    }

    override fun showDialog(dialog: DialogFragment) {
        parentFragmentManager.showDialogFragment(dialog)
    }

    override fun showProgress() {
        progressBar.showView()
    }

    override fun hideProgress() {
        progressBar.hideView()
    }

    override fun showItems(items: List<HomePageItem<*>>) {
        // Passes a RefreshFunction bound to this fragment as the second argument of setItems, cast
        // to a no-argument function.
        adapter.setItems(items, FragmentRunnable(this, 1) as () -> Unit)
    }
}
