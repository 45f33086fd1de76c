/*
 * Serves two kinds of object through one provider type, chosen by switchId. Id 0 builds a
 * MainNavigator, and any other id builds a Google sign-in client.
 */
package app.flow

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import app.di2.AppComponent
import app.navigation4.ScreenRouter
import inject.Provider as c_2
import app.auth.AuthModule

class DependencyProvider(
    val factoryArg: Any?,
    val contextProvider: c_2<*>,
    val switchId: Int
) : c_2<Any> {

    override fun get(): Any {
        // Each get() call builds a new object. The casts throw ClassCastException when the
        // arguments don't match the id.
        return when (switchId) {
            // For this id, factoryArg supplies the Context and contextProvider supplies the
            // ScreenRouter, despite its name.
            0 -> MainNavigator(
                (factoryArg as AppComponent.ContextProvider).get() as Context,
                (contextProvider as AppComponent.AuthProvider).get() as ScreenRouter
            )

            else -> createSignInClient(factoryArg as AuthModule, contextProvider.get() as Context)
        }
    }

    companion object {
        @JvmStatic
        fun createSignInClient(authModule: AuthModule, context : Context): GoogleSignInClient {
            // The default sign-in options with the email and profile scopes requested on top.
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .build()
            return GoogleSignIn.getClient(context, options)
        }
    }
}
