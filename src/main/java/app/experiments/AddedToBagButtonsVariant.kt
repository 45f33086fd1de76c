package app.experiments

/**
 * The buttons that the added-to-bag popup shows, one per variant of its experiment; code is the
 * variant name that the experiment assigns.
 */
enum class AddedToBagButtonsVariant(val code: String) {
    VariantA("variant_a"),
    VariantB("variant_b");

    companion object {
        val ALL: List<AddedToBagButtonsVariant> = entries
    }
}
