package app.remoteconfig

import android.app.Application

/**
 * The application that the experiment client starts with; the app sets it when it starts, before
 * the experiment flags are initialized.
 */
object Eppo {
    lateinit var app: Application
}
