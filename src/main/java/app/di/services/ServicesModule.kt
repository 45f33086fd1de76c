package app.di.services

/**
 * The services module: SingletonProvider gives the app's InstanceHolder from it. The app graph
 * hands its auth module in as this module.
 */
interface ServicesModule
