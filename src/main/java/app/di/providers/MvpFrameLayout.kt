/*
 * A frame layout that hosts a Moxy MvpDelegate and, in its init block, inflates and binds the
 * popular brands layout into itself. The delegate is created only after bindParentDelegate
 * supplies a parent, and it is tagged with the view id. From then on it follows the window:
 * onAttachedToWindow attaches it, and onDetachedFromWindow saves state and detaches it, but only
 * if an attach was recorded. The init block treats the instance as a PopularBrandsView and sets
 * that view's binding, header click and horizontal list.
 */
package app.di.providers

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBindings
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import app.dispatch2.MultiCaseFunction2
import app.util.ScrollStateListener
import app.util.layoutInflater
import com.dratero.shop.R
import com.dratero.shop.catalog.presentation.catalog.delegates.popularbrands.PopularBrandsView
import com.dratero.shop.core.presentation.widgets.SectionHeader
import app.ui.state.SectionBinding as LayoutPopularBrandsBinding
import moxy.MvpDelegate
import app.session.LineItemFilterWriter as ProgressBarBinding

abstract class MvpFrameLayout(
    context: Context
) : FrameLayout(context) {

    /**
     * Set by onAttachedToWindow and cleared on detach, so a detach with no prior attach skips the
     * delegate's save and detach calls.
     */
    var attached = false
    var parentDelegate: MvpDelegate<*>? = null
    var delegate: MvpDelegate<out MvpFrameLayout>? = null
    /**
     * Assigned once in init; the component itself is built the first time appProvider is read.
     */
    val providerLazy: Lazy<Any>

    val appProvider: AppComponent
        get() {
            return providerLazy.value as AppComponent
        }

    // Created lazily once a parent delegate is bound
    private val mvpDelegate: MvpDelegate<out MvpFrameLayout>?
        get() {
            if (delegate == null && parentDelegate != null) {
                val newDelegate = MvpDelegate(this)
                delegate = newDelegate
                // The view id is passed as text; for example, id 42 gives the tag "42".
                newDelegate.setParentDelegate(parentDelegate, id.toString())
            }
            return delegate
        }

    init {
        val view = this as PopularBrandsView
        providerLazy = lazy(ComponentProvider2(view, 0))
        val root = view.layoutInflater.inflate(R.layout.layout_popular_brands, view, false)
        view.addView(root)
        // Binds the inflated layout; fails with the id of the first missing child view
        run bind@{
            // missingId always holds the id about to be checked, so the exception names the first
            // view that was not found; for example, a missing recycler view reports
            // popularBrandsRecyclerView.
            var missingId = R.id.header
            val header = ViewBindings.findChildViewById<View>(root, R.id.header) as SectionHeader?
            if (header != null) {
                val layout = root as RelativeLayout
                missingId = R.id.popularBrandsRecyclerView
                val recyclerView = ViewBindings.findChildViewById<View>(root, R.id.popularBrandsRecyclerView) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.progressBar
                    val progressView = ViewBindings.findChildViewById<View>(root, R.id.progressBar)
                    if (progressView != null) {
                        val bar = progressView as ContentLoadingProgressBar
                        val progressBinding = ProgressBarBinding(bar)
                        view.binding = LayoutPopularBrandsBinding(layout, header, layout, recyclerView, progressBinding)
                        header.setOnClickListener { view.onViewAllClicked() }
                        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the brands scroll
                        // sideways.
                        recyclerView.layoutManager = LinearLayoutManager(view.context, 0, false)
                        recyclerView.itemAnimator = null
                        val scrollCallback = MultiCaseFunction2(view, 1)
                        recyclerView.addOnScrollListener(ScrollStateListener(scrollCallback as (RecyclerView, Int) -> Unit))
                        return@bind
                    }
                }
            }
            // getResourceName gives the full package:type/entry name of the missing id.
            val resourceName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    fun bindParentDelegate(mvpParentDelegate: MvpDelegate<*>) {
        parentDelegate = mvpParentDelegate
        // onCreate runs before onAttach. If the view was already on the window when the parent
        // arrives, this is the only attach it gets, because onAttachedToWindow ran while the
        // delegate was still null.
        mvpDelegate?.onCreate()
        mvpDelegate?.onAttach()
    }

    fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT)
            .show()
    }

    fun showToastRes(@StringRes resId: Int) {
        Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT)
            .show()
    }

    public final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mvpDelegate?.onAttach()
        attached = true
    }

    public final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (attached) {
            mvpDelegate?.onSaveInstanceState()
            mvpDelegate?.onDetach()
        }
        attached = false
    }
}
