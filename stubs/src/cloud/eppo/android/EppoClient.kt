// Stand-in for the Eppo Android SDK (cloud.eppo:android-sdk), which no registry here serves and
// whose experiment service can't be reached: the client starts at once and assigns no variant, so
// every flag falls back to the default that the app's code gives.
package cloud.eppo.android

import android.app.Application
import cloud.eppo.android.dto.SubjectAttributes

class EppoClient private constructor() {

    /** No variant is assigned here; the caller's default applies. */
    fun getStringAssignment(subjectKey: String, flagKey: String, subjectAttributes: SubjectAttributes): String? = null

    /** No variant is assigned here; the caller's default applies. */
    fun getBooleanAssignment(subjectKey: String, flagKey: String, subjectAttributes: SubjectAttributes): Boolean? = null

    companion object {
        @Volatile
        private var instance: EppoClient? = null

        /** Creates the client and reports completion at once. */
        @JvmStatic
        fun initialize(
            application: Application,
            apiKey: String,
            subjectKey: String,
            callback: InitializationCallback,
        ): EppoClient {
            val client = EppoClient()
            instance = client
            callback.onCompleted()
            return client
        }

        /** The client that initialize created; throws before initialize runs. */
        @JvmStatic
        fun getInstance(): EppoClient = checkNotNull(instance) { "Eppo client is not initialized" }
    }
}
