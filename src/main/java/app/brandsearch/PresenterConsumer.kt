package app.brandsearch

/**
 * Holds the value that a screen's presenter factory hands on ([presenter]); the providers that
 * receive it read the value back (MultiCallbackAdapter, CategoryCallbacks).
 */
class PresenterConsumer<T>(@JvmField val presenter: T)
