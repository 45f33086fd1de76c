/*
 * Click listener shared by two kinds of list item, chosen by kind. Kind 0 casts the holder to
 * CategoryAdapter and passes the item to its item-clicked callback as CategoryPreviewData. Any
 * other kind casts the holder to BrandListDelegate and passes a BrandData to its favourite
 * callback. A holder or item of the wrong type for its kind throws ClassCastException only when
 * clicked.
 */
package app.ui.catalog;

import android.view.View;

import app.adapters.AdapterDelegate;

import app.home2.CategoryPreviewData;

import app.ui.catalog2.BrandListDelegate;

import com.dratero.shop.core.model.remote.BrandData;

public final class ItemClickListener implements View.OnClickListener {
    public final AdapterDelegate holder;
    public final Object item;
    public final int kind;

    public ItemClickListener(AdapterDelegate adapterDelegate, Object obj, int i) {
        this.kind = i;
        this.holder = adapterDelegate;
        this.item = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CategoryAdapter categoryAdapter = (CategoryAdapter) this.holder;
                CategoryPreviewData categoryPreviewData = (CategoryPreviewData) this.item;
                categoryAdapter.getOnItemClicked().invoke(categoryPreviewData);
                return;
            default:
                BrandListDelegate brandListDelegate = (BrandListDelegate) this.holder;
                BrandData brandData = (BrandData) this.item;
                kotlin.jvm.functions.Function1<BrandData, kotlin.Unit> function1 = brandListDelegate.getOnFavouriteClicked();
                // The favourite callback may be null; in that case the click is ignored.
                if (function1 != null) {
                    function1.invoke(brandData);
                    return;
                }
                return;
        }
    }
}
