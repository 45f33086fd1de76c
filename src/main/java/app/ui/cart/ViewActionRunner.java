package app.ui.cart;

import app.product.details.PromotionLightningDealItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs a deferred action chosen by type: 0 binds a lightning deal row's item to its holder again
 * (CouponCopyClickListener, once the copied state has been shown); no other type is constructed.
 * Receiver and argument must match the type, or the casts throw ClassCastException.
 */
public final class ViewActionRunner implements Function0 {
    public final int type;
    public final Object receiver;
    public final Object argument;

    public ViewActionRunner(int type, Object receiver, Object argument) {
        this.type = type;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // functions.Function0
    public final Object invoke() {
        int type = this.type;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (type) {
            case 0:
                LightningDealAdapter.LightningDealViewHolder selector = (LightningDealAdapter.LightningDealViewHolder) receiver;
                PromotionLightningDealItem productSelection = (PromotionLightningDealItem) argument;
                selector.bind(productSelection);
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("type " + type);
        }
    }
}
