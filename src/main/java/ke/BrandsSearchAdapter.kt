package ke

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dratero.shop.R
import com.dratero.shop.core.model.remote.BrandData

/**
 * The brand list of the brands tab (BrandsSearchFragment): one row per brand, its name; a tap hands
 * the brand to [onBrandClick]. The fragment swaps [items] and dispatches a [DiffCallback] itself.
 */
class BrandsSearchAdapter(private val onBrandClick: (BrandData) -> Any?) : RecyclerView.Adapter<BrandsSearchAdapter.BrandViewHolder>() {

    val items = ArrayList<BrandData>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandViewHolder =
        BrandViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_brand_search, parent, false) as TextView
        )

    override fun onBindViewHolder(holder: BrandViewHolder, position: Int) {
        val brand = items[position]
        holder.nameTextView.text = brand.name
        holder.nameTextView.setOnClickListener { onBrandClick(brand) }
    }

    class BrandViewHolder(val nameTextView: TextView) : RecyclerView.ViewHolder(nameTextView)

    /** Brands are the same item when their ids match, and the same content when all fields do. */
    class DiffCallback(
        private val oldItems: List<BrandData>,
        private val newItems: List<BrandData>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems[oldItemPosition].brandId == newItems[newItemPosition].brandId

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems[oldItemPosition] == newItems[newItemPosition]
    }
}
