package app.di

/**
 * The list helpers module that the app graph is built with. The graph takes no binding from it, so
 * it holds nothing of its own.
 */
class ListUtilsModule
