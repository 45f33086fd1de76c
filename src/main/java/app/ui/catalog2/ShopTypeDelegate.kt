/*
 * Shows a shop-type tab selector as a list row. The first bind of a holder builds the tabs from
 * the item and registers a listener that reports user taps through onTypeSelected. Later binds of
 * the same holder only move the selection. Each holder therefore keeps the tab set it was first
 * given.
 */
package app.ui.catalog2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ListItemDelegate
import app.di.providers.BindingViewHolder
import app.remoteconfig.UiHelper
import app.util.layoutInflater
import com.dratero.shop.R
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.presentation.widgets.DividedTabLayout
import databinding.ShopTypeContainerBinding
import com.google.android.material.tabs.TabLayout

class ShopTypeDelegate(val onTypeSelected: (GenderType) -> Unit)
    : ListItemDelegate<List<Any>>() {

    override fun matchesItem(position: Int, items: List<Any>): Boolean {
        return items[position] is ShopTypeSelectorItem
    }

    override fun bindItem(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val viewHolder = holder as ShopTypeViewHolder
        val item = items[position] as ShopTypeSelectorItem
        viewHolder.bind(item)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ShopTypeContainerBinding.bind(
            parent.layoutInflater().inflate(R.layout.layout_shop_type, parent, false)
        )
        return ShopTypeViewHolder(binding)
    }

    inner class ShopTypeViewHolder(val binding: ShopTypeContainerBinding)
        : BindingViewHolder<ShopTypeSelectorItem>(binding) {

        override fun bind(item: ShopTypeSelectorItem) {
            val selectedTabType = item.selectedShopType
            // The binding's container must be a DividedTabLayout, or the cast throws.
            val tabLayout = (binding.container as DividedTabLayout)

            // An empty tab count marks a fresh holder. Changes to item.shopTypes after the first
            // bind are not applied.
            if (tabLayout.tabCount == 0) {
                // Each tab's title comes from the gender string resource chosen by UiHelper.
                tabLayout.addTypeTabs(item.shopTypes, selectedTabType) { tabLayout.context.getString(UiHelper.genderStringRes(it)) }

                tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        // Only user-initiated selections are reported
                        if (tab != null && tab.view?.isPressed == true) {
                            // A tab whose tag is not a GenderType throws instead of being ignored.
                            val type = when (tab.tag) {
                                is GenderType -> tab.tag as GenderType
                                else -> throw IllegalStateException("${tab.tag} is not supported")
                            }
                            onTypeSelected(type)
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {
                    }

                })
            } else {
                // This programmatic selection may fire onTabSelected, but the tab view is not
                // pressed, so onTypeSelected is not called back.
                tabLayout.setSelectedTab(selectedTabType)
            }
        }

    }

}
