package app.mapping

/**
 * The analytics module of the app graph. AnalyticsServiceProvider builds the analytics service
 * from the components that it is handed, so the module holds nothing of its own.
 */
class ClassDiscriminatorTrigger
