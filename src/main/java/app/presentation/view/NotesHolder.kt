package app.presentation.view

import app.account2.AccountRepositoryImpl
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dratero.shop.R
import com.dratero.shop.core.model.local.User
import io.ktor.utils.io.u_2
import io.reactivex.rxjava3.functions.Function

// Serves both as the catalog notes binding (root, text view) and as a user update step (repository, value)
class NotesHolder(
    val source: Any?,
    val argument: Any?
) : ViewBinding, Function<Any, Any> {

    /**
     * Requires source to be an AccountRepositoryImpl and argument a String or null; a null
     * argument clears the preference.
     */
    override fun apply(value: Any): Any {
        val user = value as User
        val repository = source as AccountRepositoryImpl
        val updatedUser = user.copy(preference = argument as String?)
        return repository.userStore.saveUser(updatedUser).h()
    }

    override fun getRoot(): View {
        return source as FrameLayout
    }

    companion object {

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): NotesHolder {
            // Inflated without attaching to the parent so the caller decides when to add it.
            val view = inflater.inflate(R.layout.layout_catalog_notes, parent, false)
            val notesTextView = u_2.k(view, R.id.notesTextView) as TextView?
            if (notesTextView == null) {
                val resourceName = view.resources.getResourceName(R.id.notesTextView)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // Root and text view fill the source and argument slots, so apply must not be called
            // on this instance.
            return NotesHolder(view as FrameLayout, notesTextView)
        }
    }
}
