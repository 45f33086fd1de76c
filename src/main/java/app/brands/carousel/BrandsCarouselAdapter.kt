/*
 * Turns a home page brands item into a section with a title and a horizontal carousel of brands.
 * The class passes its item class and callbacks up to BrandSectionDelegate and fills in its hooks.
 * titleFor picks the section title. createViewHolder inflates the row and attaches a new
 * ItemListAdapter to the inner list. bindSections then restores the carousel's scroll state from
 * parentState, under a key built from the brand ids.
 */
package app.brands.carousel

import app.ui.catalog.ItemListAdapter
import app.ui.catalog.ProductDiffCallback
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratero.shop.R
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.presentation.widgets.SectionHeader
import app.dispatch2.MultiLambda3
import app.home2.ConsciousHomePageBrandsItem
import app.home2.DesignerHomePageBrandsItem
import app.home2.HomePageListItem
import app.home2.HomePageNewBrandsItem
import app.util.layoutInflater
import app.util.restoreRecyclerViewState

class BrandsCarouselAdapter(
    val parentState: Bundle,
    itemClass: Class<out HomePageListItem>,
    onItemClick: (BrandData, Int) -> Unit,
    onCodeSelected: (String, String) -> Unit,
    onItemSelected: (BrandData) -> Unit,
    onSectionReady: (item: HomePageListItem, recyclerView: RecyclerView) -> Unit
) :
    BrandSectionDelegate(
        itemClass,
        onItemClick,
        onCodeSelected,
        onItemSelected,
        onSectionReady
    ) {

    /**
     * The item's own title wins when present; otherwise a string resource is chosen by itemClass.
     * For any other class with no title, error() throws IllegalStateException.
     */
    override fun titleFor(context: Context, item: HomePageListItem): String {
        return when {
            itemClass == HomePageNewBrandsItem::class.java -> item.title ?: context.getString(
                R.string.just_arrived
            )
            itemClass == DesignerHomePageBrandsItem::class.java -> item.title
                ?: context.getString(R.string.designers)
            itemClass == ConsciousHomePageBrandsItem::class.java -> item.title ?: context.getString(
                R.string.ethically_rated_brand
            )
            else -> item.title ?: error("Item type $itemClass is not supported for sectionTitle initialization")
        }
    }

    /**
     * missingId starts as the header id and moves to the recycler view id only after the header is
     * found. The thrown NullPointerException therefore names the first view the layout lacks.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val root = parent.layoutInflater.inflate(R.layout.item_carousel_brands, parent, false)
        var missingId = R.id.header
        if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.header) as SectionHeader?) != null) {
            missingId = R.id.recyclerView
            val recyclerView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.recyclerView) as RecyclerView?
            if (recyclerView != null) {
                val rootView = root as LinearLayout
                // brandsAdapter is reassigned on every call, so it refers to the adapter of the
                // most recently created holder.
                brandsAdapter = ItemListAdapter(
                    ProductDiffCallback(),
                    MultiLambda3(this, 1)
                )
                recyclerView.setLayoutManager(
                    LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
                )
                recyclerView.setAdapter(brandsAdapter)
                return BrandViewHolder(rootView)
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + root.getResources().getResourceName(missingId)
        )
    }

    override fun bindSections(holder: BrandSectionDelegate.BrandViewHolder, item: HomePageListItem) {
        super.bindSections(holder, item)
        // The state key joins brand ids with the default ", " separator. For example, ids a and b
        // give CAROUSEL_BRANDS_STATE_a, b, and a null data list gives CAROUSEL_BRANDS_STATE_null.
        // Carousels holding the same brands in the same order therefore share one saved state.
        val list = item.data as List<*>?
        @Suppress("UNCHECKED_CAST")
        val joint: String? =
            list?.joinToString(transform = { (it as BrandData).id })
        holder.restoreRecyclerViewState(
            parentState,
            String.format("CAROUSEL_BRANDS_STATE_%s", joint)
        )
    }

    /**
     * The hook is overridden with no action.
     */
    override fun onItemBound(item: HomePageListItem) {
    }
}
