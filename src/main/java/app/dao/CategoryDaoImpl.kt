/*
 * Stores Category rows through Room, binding each of the five text fields to a fixed placeholder
 * position. Writes go through performBlocking as writable transactions. The kept insert-or-replace
 * adapter serves insertAll, while update builds a fresh update adapter on each call. Reads return
 * an RxJava Maybe or Single. The multi-slug query is built at call time so that its IN list has
 * exactly one placeholder per slug, and CategoriesBySlugsQuery then runs it.
 */
package app.dao

import kotlin.reflect.KClass
import androidx.room.util.performBlocking
import androidx.room.EntityInsertAdapter
import app.catalog.CategoryFunction as CategoryBySlugAction
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.RoomDatabase
import app.di.ParserLambda
import app.listing.Category
import app.presentation.handlers.MixedCallback
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import androidx.room.rxjava3.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.sqlite.SQLiteStatement

class CategoryDaoImpl(private val database: RoomDatabase) : CategoryDao {

    /**
     * Replaces an existing row on a key conflict instead of failing, so inserting a category again
     * overwrites it.
     */
    val insertOrReplaceAdapter: CategoryInsertOrReplaceAdapter

    // Only the insert-or-replace adapter is kept; the others are built but not stored.
    init {
        CategoryInsertAdapter()
        insertOrReplaceAdapter = CategoryInsertOrReplaceAdapter()
        CategoryDeleteAdapter(0)
        CategoryUpdateAdapter(0)
    }

    class CategoryInsertOrReplaceAdapter : EntityInsertAdapter<Category>() {

        /**
         * Every field is bound as text with no null branch; positions 1 to 5 follow the column
         * list in createQuery.
         */
        override fun bind(statement: SQLiteStatement, entity: Category) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.slug)
            statement.bindText(3, entity.name)
            statement.bindText(4, entity.categoryPageId)
            statement.bindText(5, entity.language)
        }

        override fun createQuery(): String {
            return "INSERT OR REPLACE INTO `Category` (`id`,`slug`,`name`,`categoryPageId`,`language`) VALUES (?,?,?,?,?)"
        }
    }

    class CategoryUpdateAdapter(mode: Int) : EntityDeleteOrUpdateAdapter<Category>() {

        override fun bind(statement: SQLiteStatement, entity: Category) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.slug)
            statement.bindText(3, entity.name)
            statement.bindText(4, entity.categoryPageId)
            statement.bindText(5, entity.language)
            // id is bound again as the WHERE key, so the update matches the row by the entity's
            // own id and writes that same id back.
            statement.bindText(6, entity.id)
        }

        override fun createQuery(): String {
            return "UPDATE OR ABORT `Category` SET `id` = ?,`slug` = ?,`name` = ?,`categoryPageId` = ?,`language` = ? WHERE `id` = ?"
        }
    }

    companion object {

        /**
         * No converters are listed because every column is plain text.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

    }
    override fun clear() {
        // ParserLambda(5) carries the work; the flags ask for a writable connection inside a
        // transaction.
        performBlocking(database, false, true, ParserLambda(5))
    }

    override fun insert(entity: Category): Long {
        // MixedCallback(1, this, entity) supplies the insert, and its result is cast through
        // Number to the row id.
        return (performBlocking(database, false, true, MixedCallback(1, this, entity)) as Number).toLong()
    }

    override fun insertAll(list: List<Category>) {
        // Any List implementation is accepted; all categories are inserted in one transaction.
        performBlocking(database, false, true) { connection -> insertOrReplaceAdapter.insert(connection, list) }
    }

    override fun update(entity: Category): Int =
        performBlocking(database, false, true) { connection -> CategoryUpdateAdapter(0).handle(connection, entity) }

    override fun getBySlug(slug: String, language: String?): Maybe<Category?> {
        // The lookup is in CategoryBySlugAction, which is given mode 1, the language and the slug.
        return RxRoom.createMaybe(database, CategoryBySlugAction(1, language, slug)) as Maybe<Category?>
    }

    override fun getBySlugs(
        language: String?,
        slugs: List<String>
    ): Single<List<Category?>> {
        // The SQL is built on each call because the size of the IN list depends on the slug count;
        // three slugs give "slug IN (?,?,?)".
        val builder = StringBuilder().apply {
            append("SELECT * FROM Category WHERE language=? AND slug IN (")
            appendPlaceholders(this, slugs.size)
            append(")")
        }
        // CategoriesBySlugsQuery binds language at 1 and the slugs from 2, so it must get the same
        // list that set the placeholder count.
        return RxRoom.createSingle(database, CategoriesBySlugsQuery(builder.toString(), language, slugs)) as Single<List<Category?>>
    }

    class CategoryInsertAdapter : EntityInsertAdapter<Category>() {

        override fun bind(statement: SQLiteStatement, entity: Category) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.slug)
            statement.bindText(3, entity.name)
            statement.bindText(4, entity.categoryPageId)
            statement.bindText(5, entity.language)
        }

        override fun createQuery(): String {
            // OR ABORT means inserting a category whose key already exists fails rather than
            // overwriting the row.
            return "INSERT OR ABORT INTO `Category` (`id`,`slug`,`name`,`categoryPageId`,`language`) VALUES (?,?,?,?,?)"
        }
    }

    class CategoryDeleteAdapter(mode: Int) : EntityDeleteOrUpdateAdapter<Category>() {

        override fun bind(statement: SQLiteStatement, entity: Category) {
            // Deletes match on id only.
            statement.bindText(1, entity.id)
        }

        override fun createQuery(): String {
            return "DELETE FROM `Category` WHERE `id` = ?"
        }
    }
}
