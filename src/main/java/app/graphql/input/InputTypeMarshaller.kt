/*
 * Turns any input object into InputFieldWriter calls by reflection on its backing fields, so an
 * InputType only has to return a new instance from marshaller(). marshal walks the instance
 * fields, and writeItem handles list elements the same way, recursing into nested lists and input
 * objects. rawValue supplies the wire form of enums.
 */
package app.graphql.input

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.lang.reflect.Modifier

/**
 * Writes a GraphQL input object from its properties, in declaration order, as InputType.marshaller()
 * does: an absent Input is left out, a nested input object is written through its own marshaller,
 * an enum as its raw value.
 */
class InputTypeMarshaller(private val input: Any) : InputFieldMarshaller {

    override fun marshal(writer: InputFieldWriter) {
        for (field in input.javaClass.declaredFields) {
            // Skips static fields, such as those a companion object leaves on the class; each
            // remaining field's JVM name becomes the key, for example item_type.
            if (Modifier.isStatic(field.modifiers)) continue
            field.isAccessible = true
            var value = field.get(input)
            if (value is Input<*>) {
                // An undefined Input is left out entirely, while a defined one holding null is
                // written as an explicit null.
                if (!value.defined) continue
                value = value.value
            }
            when (value) {
                // Int and Long are tested before Number so they keep their own writer calls; an
                // Int would otherwise be caught by the Number branch.
                null -> writer.writeString(field.name, null)
                is String -> writer.writeString(field.name, value)
                is Int -> writer.writeInt(field.name, value)
                is Long -> writer.writeLong(field.name, value)
                is Number -> writer.writeNumber(field.name, value)
                is Boolean -> writer.writeBoolean(field.name, value)
                is Enum<*> -> writer.writeString(field.name, rawValue(value))
                is InputType -> writer.writeObject(field.name, value.marshaller())
                is List<*> -> writer.writeList(field.name) { items -> value.forEach { writeItem(items, it) } }
                else -> writer.writeString(field.name, value.toString())
            }
        }
    }

    private fun writeItem(writer: InputFieldWriter.ListItemWriter, item: Any?) {
        when (item) {
            null, is String -> writer.writeString(item as String?)
            is Int -> writer.writeInt(item)
            is Long -> writer.writeLong(item)
            is Number -> writer.writeNumber(item)
            is Boolean -> writer.writeBoolean(item)
            is Enum<*> -> writer.writeString(rawValue(item))
            is InputType -> writer.writeObject(item.marshaller())
            is List<*> -> writer.writeList { items -> item.forEach { writeItem(items, it) } }
            else -> writer.writeString(item.toString())
        }
    }

    /**
     * Reads a getRawValue getter when the enum has one, so WishlistItemType.PRODUCT goes out as
     * product; PageContentType has only value, so its UNKNOWN__ goes out by its name.
     */
    private fun rawValue(value: Enum<*>): String =
        value.javaClass.methods.firstOrNull { it.name == "getRawValue" }?.invoke(value) as String? ?: value.name
}
