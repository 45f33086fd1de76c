package app.inject

/**
 * An object that is made on its first get() and then kept.
 */
typealias ActionProvider<T> = dagger.Lazy<T>
