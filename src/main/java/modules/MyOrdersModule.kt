package modules

/**
 * The my-orders feature's module: the app graph hands it to the provider of the orders navigator.
 */
class MyOrdersModule
