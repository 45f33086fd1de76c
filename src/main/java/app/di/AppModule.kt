package app.di

/** The data module that the network and config providers take; it holds no state. */
open class AppModule
