package app.addresstarget

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/** Writes one ItemShippingAddressTargetDraft of a list; the draft holds no fields, so the object is empty. */
class ItemShippingAddressTargetDraftWriter : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {}
}
