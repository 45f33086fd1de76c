package app.di.providers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass

/**
 * A view-model screen with a typed view binding (change email, notification settings; they name it
 * ViewBindingFragment<Binding, VM>). The screen's component injects the factory before onCreate;
 * [viewModel] is built on first use and kept in the fragment's ViewModelStore.
 */
abstract class ViewModelBindingFragment<Binding : ViewBinding, VM : ViewModel> : BindingFragment2<Binding>() {

    abstract fun getViewModelClass(): KClass<VM>

    abstract fun provideViewModelFactory(): ViewModelProvider.Factory

    val viewModel: VM by lazy {
        ViewModelProvider(this, provideViewModelFactory())[getViewModelClass().java]
    }
}
