/*
 * Zero-argument function object that forwards each call to clearState().
 */
package app.navigation2

internal class ClearStateLambda(private val owner: BackStackController) :
    Function0<Unit> {
    override fun invoke() {
        owner.clearState()
    }
}
