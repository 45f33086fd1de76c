package app.shippingtarget

import app.cart.input.ShippingTargetDraft
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/** Writes one shipping target of a list as an input object, through the target's own marshaller. */
class ShippingTargetWriter(private val target: ShippingTargetDraft) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
        target.marshaller().marshal(writer)
    }
}
