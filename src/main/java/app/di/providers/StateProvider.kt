/*
 * Returns one of five values, picked by the type code: the API client from the app tools
 * component, the result of eo.f_2, a database service, a BehaviorSubject that starts with an empty
 * list, or a new FacebookAuthInteractor.LoginCallback(0).
 */
package app.di.providers

import app.di.ModuleHolder
import app.di.LocalStoreHolder
import app.remoteconfig.ApiClient
import auth.FacebookAuthInteractor
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.ArrayList

class StateProvider(
    val type: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                // A null app tools component throws IllegalStateException instead of returning a
                // value.
                val component = ModuleHolder.component
                    ?: throw IllegalStateException("AppToolsComponent can't be null. It should be created during AppComponent creation.")
                return component.apiClientProvider.get() as ApiClient
            }
            1 -> {
                return eo.f_2(eo.q1_2.a)
            }
            2 -> {
                return LocalStoreHolder.component.createDatabaseService()
            }
            3 -> {
                // Each call makes a new subject and a new list, so each subscriber receives that
                // empty list at once.
                val result = ArrayList<Any>()
                return BehaviorSubject.createDefault(result)
            }
            else -> {
                FacebookAuthInteractor.LoginCallback(0)
            }
        }
    }
}
