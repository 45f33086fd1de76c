package app.di

/**
 * Holds the core component (the app tools component) that the application builds on create, for
 * the feature components that are built later and read its providers; null until then.
 */
object ModuleHolder {
    @JvmField
    var moduleInstance: AppComponent3? = null

    @JvmStatic
    fun getToolsComponent(): AppComponent3? = moduleInstance

    /** The same component under the name that the state providers read. */
    @JvmStatic
    val component: AppComponent3?
        get() = moduleInstance
}
