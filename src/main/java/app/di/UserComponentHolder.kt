/*
 * Holds one UserComponent at a time. createUserComponent builds it from the given AppComponent
 * only when none is stored; later calls return the stored component and ignore their argument.
 * clearUserComponent drops it, so the next call builds a new one.
 */
package app.di

class UserComponentHolder : UserComponentProvider {
    @Volatile
    private var component: UserComponent? = null

    override fun createUserComponent(appProvider: AppComponent): UserComponent {
        if (component == null) {
            synchronized(this) {
                component =
                    UserComponentBuilder().provider(appProvider).build()
            }
        }
        return component as UserComponent
    }

    override val userComponent: UserComponent?
        get() = component

    override fun clearUserComponent() {
        component = null
    }
}
