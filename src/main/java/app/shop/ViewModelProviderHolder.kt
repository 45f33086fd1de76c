/*
 * Looks up or creates ViewModels by key in a ViewModelStore, in the way ViewModelProvider's get
 * does. getViewModel casts its fields to ViewModelStore, Factory and CreationExtras, so it needs
 * an instance built with the second constructor.
 */
package app.shop

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.dratero.shop.core.model.data.DrateroDatabase
import kotlin.reflect.KClass

class ViewModelProviderHolder {
    // Built from the database these hold the database and two of its DAOs.
    val store: Any
    @JvmField
    val factory: Any
    @JvmField
    val extras: Any

    constructor(database: DrateroDatabase) {
        store = database
        factory = database.userDao()
        extras = database.brandDao()
    }

    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) {
        this.store = store
        this.factory = factory
        this.extras = extras
    }

    fun getViewModel(key: String, modelClass: KClass<ViewModel>): ViewModel {
        val factory = this.factory as ViewModelProvider.Factory
        val store = this.store as ViewModelStore
        // A stored instance of the requested class is reused, and an OnRequeryFactory gets to act
        // on it before it is returned.
        val viewModel = store[key]
        if (modelClass.isInstance(viewModel)) {
            if (factory is ViewModelProvider.OnRequeryFactory) {
                factory.onRequery(viewModel!!)
            }
            return viewModel as ViewModel
        }
        // The extras are copied, so adding VIEW_MODEL_KEY leaves the held extras unchanged.
        val createExtras = MutableCreationExtras(extras as CreationExtras)
        createExtras[ViewModelProvider.VIEW_MODEL_KEY] = key
        // Older factories may not implement the newer create overloads.
        val created: ViewModel = try {
            // The calls are tried in this order: the KClass overload, then the Class overload with
            // extras, then the plain Class overload.
            factory.create(modelClass, createExtras)
        } catch (e: AbstractMethodError) {
            try {
                factory.create(modelClass.java, createExtras)
            } catch (e1: AbstractMethodError) {
                factory.create(modelClass.java)
            }
        }
        // The new instance replaces whatever was stored under the key, including an instance of a
        // different class.
        store.put(key, created)
        return created
    }
}
