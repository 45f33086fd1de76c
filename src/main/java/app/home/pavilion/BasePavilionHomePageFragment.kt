package app.home.pavilion

import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.DelegationAdapter
import app.di.providers.BindingFragment2
import app.di.providers.FragmentArguments
import app.binding.LayoutBinding
import app.callbacks.FragmentCallback
import app.util.delegationAdapter
import app.util.hideView
import app.extensions.showDialogFragment
import app.util.showView
import app.home2.HomePageItem
import app.listeners.FragmentClickListener
import app.mappers.toPromotionEvent
import app.model.PromotionItem
import app.runnables.FragmentRunnable
import app.transitions.DefaultTransition
import app.transitions.Transitions
import com.google.android.material.appbar.AppBarLayout
import com.dratero.shop.core.analytics.interfaces.PromotionTracking
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.RibbonData
import com.dratero.shop.core.presentation.widgets.RibbonsView
import com.dratero.shop.home.presentation.pavilion.BasePavilionHomePagePresenter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

abstract class BasePavilionHomePageFragment<M, V : PavilionHomeView, P : BasePavilionHomePagePresenter<M, V>, Binding : LayoutBinding> :
    BindingFragment2<Binding>(), PavilionHomeView {

    abstract fun getPresenter(): P

    abstract fun getAdapter(): DelegationAdapter<Any>

    abstract fun getRecyclerView(): RecyclerView

    open fun getAppBarLayout(): AppBarLayout? = null

    open fun getCoordinatorLayout(): CoordinatorLayout? = null

    open fun getRibbonsView(): RibbonsView? = null

    abstract fun getProgressBar(): ContentLoadingProgressBar

    private var shopType: GenderType? by FragmentArguments.Argument()

    /**
     * Replaced at each scroll stop. The scroll listener disposes the previous value before setting
     * a new one.
     */
    var scrollDisposable: Disposable? = null
    var loadDisposable: Disposable? = null
    var refreshDisposable: Disposable? = null
    var trackingDisposable: Disposable? = null
    var actionDisposable: Disposable? = null

    /**
     * Survives recreation. It is saved under one key in onSaveInstanceState and merged back in
     * onViewStateRestored.
     */
    val viewState = Bundle()
    val compositeDisposable = CompositeDisposable()

    override fun onDestroy() {
        // onDestroyView only clears the composite, so it stays usable for the next view. Disposing
        // here closes it for good.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        compositeDisposable.clear()
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean {
        getPresenter().router.exit()
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBundle("PAVILION_HOME_PAGE_VIEW_STATE", viewState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpView()

        val recyclerView = getRecyclerView()
        recyclerView.layoutManager =
            LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = getAdapter()
        recyclerView.addOnScrollListener(PavilionScrollListener(this))

        getAppBarLayout()?.addOnOffsetChangedListener(PavilionAppBarListener(this))

        getRibbonsView()?.setOnClickListener(FragmentClickListener(this, 3))
        getRibbonsView()?.setOnCloseClickListener(FragmentCallback(this, 2))
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // putAll merges the restored entries into the existing bundle, so the same val instance is
        // kept.
        savedInstanceState?.getBundle("PAVILION_HOME_PAGE_VIEW_STATE")?.also(viewState::putAll)
    }

    // Called when the list stops scrolling
    open fun onScrollIdle(recyclerView: RecyclerView) {
    }

    fun trackPromotion(position: Int) {
        // The cast is unchecked. position must point at a PromotionTracking item, or this throws.
        val adapterItem = getRecyclerView().delegationAdapter().differ.items[position] as PromotionTracking

        val promotionItem = PromotionItem(adapterItem, position)
        getPresenter().tracker.trackEvent(toPromotionEvent(promotionItem))
    }

    fun trackConditionalPromotion(
        dataAdapterItemClass: Class<*>,
        item: PromotionTracking,
        position: Int
    ) {
        // Takes the first item of exactly this class, so subclasses do not match. With no match or
        // a null id, nothing is tracked.
        val dataItem = getRecyclerView().delegationAdapter().differ.items
            .find { it?.javaClass == dataAdapterItemClass } as? HomePageItem<*>

        dataItem?.id?.let {
            val promotionItem = PromotionItem(item, position, it, "inspirational_sections")
            getPresenter().tracker.trackEvent(toPromotionEvent(promotionItem))
        }
    }

    override fun hideRibbonsView(shouldBeExpanded: Boolean) {
        val ribbonsView = getRibbonsView()
        if (ribbonsView != null && ribbonsView.visibility == View.VISIBLE) {
            ribbonsView.hideView()
            // The transition runs only while the list is idle, so it never competes with a scroll
            // in progress.
            if (shouldBeExpanded && getRecyclerView().scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                getCoordinatorLayout()?.also { Transitions.beginDelayed(it, DefaultTransition()) }
            }
        }
    }

    override fun showRibbons(ribbons: List<String>) {
        getRibbonsView()?.setRibbons(ribbons)
    }

    override fun showRibbon(ribbon: RibbonData) {
        // This does nothing when the fragment has no ribbons view.
        val ribbonsView = getRibbonsView() ?: return
        ribbonsView.setRibbon(ribbon)
        ribbonsView.showView()
    }

    override fun showDialog(dialog: DialogFragment) {
        parentFragmentManager.showDialogFragment(dialog)
    }

    override fun showProgress() {
        getProgressBar().showView()
    }

    override fun hideProgress() {
        getProgressBar().hideView()
    }

    override fun showItems(items: List<HomePageItem<*>>) {
        getAdapter().setItems(items, FragmentRunnable(this, 1))
    }
}
