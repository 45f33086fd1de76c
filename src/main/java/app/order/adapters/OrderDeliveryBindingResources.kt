package app.order.adapters

import android.content.res.Resources
import bindings.ItemOrderDeliveryBinding

/** The resources of the delivery row, for its part and parcel texts. */
internal val ItemOrderDeliveryBinding.resources2: Resources
    get() = root.resources
