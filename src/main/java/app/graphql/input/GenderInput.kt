package app.graphql.input

/**
 * The shop's departments as the shop schema names them in inputs; the app's GenderType has the
 * same codes. A code that this build does not know reads as UNKNOWN__.
 */
enum class GenderInput(val rawValue: String) {
    WOMEN("women"),
    MEN("men"),
    KIDS("kids"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun fromCode(code: String): GenderInput = values().find { it.rawValue == code } ?: UNKNOWN__
    }
}
