package app.session

import android.view.View
import androidx.core.widget.ContentLoadingProgressBar
import app.cart.input.CartUpdateActionList
import app.cart.input.SetCartLineItemCustomType
import app.dispatch.MultiCallbackAdapter
import app.json.JsonWritable
import app.json.JsonWriter
import androidx.viewbinding.ViewBinding
import com.dratero.shop.core.model.data.DrateroDatabase

/**
 * Holds one of several targets; which members apply depends on the constructor used.
 */
class LineItemFilterWriter(
    val target: Any
) : ViewBinding, JsonWritable {

    constructor(database: DrateroDatabase) : this(database.userDao())

    /**
     * Valid only when the target is a ContentLoadingProgressBar; any other target fails the cast.
     */
    override fun getRoot(): View {
        return target as ContentLoadingProgressBar
    }

    /**
     * Writes only the fields marked as set, so unset fields are omitted from the JSON rather than
     * written as null.
     */
    override fun write(writer: JsonWriter) {
        (target as SetCartLineItemCustomType).let { input ->
            if (input.lineItemId.isSet) {
                writer.writeString("lineItemId", input.lineItemId.value)
            }
            if (input.fields.isSet) {
                // A set field with a null value is still written, passing null instead of a
                // wrapped list.
                writer.writeArray("fields", input.fields.value?.let(::CartUpdateActionList))
            }
            if (input.type.isSet) {
                // The set type value is wrapped in MultiCallbackAdapter before writing; a null
                // value passes through as null.
                writer.writeObject("type", input.type.value?.let(::MultiCallbackAdapter))
            }
            if (input.typeKey.isSet) {
                writer.writeString("typeKey", input.typeKey.value)
            }
            if (input.typeId.isSet) {
                writer.writeString("typeId", input.typeId.value)
            }
            if (input.lineItemKey.isSet) {
                writer.writeString("lineItemKey", input.lineItemKey.value)
            }
        }
    }
}
