/*
 * Runs a prepared SELECT on a SQLite connection and maps each result row to a Category, returning
 * them as a list. CategoryDaoImpl.getBySlugs hands it to RxRoom.createSingle along with SQL that
 * has a language placeholder followed by one placeholder per slug.
 */
package app.dao

import app.listing.Category
import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow

class CategoriesBySlugsQuery(
    private val sql: String,
    private val language: String?,
    private val slugs: List<String>
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val statement = (p1 as SQLiteConnection).prepare(sql)
        try {
            var index = 1
            // A NULL bound to language=? matches no row in SQL, so a null language yields an empty
            // list.
            if (language == null) statement.bindNull(index) else statement.bindText(index, language)
            index = 2
            // Slugs fill placeholders 2 onward in list order; ["shoes","bags"] bind to 2 and 3,
            // matching IN (?,?).
            slugs.forEach { slug ->
                statement.bindText(index, slug)
                index++
            }
            // Columns are found by name, so their order in SELECT * does not matter; a missing
            // column throws.
            val idColumn = getColumnIndexOrThrow(statement, "id")
            val slugColumn = getColumnIndexOrThrow(statement, "slug")
            val nameColumn = getColumnIndexOrThrow(statement, "name")
            val pageIdColumn = getColumnIndexOrThrow(statement, "categoryPageId")
            val languageColumn = getColumnIndexOrThrow(statement, "language")
            val result = ArrayList<Category?>()
            while (statement.step()) {
                result.add(Category(
                    statement.getText(idColumn),
                    statement.getText(slugColumn),
                    statement.getText(nameColumn),
                    statement.getText(pageIdColumn),
                    statement.getText(languageColumn)
                ))
            }
            return result
        } finally {
            statement.close()
        }
    }
}
