package app.home2

/**
 * Empty companion lets extension functions hang off WelcomeImagesData.
 */
data class WelcomeImagesData(val images: List<String>) {
    companion object
}
