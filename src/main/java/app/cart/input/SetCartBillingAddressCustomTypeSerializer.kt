/*
 * Converts a SetCartBillingAddressCustomType into GraphQL input fields, and separately resolves
 * ProductData against a product repository. Each method casts draft to the type it expects, so a
 * given instance can serve only one of the two.
 */
package app.cart.input

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.dratero.shop.core.model.remote.ProductData
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.io.IOException
import loading.ProductLoader
import mapping.CapturedFunction
import resourceidentifier.ResourceIdentifierInputWriter

// Serves two roles: as marshaller [draft] holds a SetCartBillingAddressCustomType,
// as product mapping function it holds a ProductLoader.
class SetCartBillingAddressCustomTypeSerializer(
  val draft: Any
) : InputFieldMarshaller, Function<ProductData, Single<ProductData>> {

  override fun apply(data: ProductData): Single<ProductData> {
    val productRepository = (draft as ProductLoader).productRepository
    // Falls back to the original data when no product is found or the lookup fails; errors are
    // passed to hp.a_2.a.d first.
    return productRepository.findProduct(data.type, data.id)
      .map(CapturedFunction(data, 3))
      .defaultIfEmpty(data)
      .doOnError { hp.a_2.a.d(it) }
      .onErrorReturnItem(data)
  }

  @Throws(IOException::class)
  override fun marshal(writer: InputFieldWriter) {
    (draft as SetCartBillingAddressCustomType).run {
      // Only defined inputs are written; a defined input holding null passes null to the writer.
      if (fields.defined) writer.writeList("fields", fields.value?.let(::CustomFieldInputListWriter))
      if (type.defined) writer.writeObject("type", type.value?.let(::ResourceIdentifierInputWriter))
      if (typeKey.defined) writer.writeString("typeKey", typeKey.value)
      if (typeId.defined) writer.writeString("typeId", typeId.value)
    }
  }
}
