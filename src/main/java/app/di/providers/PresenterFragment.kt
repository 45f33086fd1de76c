package app.di.providers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/**
 * A screen whose state lives in a view model (the product page, the size pickers). The screen's
 * component sets [viewModelFactory] before onCreate; [viewModel] is built on first use and kept in
 * the fragment's ViewModelStore, so it outlives configuration changes.
 */
abstract class PresenterFragment<VM : ViewModel> : BaseFragment() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    /** The view model's class: the key it is stored under. */
    abstract fun getViewModelClass(): KClass<VM>

    /**
     * Builds the view model through [viewModelFactory]; a screen whose factory needs arguments
     * (its generic create throws) overrides this and calls that factory itself.
     */
    open fun createViewModel(): VM = viewModelFactory.create(getViewModelClass().java)

    val viewModel: VM by lazy {
        val owner = this
        ViewModelProvider(owner, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(owner.createViewModel())!!
        })[getViewModelClass().java]
    }
}
