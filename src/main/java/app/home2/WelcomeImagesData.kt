/*
 * Wraps a list of welcome image URLs, and DEFAULT_IMAGES supplies a fixed list of three.
 */
package app.home2

data class WelcomeImagesData(val images: List<String>) {
    companion object {
        val DEFAULT_IMAGES: List<String> = listOf(
            "https://images.example/sign-up-women_2x.jpg",
            "https://images.example/sign-up-men_2x.jpg",
            "https://images.example/sign-up-kids_2x.jpg"
        )
    }
}
