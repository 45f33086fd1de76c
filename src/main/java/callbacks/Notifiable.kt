package callbacks

/**
 * A provider of an untyped value, as the cached providers of the brand search graph take it
 * (MultiCallbackAdapter's get() builds the configuration provider of the search screen).
 */
interface Notifiable : dagger.internal.Provider<Any>
