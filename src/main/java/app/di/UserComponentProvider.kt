package app.di

interface UserComponentProvider {
    /**
     * Returns null until createUserComponent runs, and again after clearUserComponent.
     */
    val userComponent: UserComponent?
    fun createUserComponent(appProvider: AppComponent): UserComponent
    fun clearUserComponent()
}
