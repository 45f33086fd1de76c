package layout

import androidx.recyclerview.widget.GridLayoutManager
import com.dratero.shop.core.presentation.adapter.BaseDelegationAdapter
import models.BrandPreference
import models.ShopPreference

/** A shop or brand takes one of the two columns; every other row takes both. */
class OnboardingSpanSizeLookup(private val adapter: BaseDelegationAdapter<*>) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = when (adapter.items[position]) {
        is ShopPreference, is BrandPreference -> 1
        else -> 2
    }
}
