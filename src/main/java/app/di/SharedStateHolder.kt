package app.di

/**
 * The app-wide component for listeners and helpers that hold no screen or context: the one that
 * the application built on create.
 */
object SharedStateHolder {
    @JvmStatic
    val component: AppComponent
        get() = AppComponent.Holder.get()
}
