/*
 * Keeps a view binding that exists only from onViewCreated until onDestroyView; requireBinding and
 * binding() throw outside that window.
 */
package app.di.providers

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding

abstract class BindingFragment<Binding : ViewBinding> : BaseDialogFragment() {

    var binding: Binding? = null

    val requireBinding: Binding
        get() = requireNotNull(binding)

    fun binding(): Binding = requireBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = createBinding(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // From here until the next onViewCreated, requireBinding throws IllegalArgumentException.
        binding = null
    }

    abstract fun createBinding(view: View): Binding
}
