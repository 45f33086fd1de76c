/*
 * Supplies a kotlinx.serialization serializer on demand, picked by kind. Kind 0 gives a
 * polymorphic serializer for the FormField hierarchy. Any other kind gives a list serializer for
 * brand images from Algolia search data. Callers get a KSerializer<*> and must cast it to the type
 * they expect.
 */
package app.dispatch3

import com.dratero.shop.core.model.CheckboxFormField
import com.dratero.shop.core.model.FormField
import com.dratero.shop.core.model.LabelFormField
import com.dratero.shop.core.model.PhoneFormField
import com.dratero.shop.core.model.SelectFormField
import com.dratero.shop.core.model.TextFormField
import com.dratero.shop.core.model.remote.algolia.AlgoliaSearchBrandData
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.ListSerializer

@OptIn(InternalSerializationApi::class)
internal class SerializerProvider(private val kind: Int) :Function0<KSerializer<*>>{
    override fun invoke(): KSerializer<*> =
        when (kind) {
            // The subclass array and the serializer array must match one to one by position; the
            // first string becomes the serializer's serial name.
            0 ->
                SealedClassSerializer(
                    "com.dratero.shop.core.model.FormField",
                    FormField::class,
                    arrayOf(
                        CheckboxFormField::class,
                        LabelFormField::class,
                        PhoneFormField::class,
                        SelectFormField::class,
                        TextFormField::class
                    ),
                    arrayOf(
                        CheckboxFormField.serializer(),
                        LabelFormField.serializer(),
                        PhoneFormField.serializer(),
                        SelectFormField.serializer(),
                        TextFormField.serializer()
                    )
                )
            else ->
                ListSerializer(AlgoliaSearchBrandData.Image.serializer())
        }
}
