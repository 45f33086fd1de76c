package app.di

/**
 * The navigation component: the routers and navigator holders that the whole app shares. The app
 * creates it once at start and keeps it in [NavigationComponentHolder] for the feature components.
 */
interface ComponentRegistry {

    object NavigationComponentHolder {
        @Volatile
        private var instance: ComponentRegistry? = null

        @JvmStatic
        fun getComponent(): ComponentRegistry =
            checkNotNull(instance) { "NavigationComponent can't be null. It should be created at app start." }

        @JvmStatic
        fun setComponent(component: ComponentRegistry) {
            instance = component
        }

        @get:JvmName("component")
        val component: ComponentRegistry
            get() = getComponent()
    }

    companion object {
        @JvmStatic
        fun get(): ComponentRegistry = NavigationComponentHolder.getComponent()
    }
}
