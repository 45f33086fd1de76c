/*
 * One click listener class serves two adapters, with id choosing what a click sends. Id 0 treats
 * the delegate as an OrderTrackDeliveryAdapter and passes the delivery's tracking URL to its
 * provider callback; every other id treats it as a CountryCodeAdapter and passes the
 * CountryCodeFormOption to its labels callback.
 */
package app.order.adapters;

import android.view.View;

import app.adapters.AdapterDelegate;
import app.dispatch3.CountryCodeFormOption;
import ui.countrycode.CountryCodeAdapter;

public final class SwitchClickListener implements View.OnClickListener {
    // Selects which adapter this shared listener serves.
    public final int id;
    public final AdapterDelegate delegate;
    public final Object value;

    /**
     * The delegate and value types must match the branch that id selects, or the casts in onClick
     * throw ClassCastException.
     */
    public SwitchClickListener(AdapterDelegate delegate, Object value, int id) {
        this.id = id;
        this.delegate = delegate;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                {
                    OrderTrackDeliveryAdapter adapter = (OrderTrackDeliveryAdapter) this.delegate;
                    OrderTrackDeliveryItem item = (OrderTrackDeliveryItem) this.value;
                    adapter.provider.invoke(item.delivery.trackingUrl);
                    return;
                }
            default:
                {
                    CountryCodeAdapter adapter = (CountryCodeAdapter) this.delegate;
                    CountryCodeFormOption option = (CountryCodeFormOption) this.value;
                    adapter.labels.invoke(option);
                    return;
                }
        }
    }
}
