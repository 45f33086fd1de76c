package app.menu.di

/**
 * The menu feature's module: the app graph hands it to the providers of the menu's session
 * observer.
 */
class UserRepositoryHolder
