/*
 * Completes the sign-in emitter in the manager's state with the token string; it is skipped when
 * no emitter is set.
 */
package auth

import io.reactivex.rxjava3.functions.Consumer

class TokenSuccessConsumer(
    private val manager: GoogleSignInManager,
) : Consumer<String> {

    override fun accept(accessToken: String) {
        manager.state.emitter?.onSuccess(accessToken)
    }
}
