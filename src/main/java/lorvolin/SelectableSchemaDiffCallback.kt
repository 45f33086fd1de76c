/*
 * Counts two rows as the same item when their schema options are equal, ignoring the selected
 * flag.
 */
package lorvolin

class SelectableSchemaDiffCallback :
    (LorvoLinAdapter.SelectableSchema, LorvoLinAdapter.SelectableSchema) -> Boolean {

    override fun invoke(
        oldItem: LorvoLinAdapter.SelectableSchema,
        newItem: LorvoLinAdapter.SelectableSchema,
    ): Boolean {
        return oldItem.schemaOption == newItem.schemaOption
    }
}
