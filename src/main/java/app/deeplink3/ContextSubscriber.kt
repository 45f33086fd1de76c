/*
 * Supplies a Maybe of a Uri: subscribe wraps the emitter in a UserRepositoryHolder and submits a
 * task built from the application context and that holder to an executor.
 */
package app.deeplink3

import android.content.Context
import android.net.Uri
import h7.h0_2
import h7.i0_2
import io.reactivex.rxjava3.core.MaybeEmitter
import io.reactivex.rxjava3.core.MaybeOnSubscribe
import r6.t_2

class ContextSubscriber(deepLinkRouter: DeepLinkRouter) : MaybeOnSubscribe<Uri> {
    @JvmField
    val deepLinkRouter: DeepLinkRouter

    init {
        this.deepLinkRouter = deepLinkRouter
    }

    override fun subscribe(emitter: MaybeEmitter<Uri>) {
        val context: Context = this.deepLinkRouter.context
        // subscribe itself never emits, so the Maybe ends only through this holder.
        val installReferrerCallback = UserRepositoryHolder(emitter)
        val queryMethod: String = i0_2.a
        val instance: h0_2 = h0_2.a
        val kV: String = t_2.b()
        val applicationContext: Context = context.getApplicationContext()
        t_2.c().execute(f7.a_2(applicationContext, kV, installReferrerCallback))
    }
}
