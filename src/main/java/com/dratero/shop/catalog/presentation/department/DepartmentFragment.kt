/*
 * Shows one department's cover image, name and brand list, and leaves loading and navigation to
 * DepartmentPresenter. The presenter is created through DepartmentFragment$$PresentersBinder,
 * which reads this fragment's component and screenArgs. It then drives the screen through the
 * DepartmentView methods: progress on and off, department info, and the item list. onViewCreated
 * wires the toolbar, the cart menu button and the brands RecyclerView before any of those calls
 * arrive.
 */
package com.dratero.shop.catalog.presentation.department

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import mobile.shop.app.catalog.databinding.DepartmentBinding
import mobile.shop.app.catalog.di.DepartmentComponent
import com.dratero.shop.core.extentions.loadImage
import mobile.shop.app.catalog.navigation.DepartmentScreenArgs
import mobile.shop.app.catalog.presentation.department.DepartmentItemFactory
import mobile.shop.app.catalog.presentation.department.DepartmentView
import com.dratero.shop.core.extentions.gone
import app.util.visible
import app.di.providers.BaseFragment
import mobile.shop.app.core.presentation.ScreenArgsDelegate
import com.dratero.shop.core.presentation.adapter.BaseDelegationAdapter
import mobile.shop.app.core.presentation.adapter.SpacingItemDecoration
import moxy.presenter.InjectPresenter

class DepartmentFragment :
  BaseFragment<DepartmentBinding>(), DepartmentView {

  @InjectPresenter
  lateinit var presenter: DepartmentPresenter
  private val departmentAdapter by viewLifecycleLazy { BaseDelegationAdapter<Any>(itemFactory = DepartmentItemFactory(this)) }
  /**
   * Copied into the presenter when it is provided, so it must be readable before the presenter is
   * created.
   */
  val screenArgs: DepartmentScreenArgs by ScreenArgsDelegate()
  /**
   * The presenter binder calls presenter() on this component to build the fragment's presenter.
   */
  val component by lazy { DepartmentComponent.create(coreComponent()) }

  override val analyticsScreen: AnalyticsScreen
    get() = AnalyticsScreen.Department

  override fun onBackPressed(): Boolean {
    // Back navigation goes through the presenter's router rather than the fragment manager.
    presenter.router.exit()
    return true
  }

  override fun showProgress() {
    binding.progressBar.root.visible()
  }

  override fun hideProgress() {
    binding.progressBar.root.gone()
  }

  override fun showDepartmentInfo(name: String, imageUrl: String) {
    setToolbarTitle(name)

    binding.coordinatorLayout.visible()
    binding.nameTextView.text = name
    // Shows the department container, which stays in its initial visibility until the first
    // department info arrives.
    binding.coverImageView.loadImage(context, url = imageUrl)
  }

  /**
   * The differ diffs the new list against the previous one, so repeated submissions only update
   * changed rows; no commit callback is passed.
   */
  override fun showItems(items: List<Any>) = departmentAdapter.differ.submitList(items, null)

  override fun createBinding(view: View) = DepartmentBinding.bind(view)
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupToolbar(hasProgress = true)
    setMenuItemClickListener(R.id.cartButton) {
      presenter.featureCartAction.openCart()
    }

    with(binding.brandsRecyclerView) {
      layoutManager = LinearLayoutManager(context)
      adapter = departmentAdapter
      // With no item animator, resubmitted lists update without change animations.
      itemAnimator = null
      val offset = resources.getDimensionPixelOffset(R.dimen.margin_16)
      // Adds a vertical gap of the margin_16 dimension, converted to pixels, between adapter
      // items.
      addItemDecoration(SpacingItemDecoration(departmentAdapter, vertical = offset))
    }
  }

  override val layoutId: Int
    get() = R.layout.fragment_department

  companion object
}
