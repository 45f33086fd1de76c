package app.di.providers

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass

/**
 * Same binding lifecycle as BindingFragment2, but with an untyped ViewBinding.
 */
abstract class ViewBindingFragment : BaseFragment() {

    var _binding: ViewBinding? = null
    val binding: ViewBinding
        get() = requireNotNull(_binding)

    abstract fun createBinding(view: View): ViewBinding

    /** The factory that the screen's component injected. */
    abstract fun getViewModelFactory(): ViewModelProvider.Factory

    /** The view model's class: the key it is stored under. */
    abstract fun getViewModelClass(): KClass<out ViewModel>

    /** Builds the view model; a screen whose factory needs arguments overrides this. */
    @Suppress("UNCHECKED_CAST")
    open fun createViewModel(): ViewModel = getViewModelFactory().create(getViewModelClass().java as Class<ViewModel>)

    /** Built on first use and kept in the fragment's ViewModelStore, as PresenterFragment does. */
    @Suppress("UNCHECKED_CAST")
    val viewModel: ViewModel by lazy {
        val owner = this
        ViewModelProvider(owner, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(owner.createViewModel())!!
        })[getViewModelClass().java as Class<ViewModel>]
    }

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
