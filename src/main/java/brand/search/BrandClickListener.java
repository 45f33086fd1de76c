/*
 * Click listener tied to one brand: on click it passes that brand to the imageLoader function held
 * by the given BrandSearchAdapter.
 */
package brand.search;

import android.view.View;

import com.dratero.shop.core.model.remote.BrandData;

public final class BrandClickListener implements View.OnClickListener {
    public final BrandSearchAdapter holder;
    public final BrandData brand;

    public BrandClickListener(BrandSearchAdapter brandSearchViewHolder, BrandData brand) {
        this.holder = brandSearchViewHolder;
        this.brand = brand;
    }

    @Override
    public final void onClick(View view) {
        this.holder.imageLoader.invoke(this.brand);
    }
}
