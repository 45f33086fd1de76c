/*
 * Shows brand logos as RecyclerView rows. createViewHolder inflates item_about_us_brand and wraps
 * its root FrameLayout and brandImageView in a SimpleViewBinding. bindItem casts the item at the
 * position to AboutUsBrand and hands it to the holder, which sets the image from resId. The
 * delegate claims every position, so it fits only lists that hold brands alone.
 */
package app.brands

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.aboutus.AboutUsBrand
import app.binding.SimpleViewBinding
import app.di.providers.BindingViewHolder
import app.util.layoutInflater
import com.dratero.shop.R
import androidx.viewbinding.ViewBindings

class BrandLogoAdapterDelegate : AdapterDelegate<List<Any>>() {

    /**
     * Returns true for any list and position, so a non-brand item reaches bindItem and fails its
     * cast there with ClassCastException.
     */
    override fun matchesItem(position: Int, item: List<Any>): Boolean {
        item as List<*>
        return true
    }

    override fun bindItem(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        items as List<*>
        val brandHolder = holder as BrandLogoViewHolder
        val brand = items[position] as AboutUsBrand
        brandHolder.bind(brand)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.layoutInflater.inflate(R.layout.item_about_us_brand, parent, false)
        val brandImageView: ImageView? = ViewBindings.findChildViewById(view, R.id.brandImageView)
        // Fails fast, naming the resource, when the layout has no brandImageView.
        if (brandImageView == null) {
            val message = "Missing required view with ID: " +
                view.resources.getResourceName(R.id.brandImageView)
            throw NullPointerException(message)
        }
        val binding = SimpleViewBinding(0, view as FrameLayout, brandImageView)
        return BrandLogoViewHolder(binding)
    }

    inner class BrandLogoViewHolder(val brandBinding: SimpleViewBinding) : BindingViewHolder<Any>(brandBinding) {
        override fun bind(item: Any) {
            item as AboutUsBrand
            val logo = brandBinding.content as ImageView
            logo.setImageResource(item.resId)
        }
    }

}
