/*
 * Click handler that sends a brand and its list position to the designer brand item's onColorClick
 * callback.
 */
package app.ui.catalog2;

import android.view.View;

import com.dratero.shop.core.model.remote.BrandData;

public final class ColorClickListener implements View.OnClickListener {
    public final DesignerBrandItem brandItem;
    public final BrandData item;
    public final int position;

    public ColorClickListener(DesignerBrandItem designerBrandItem, BrandData brandData, int position) {
        this.brandItem = designerBrandItem;
        this.item = brandData;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DesignerBrandItem designerBrandItem = this.brandItem;
        BrandData item = this.item;
        int position = this.position;
        // The position is the one captured when the listener was built, so it is not updated if
        // the row later moves.
        designerBrandItem.onColorClick.invoke(item, Integer.valueOf(position));
    }
}
