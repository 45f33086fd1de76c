package app.di

import android.app.Application

/** The application module as the app-wide component takes it. */
class MultiTypeConsumer(application: Application) : AppInstanceHolder(application)
