package app.flow

import android.accounts.Account
import android.content.Context
import android.os.Looper
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.gms.internal.measurement.d5_2
import app.di2.AppComponent
import app.navigation4.ScreenRouter
import nl.c_2
import app.auth.AuthModule
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

/**
 * Builds one of two objects picked by switchId; the meaning of factoryArg and contextProvider
 * depends on that choice.
 */
class DependencyProvider(
    val factoryArg: Any?,
    val contextProvider: c_2<*>,
    val switchId: Int
) : c_2<Any> {

    override fun get(): Any {
        return when (switchId) {
            // Any switchId other than 0 falls through to the sign-in client.
            0 -> MainNavigator(
                (factoryArg as AppComponent.ContextProvider).get() as Context,
                (contextProvider as AppComponent.AuthProvider).get() as ScreenRouter
            )

            else -> createSignInClient(factoryArg as AuthModule, contextProvider.get() as Context)
        }
    }

    companion object {
        @JvmStatic
        fun createSignInClient(authModule: AuthModule, context : Context): t8.a_2 {
            // Copies the fields of the default sign-in options so a changed set of scopes can be
            // built from them.
            val u = GoogleSignInOptions.u
            HashSet<Scope>()
            HashMap<Any, Any>()
            z8.l_2.i(u)
            val l = u.l
            val set = HashSet(l)
            val o = u.o
            val p = u.p
            val n = u.n
            val q = u.q
            val m: Account? = u.m
            val r = u.r
            val map = GoogleSignInOptions.M(u.s)
            val t = u.t
            // Two extra scopes are always requested on top of the defaults.
            set.add(GoogleSignInOptions.w)
            set.add(GoogleSignInOptions.v)
            // When z is present, y is dropped so both are never requested together.
            if (set.contains(GoogleSignInOptions.z)) {
                val y = GoogleSignInOptions.y
                if (set.contains(y)) {
                    set.remove(y)
                }
            }
            // When n is set, x is added if there is no account or any scope is requested; the set
            // is never empty at this point, so x is always added when n is true.
            if (n && (m == null || !set.isEmpty())) {
                set.add(GoogleSignInOptions.x)
            }
            val list = ArrayList(set)
            val options = GoogleSignInOptions(3, list, m, n, o, p, q, r, map, t)
            return t8.a_2(
                context,
                s8.a_2.a,
                options,
                com.google.android.gms.common.api.b_2.a_2(d5_2(), Looper.getMainLooper())
            )
        }
    }
}
