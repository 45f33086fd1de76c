package app.di

/**
 * The signed-in user's scope as the feature components (catalog, menu, favourites) take it; the
 * user component that UserComponentProvider builds is one.
 */
interface UserScope
