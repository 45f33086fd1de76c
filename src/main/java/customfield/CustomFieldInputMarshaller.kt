package customfield

import app.cart.input.CustomFieldInput
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/** Writes one custom field of a list of them, as the input's own marshaller does. */
class CustomFieldInputMarshaller(input: CustomFieldInput) : InputFieldMarshaller by input.marshaller()
