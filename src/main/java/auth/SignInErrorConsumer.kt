/*
 * Forwards a token-step error to the emitter in the manager's shared state, and does nothing when
 * none is set.
 */
package auth

import io.reactivex.rxjava3.functions.Consumer

class SignInErrorConsumer(
    private val manager: GoogleSignInManager,
) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        manager.state.emitter?.onError(throwable)
    }
}
