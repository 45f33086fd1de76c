package id

/**
 * The signed-in user's module that the user component is built with. The component's providers
 * build what it binds from the app component, so it holds nothing of its own.
 */
class UserModule
