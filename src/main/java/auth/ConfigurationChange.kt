package auth

import android.content.res.Configuration

/**
 * Posted on the main thread after a logout: puts back the configuration (locale included) that was
 * read before the user's state was cleared, so the screens keep the app's language.
 */
class ConfigurationChange(
    private val interactor: AuthInteractor,
    private val configuration: Configuration,
) : Runnable {

    override fun run() {
        val resources = interactor.context.resources
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
