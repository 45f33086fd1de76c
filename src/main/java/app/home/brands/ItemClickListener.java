/*
 * Click handler for a brand card that forwards the card and its holder's adapter position, read at
 * click time, to the owner's onCollectionClick. A flash-sale card whose sale is inactive ignores
 * the click.
 */
package app.home.brands;

import android.view.View;

import app.home2.HomePageCardData;
import app.io.IoUtilsKt;

public final class ItemClickListener implements View.OnClickListener {
    public final HomePageCardData item;
    public final MeetBrandDelegate owner;
    public final MeetBrandDelegate.MeetBrandViewHolder holder;

    public ItemClickListener(HomePageCardData item, MeetBrandDelegate owner, MeetBrandDelegate.MeetBrandViewHolder holder) {
        this.item = item;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        HomePageCardData item = this.item;
        // The click is dropped only when both checks hold; a card that is not a flash sale always
        // goes through.
        if (IoUtilsKt.isFlashSale(item) && IoUtilsKt.isFlashSaleInactive(item)) {
            return;
        }
        this.owner.getOnCollectionClick().invoke(item, this.holder.getAdapterPosition());
    }
}
