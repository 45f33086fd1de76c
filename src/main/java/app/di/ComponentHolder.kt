package app.di

/**
 * The app-wide component for code that has no screen or context to reach it through: the one that
 * the application built on create.
 */
object ComponentHolder {
    @JvmStatic
    val component: AppComponent
        get() = AppComponent.Holder.get()
}
