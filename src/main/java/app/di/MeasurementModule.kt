package app.di

/**
 * The measurement module that the app graph is built with. The graph's providers build what it
 * binds from the other providers that they are handed, so it holds nothing of its own.
 */
class MeasurementModule
