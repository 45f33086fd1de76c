/*
 * Click handler that passes a brand and the position captured at construction to the callback
 * returned by the delegate's getOnItemClicked.
 */
package app.ui.catalog2;

import android.view.View;

import com.dratero.shop.core.model.remote.BrandData;

public final class SizeClickListener implements View.OnClickListener {
    public final BrandListDelegate delegate;
    public final BrandData item;
    public final int position;

    public SizeClickListener(BrandListDelegate brandListDelegate, BrandData brandData, int position) {
        this.delegate = brandListDelegate;
        this.item = brandData;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BrandListDelegate brandListDelegate = this.delegate;
        BrandData item = this.item;
        int position = this.position;
        // The callback is looked up through the getter at click time rather than stored in this
        // listener, and the position is boxed to an Integer for it.
        brandListDelegate.getOnItemClicked().invoke(item, Integer.valueOf(position));
    }
}
