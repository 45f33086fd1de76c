package app.di

/** The data module as the data component takes it. */
class ProviderModule : AppModule()
