package app.di.providers

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Holds the view binding only between onViewCreated and onDestroyView.
 */
abstract class BindingFragment2<Binding : ViewBinding> : BaseFragment() {

    var _binding: Binding? = null

    val binding: Binding
        get() = requireNotNull(_binding)

    abstract fun createBinding(view: View): Binding

    /** Sets up the bound views; screens call it from onViewCreated, and it does nothing here. */
    open fun setupViews() {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = createBinding(view)
    }
}

/** A binding screen whose binding is read through casts (the debug screen). */
typealias ViewBindingBaseFragment = BindingFragment2<ViewBinding>
