package math

/** Bounds a Good On You score for display, e.g. the pillar bars of the conscious rating block. */
object GoodOnYouScoreData {

    /** [score] limited to [min]..[max]: below [min] gives [min], above [max] gives [max]. */
    fun clamp(score: Int, min: Int, max: Int): Int = score.coerceIn(min, max)
}
