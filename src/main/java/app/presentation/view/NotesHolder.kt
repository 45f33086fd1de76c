/*
 * View binding for the catalog notes layout. inflate builds the layout without attaching it to the
 * parent and checks that the notes text view exists before wrapping both; getRoot casts source
 * back to FrameLayout.
 */
package app.presentation.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dratero.shop.R
import androidx.viewbinding.ViewBindings

// The catalog notes binding (root, text view)
class NotesHolder(
    val source: Any?,
    val argument: Any?
) : ViewBinding {

    override fun getRoot(): View {
        return source as FrameLayout
    }

    companion object {

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): NotesHolder {
            // With attachToRoot false, the parent only supplies layout params and the caller must
            // add the view itself.
            val view = inflater.inflate(R.layout.layout_catalog_notes, parent, false)
            val notesTextView = ViewBindings.findChildViewById<TextView>(view, R.id.notesTextView)
            // A layout without the text view fails at once, naming the missing resource, instead
            // of producing a binding with a null view.
            if (notesTextView == null) {
                val resourceName = view.resources.getResourceName(R.id.notesTextView)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // Root and text view fill the source and argument slots.
            return NotesHolder(view as FrameLayout, notesTextView)
        }
    }
}
