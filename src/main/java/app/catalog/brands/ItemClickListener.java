/*
 * Click listener bound to one BrandData; on click it passes that brand to the callback the
 * BrandCarouselAdapter returns at that moment. Because the callback is fetched at click time, a
 * listener replaced on the adapter takes effect without rebuilding this object.
 */
package app.catalog.brands;

import android.view.View;

import com.dratero.shop.core.model.remote.BrandData;

public final class ItemClickListener implements View.OnClickListener
{
    public final BrandData brand;
    public final BrandCarouselAdapter delegate;

    public ItemClickListener(BrandCarouselAdapter delegate, BrandData brand) {

        this.delegate = delegate;
        this.brand = brand;
    }

    @Override
    public final void onClick(View v) {

        delegate.getClickListener().invoke(brand);
    }
}
