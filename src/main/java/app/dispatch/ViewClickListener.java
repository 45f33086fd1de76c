/*
 * A shared click listener whose behaviour is picked by kind, with target and payload cast to the
 * types that kind expects. A mismatched kind and target fail with ClassCastException when the view
 * is clicked.
 */
package app.dispatch;

import android.view.View;

import app.dispatch3.MenuLanguageItem;
import app.product.details.PromotionTextItem;
import app.ui.cart.PromotionTextAdapter;
import app.remoteconfig.UiHelper;

import com.dratero.shop.R;

public final class ViewClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object payload;

    public ViewClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Kind 0 hands the clicked MenuLanguageItem to the language adapter's item binder.
            case 0:
                ((MenuLanguageDelegateAdapter) target).getItemBinder().invoke((MenuLanguageItem) payload);
                return;
            // Any other kind copies the item's promo code to the clipboard, using the view
            // holder's context and the promo_code_copied string resource.
            default:
                PromotionTextAdapter.PromotionTextViewHolder holder = (PromotionTextAdapter.PromotionTextViewHolder) target;
                PromotionTextItem promoCode = (PromotionTextItem) payload;
                UiHelper.copyToClipboard(holder.getContext(), promoCode.getPromoCode(), R.string.promo_code_copied);
        }
    }

}
