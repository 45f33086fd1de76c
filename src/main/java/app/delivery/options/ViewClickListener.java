package app.delivery.options;

import android.view.View;

import java.util.Collections;

import app.checkout2.DeliveryOptionData;

/**
 * Click handler for one delivery option row; the click forwards the option it was built with, its
 * pickup points and the adapter's selected location to the adapter's locationsProvider.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final DeliveryOptionsAdapter host;
    public final DeliveryOptionData action;

    public ViewClickListener(DeliveryOptionsAdapter host, DeliveryOptionData action) {
        this.host = host;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        DeliveryOptionData action = this.action;
        host.getLocationsProvider().invoke(action, action.getPudos() != null ? action.getPudos() : Collections.emptyList(), host.getSelectedLocation());
    }
}
