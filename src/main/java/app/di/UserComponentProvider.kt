package app.di

interface UserComponentProvider {
    /**
     * Returns null until createUserComponent runs, and again after clearUserComponent.
     */
    val userComponent: UserComponent?
    fun createUserComponent(appProvider: AppComponent): UserComponent
    fun clearUserComponent()

    /** The same component as [userComponent], under the names that the feature components use. */
    fun userComponent(): UserComponent? = userComponent

    fun currentUserComponent(): UserComponent? = userComponent

    fun current(): UserComponent? = userComponent
}
