/*
 * Turns about-us info into image data by looking up one image URL for each fixed section key, and
 * carries static helpers for serialization and query encoding. carrierDescriptor unwraps
 * contextual and inline descriptors so that selectWriteMode can check map key kinds.
 * encodeParameters and appendEncodedEntries both flatten key-to-values maps into one pair per
 * value and pass the list to appendEncoded, which joins the pairs with ampersands. The remaining
 * helpers check arguments or look up serializers.
 */
package app.mapping2

import app.aboutus.findImageUrl
import app.descriptors.capturedClass
import app.errors.invalidKeyKindException
import app.home4.EmptyList
import app.home4.appendAll
import app.home4.collectionSizeOrDefault
import app.home4.joinToBuilder
import app.http.PairEncoder
import app.http.ParameterValues
import app.input.InputMarshaller
import app.input.InputWriter
import app.json.JsonFormat
import app.pairs.ValuePair
import app.serialization.DescriptorKind.ContextualKind
import app.serialization.DescriptorKind.EnumKind
import app.serialization.PolymorphicKind
import app.serialization.PrimitiveKind
import app.serialization.StructuredKind.ListKind
import app.serialization.StructuredKind.MapKind
import app.serialization.serializerByType
import app.serialization2.SerialModule
import app.serializers.builtinSerializers
import app.serializers.classOf
import app.serializers.failNotRegistered
import app.serializers.findCompiledSerializer
import app.types.ClassInfo
import app.types.TypeInfo
import com.dratero.shop.core.model.remote.AboutUsImagesData
import com.dratero.shop.core.model.remote.AboutUsInfoData
import io.reactivex.rxjava3.functions.Function
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

// Builds AboutUsImagesData from the image of each about-us section
class AboutUsImagesMapper() : Function<AboutUsInfoData, AboutUsImagesData>, InputMarshaller {

    /**
     * Accepts and discards an argument, then delegates to the no-argument constructor.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(ignored: Any?) : this()

    override fun apply(t: AboutUsInfoData): AboutUsImagesData {
        return with(t) {
            // The seven URLs are passed positionally, so the key order must match the parameter
            // order of AboutUsImagesData.
            AboutUsImagesData(
                    findImageUrl("header"),
                    findImageUrl("tagline1"),
                    findImageUrl("tagline2"),
                    findImageUrl("tagline3"),
                    findImageUrl("offer1"),
                    findImageUrl("offer2"),
                    findImageUrl("offer3")
            )
        }
    }

    // Always fails after writing an empty customLineItemId
    override fun marshal(writer: InputWriter) {
        writer.write("customLineItemId", null)
        throw NullPointerException()
    }

    companion object {

        @JvmStatic
        fun carrierDescriptor(descriptor: SerialDescriptor, module: SerialModule): SerialDescriptor {
            // A contextual descriptor is replaced by the descriptor of the module's contextual
            // serializer and resolved again, since that one may itself be contextual or inline; if
            // no class is captured or no serializer is registered, the original descriptor is
            // returned.
            if (descriptor.kind == ContextualKind) {
                val kClass = capturedClass(descriptor)
                var descriptor1: SerialDescriptor? = null
                if (kClass != null) {
                    val serializer = module.contextualSerializer(kClass, EmptyList)
                    if (serializer != null) {
                        descriptor1 = serializer.descriptor
                    }
                }
                if (descriptor1 != null) {
                    return carrierDescriptor(descriptor1, module)
                }
            } else if (descriptor.isInline) {
                // An inline descriptor yields its single element's descriptor directly, without
                // further unwrapping.
                return descriptor.getElementDescriptor(0)
            }
            return descriptor
        }

        @JvmStatic
        fun checkArgument(condition: Boolean, message: String?) {
            if (!condition) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun checkNotNull(value: Any?) {
            // Uses a fixed generic message; call checkNotNullWithMessage to name the argument.
            checkNotNullWithMessage(value, "Argument must not be null")
        }

        @JvmStatic
        fun checkNotNullWithMessage(value: Any?, message: String?) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun encodeParameters(parameters: ParameterValues): String {
            // Unlike appendEncodedEntries, a key with no values adds no pair here; for example, a
            // to [1, 2] and b to [] gives (a, 1), (a, 2).
            val list = ArrayList<ValuePair>()
            for (entry in parameters.entries()) {
                val value = entry.value
                val list1 = ArrayList<ValuePair>(collectionSizeOrDefault(value, 10))
                for (s in value) {
                    list1.add(ValuePair(entry.key, s))
                }
                appendAll(list1, list)
            }
            val option = parameters.encodingOption
            val builder = StringBuilder()
            appendEncoded(list, builder, option)
            return builder.toString()
        }

        @JvmStatic
        fun appendEncoded(list: ArrayList<ValuePair>, builder: StringBuilder, option: Int) {
            // Pairs are separated by ampersands, and each pair is formatted by a PairEncoder built
            // from option.
            joinToBuilder(list, builder, "&", PairEncoder(option), 60)
        }

        @JvmStatic
        fun appendEncodedEntries(entries: Set<Map.Entry<String, List<String>>>, builder: StringBuilder, option: Int) {
            // Entries are flattened in set iteration order, which fixes the order of the pairs in
            // the output.
            val list = ArrayList<ValuePair>()
            for (entry in entries) {
                val key = entry.key
                val value = entry.value
                val list1: List<ValuePair> = if (value.isEmpty()) {
                    // a key without values is written once with no value
                    listOf(ValuePair(key, null))
                } else {
                    val list2 = ArrayList<ValuePair>(collectionSizeOrDefault(value, 10))
                    for (s in value) {
                        list2.add(ValuePair(key, s))
                    }
                    list2
                }
                appendAll(list1, list)
            }
            appendEncoded(list, builder, option)
        }

        @JvmStatic
        fun serializerFor(module: SerialModule, type: TypeInfo): KSerializer<*> {
            val serializer = serializerByType(module, type, true)
            if (serializer == null) {
                // An unregistered type is reported with its class through failNotRegistered.
                failNotRegistered(classOf(type))
            }
            return serializer
        }

        @JvmStatic
        fun serializerOrNull(kClass: ClassInfo): KSerializer<*>? {
            // A compiled serializer takes precedence; otherwise the built-in table is looked up by
            // class, and null means that neither source knows the class.
            val serializer = findCompiledSerializer(kClass)
            if (serializer == null) {
                return (builtinSerializers as Map<*, *>)[kClass] as KSerializer<*>?
            }
            return serializer
        }

        // Returns 4 for polymorphic, 2 for list, 3 for map and 1 for any other kind
        @JvmStatic
        fun selectWriteMode(json: JsonFormat, desc: SerialDescriptor): Int {
            val kind = desc.kind
            if (kind is PolymorphicKind) {
                return 4
            }
            if (kind == ListKind) {
                return 2
            }
            if (kind == MapKind) {
                // Map keys are checked after their contextual or inline descriptors are unwrapped,
                // and only primitive or enum keys pass; for example, a String key gives 3, while a
                // class key throws.
                val descriptor = carrierDescriptor(desc.getElementDescriptor(0), json.module)
                val kind1 = descriptor.kind
                if (kind1 !is PrimitiveKind && kind1 != EnumKind) {
                    throw invalidKeyKindException(descriptor)
                }
                return 3
            }
            return 1
        }
    }
}
