/*
 * Single-argument callback that branches on type. Type 0 reports a stopped carousel scroll to the
 * delegate's onCarouselScroll, with the holder's current item and the RecyclerView; any other type
 * inserts a brand list through a DAO's insert adapter on the given SQLite connection.
 */
package app.commands

import androidx.recyclerview.widget.RecyclerView
import androidx.sqlite.SQLiteConnection
import app.dao.BrandDaoImpl

// Single-argument callback shared by several owners; [type] selects which one it serves.
class FunctionAdapter(
    val type: Int,
    val owner: Any,
    val value: Any,
) : (Any?) -> Unit {

    override fun invoke(argument: Any?) {
        when (type) {
            0 -> {
                val delegate = owner as BaseProductsCarouselDelegate
                val holder = value as BaseProductsCarouselDelegate.CarouselViewHolder
                val recyclerView = argument as RecyclerView
                delegate.onCarouselScroll(holder.item, recyclerView)
            }
            else -> {
                val dao = owner as BrandDaoImpl
                val brands = value as List<Nothing>
                val connection = argument as SQLiteConnection
                dao.insertAdapter.insert(connection, brands)
            }
        }
    }
}
