/*
 * Turns any parsed response model into ResponseWriter calls by reflection, so each Operation.Data
 * and nested type only has to hand itself to a new instance. marshal finds the model's static
 * ResponseField array, reads each property through its componentN accessor and recurses for
 * objects, lists and fragments. writeItems does the same for list elements.
 */
package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Writes a parsed model back through Apollo's ResponseWriter, as Operation.Data.marshaller()
 * does for the normalized cache and for JSON. Each model keeps its ResponseFields in a static
 * array whose order follows its constructor, so field i is written from componentN i + 1.
 */
class ResponseDataMarshaller(private val model: Any) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        val type = model.javaClass
        // Kotlin stores a companion's val as a static field on the outer class, so get(null) reads
        // it; a model with no such array writes nothing.
        val fields = type.declaredFields.firstOrNull { it.type == Array<ResponseField>::class.java }
            ?.apply { isAccessible = true }?.get(null) as Array<*>? ?: return
        fields.forEachIndexed { index, item ->
            val field = item as ResponseField
            val value = type.methods.firstOrNull { it.name == "component${index + 1}" }?.invoke(model)
            when (field.type) {
                // An enum goes out by toString, which gives its constant name unless overridden,
                // not a rawValue.
                ResponseField.Type.STRING, ResponseField.Type.ENUM -> writer.writeString(field, value?.toString())
                ResponseField.Type.INT -> writer.writeInt(field, value as Int?)
                ResponseField.Type.LONG -> writer.writeLong(field, value as Long?)
                ResponseField.Type.DOUBLE -> writer.writeDouble(field, (value as Number?)?.toDouble())
                ResponseField.Type.BOOLEAN -> writer.writeBoolean(field, value as Boolean?)
                ResponseField.Type.CUSTOM -> writer.writeCustom(field as ResponseField.CustomTypeField, value)
                ResponseField.Type.OBJECT -> writer.writeObject(field, value?.let { ResponseDataMarshaller(it) })
                ResponseField.Type.LIST -> writer.writeList(field, value as List<*>?, ::writeItems)
                // The fragments holder's components are sorted by number, so component10 follows
                // component9 instead of component1; null fragments are skipped.
                ResponseField.Type.FRAGMENT, ResponseField.Type.FRAGMENTS -> value?.javaClass?.methods
                    ?.filter { it.name.startsWith("component") }?.sortedBy { it.name.removePrefix("component").toInt() }
                    ?.forEach { method -> method.invoke(value)?.let { writer.writeFragment(ResponseDataMarshaller(it)) } }
            }
        }
    }

    private fun writeItems(items: List<Any?>?, writer: ResponseWriter.ListItemWriter) {
        items?.forEach { item ->
            when (item) {
                // Int, Long, Double and Boolean keep their types; any other element that is not a
                // list is treated as a model and marshalled recursively.
                null, is String, is Enum<*> -> writer.writeString(item?.toString())
                is Int -> writer.writeInt(item)
                is Long -> writer.writeLong(item)
                is Double -> writer.writeDouble(item)
                is Boolean -> writer.writeBoolean(item)
                is List<*> -> writer.writeList(item, ::writeItems)
                else -> writer.writeObject(ResponseDataMarshaller(item))
            }
        }
    }
}
