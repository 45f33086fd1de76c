/*
 * Builds a ConsciousRoute from the home action factory when type is 0. For any other type it
 * returns LoginManager.getInstance().
 */
package app.deeplink2

import app.auth.AuthModule
import app.factory.MultiProvider as HomeActionFactory
import app.feature.HomeAction
import app.di.services.ServicesModule
import com.facebook.login.LoginManager

class SingletonProvider(
    private val dependency: Any,
    // Which object get() creates.
    private val type: Int,
) : inject.Provider<Any> {

    override fun get(): Any {
        return when (type) {
            0 -> ConsciousRoute((dependency as HomeActionFactory).get() as HomeAction)
            else -> provideInstanceHolder(dependency as ServicesModule)
        }
    }

    companion object {
        @JvmStatic
        fun provideInstanceHolder(module: ServicesModule): LoginManager {
            return LoginManager.getInstance()
        }

        /** The auth module's Facebook login manager. */
        @JvmStatic
        fun provideInstance(module: AuthModule): LoginManager = LoginManager.getInstance()
    }
}
