/*
 * Holds a subject's user id, language and email, with a shared DEFAULT instance whose language is
 * EnglishEu.
 */
package app.dispatch3

data class EppoSubjectAttributes(
    val userId: String,
    val language: Language,
    val email: String,
) {
    companion object {
        val DEFAULT = EppoSubjectAttributes(
            userId = "",
            language = Language.EnglishEu,
            email = ""
        )
    }
}
