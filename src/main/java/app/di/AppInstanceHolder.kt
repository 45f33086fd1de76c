package app.di

import android.app.Application

/** The application module: holds the application for the providers that hand it on. */
open class AppInstanceHolder(@JvmField val application: Application)
