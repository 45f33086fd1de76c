// Stand-in for the Eppo Android SDK's start callback (see EppoClient.kt in this folder).
package cloud.eppo.android

interface InitializationCallback {
    fun onCompleted()

    fun onError(errorMessage: String)
}
