package app.auth

/**
 * Completion callback that does nothing; [type] only tells the call sites apart.
 */
class EmptyCallback(val type: Int) : () -> Unit {
    override fun invoke() = Unit
}
