package lorvolin

import android.view.View

/**
 * Row click of the size-schema list: reports the option currently bound to the holder, as a
 * selectable schema, to the adapter's item click listener; a holder with nothing bound reports
 * nothing.
 */
class SchemaClickListener(
    private val adapter: LorvoLinAdapter,
    private val holder: LorvoLinAdapter.SchemaViewHolder,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val schema = holder.boundSchema ?: return
        adapter.itemClickListener.onItemClicked(
            LorvoLinAdapter.SelectableSchema(schemaOption = schema, isSelected = v.isSelected)
        )
    }
}
