package app.di.providers

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Same binding lifecycle as BindingFragment2, but with an untyped ViewBinding.
 */
abstract class ViewBindingFragment : BaseFragment() {

    var _binding: ViewBinding? = null
    val binding: ViewBinding
        get() = requireNotNull(_binding)

    abstract fun createBinding(view: View): ViewBinding

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding does not outlive the fragment's view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = createBinding(view)
    }
}
