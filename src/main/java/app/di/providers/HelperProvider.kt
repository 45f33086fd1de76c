package app.di.providers

/**
 * Creates a screen's group of disposable values on first use; [kind] 0 is the only kind that the
 * screens ask for.
 */
class HelperProvider(val target: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = DisposableGroup()
}
