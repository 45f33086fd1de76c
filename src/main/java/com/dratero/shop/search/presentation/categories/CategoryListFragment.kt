/*
 * Shows a category tree one level at a time, stacking a full-size RecyclerView per shown node
 * inside the binding's layout. The presenter builds the tree and drives showCategoriesOptions and
 * hideCategoriesOptions through its view state. Back presses climb one level by swapping lists and
 * updating the presenter's selectedTreeNode, and exit the router when there is no parent. Lists
 * are tracked by node in a view-scoped map of weak references, so that map is cleared along with
 * the fragment's view.
 */
package com.dratero.shop.search.presentation.categories

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import categorylist.CategoryClickHandler
import app.presentation.handlers.CategoriesOptionsView as CategoryListView
import app.presentation.handlers.CategoryTreeAdapter
import app.dispatch3.CategoryTree.CategoryTreeNode
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import app.di.providers.BindingFragment2 as BindingFragment
import app.di.providers.ComponentProvider
import app.inboxscreen.InboxScreen
import app.di.providers.FragmentArguments
import com.dratero.shop.core.extentions.gone
import app.util.visible
import moxy.presenter.InjectPresenter
import searchbinding.CategoryListBinding
import searchdi.CategoryListComponent
import app.navigation.CategoryListScreenArgs
import java.lang.ref.WeakReference
import com.dratero.shop.menu.presentation.scoped as viewScoped

class CategoryListFragment : BindingFragment<ViewBinding>(), CategoryListView {

    companion object

    @InjectPresenter
    lateinit var presenter: CategoryListPresenter

    /**
     * Read from the fragment arguments. The presenter binder copies this value into the presenter
     * before the presenter's first view attach.
     */
    val screenArgs: CategoryListScreenArgs by FragmentArguments.Argument()

    val presenterComponent by lazy {
        // Created once per fragment instance, on first access from the presenter binder.
        CategoryListComponent.create(this)
    }

    // One list view per shown tree level, kept only while the fragment's view lives
    private val categoryListViews: HashMap<CategoryTreeNode, WeakReference<RecyclerView>> by viewScoped { HashMap() }

    override fun createBinding(view: View): ViewBinding {
        return CategoryListBinding.bind(view)
    }

    override val layoutId: Int = R.layout.fragment_category_list

    /**
     * For example, if node B with parent A is selected, back removes B's list, adds a fresh list
     * for A and selects A. If the selection is a root or null, the router exits instead. Returns
     * true in every case, so the event is always consumed.
     */
    override fun onBackPressed(): Boolean {
        val node = presenter.selectedTreeNode
        val parent = node?.parent
        if (node != null && parent != null) {
            // These calls go through the presenter's view state rather than straight to this
            // fragment.
            presenter.viewState.hideCategoriesOptions(node)
            presenter.viewState.showCategoriesOptions(true, parent)
            presenter.selectedTreeNode = parent
        } else {
            presenter.router.exit()
        }
        return true
    }

    override val analyticsScreen: AnalyticsScreen = AnalyticsScreen.CategoryList

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showToolbarTitle()
        setTitleText(screenArgs.rootCategoryName)
        // The cart button action is delegated to ComponentProvider, built with this fragment and
        // 1.
        setViewClickAction(R.id.cartButton) { ComponentProvider(this, 1).invoke() }
        setViewClickAction(R.id.inboxButton) { presenter.router.navigateTo(InboxScreen.instance) }
    }

    override fun showProgress() {
        (binding as CategoryListBinding).progressBar.root.visible()
    }

    override fun hideProgress() {
        (binding as CategoryListBinding).progressBar.root.gone()
    }

    override fun showCategoriesOptions(addedByUser: Boolean, node: CategoryTreeNode) {
        // Builds a new adapter and list on each call, so returning to a parent rebuilds its list
        // rather than reusing the old one.
        val clickHandler = CategoryClickHandler(this)
        val adapter = CategoryTreeAdapter(node, clickHandler)

        val listView = RecyclerView(requireContext(), null).apply {
            // The list fills the parent and has an opaque background, so the newest level covers
            // the lists added before it.
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
            layoutManager = LinearLayoutManager(context)
            // Turns off item animations for this list.
            itemAnimator = null
            setAdapter(adapter)
        }
        (binding as CategoryListBinding).layout.addView(listView)

        // The map holds only a weak reference, so it keeps nothing alive by itself.
        categoryListViews[node] = WeakReference(listView)
    }

    override fun hideCategoriesOptions(node: CategoryTreeNode) {
        // The lookup gives null if the node was never shown or its view has been collected. The
        // map entry is removed either way.
        val listView = categoryListViews[node]?.get()
        if (listView != null) {
            (binding as CategoryListBinding).layout.removeView(listView)
        }
        categoryListViews.remove(node)
    }
}
