package app.shippingmethod

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/** Writes one ShippingMethodTargetDraft of a list; the draft holds no fields, so the object is empty. */
class ShippingMethodTargetDraftWriter : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {}
}
