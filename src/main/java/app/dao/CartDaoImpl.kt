/*
 * Stores and reads a single Cart table through Room, turning the cart's nested items, warnings,
 * summary and addresses into JSON text with JsonMappers when a row is bound. Writes run through
 * performBlocking on the RoomDatabase as writable transactions. Single inserts go to
 * MultiModeFunction in mode 0, and bulk inserts go straight to the kept insert-or-replace adapter.
 * Reads come back as RxJava types: a Maybe for a one-off lookup and a Flowable that emits again
 * whenever the Cart table changes. The kept adapters are built once in init and reused across
 * calls.
 */
package app.dao

import kotlin.reflect.KClass
import androidx.room.util.performBlocking
import androidx.room.EntityInsertAdapter
import app.brands.ActionLambda
import app.brands.ViewLambda
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.RoomDatabase
import app.shop.JsonMappers
import com.dratero.shop.core.model.local.Cart
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import androidx.room.rxjava3.RxRoom
import androidx.sqlite.SQLiteStatement
import ui.listeners.GraphqlResponseMapper as ClearTableAction

class CartDaoImpl(private val database: RoomDatabase) : CartDao {

    /**
     * Used by insertAll directly and by MultiModeFunction mode 0 for insert; a row with the same
     * key is replaced rather than causing an error.
     */
    val insertOrReplaceAdapter: CartInsertOrReplaceAdapter

    /**
     * Kept as a field; its statement matches the target row by userId.
     */
    val updateAdapter: CartUpdateAdapter

    // The plain insert and delete adapters are built but not kept.
    init {
        CartInsertAdapter()
        insertOrReplaceAdapter = CartInsertOrReplaceAdapter()
        CartDeleteAdapter(0)
        updateAdapter = CartUpdateAdapter(0)
    }

    class CartInsertOrReplaceAdapter : EntityInsertAdapter<Cart>() {

        /**
         * Placeholder indices 1 to 9 follow the column order in createQuery, so changing the order
         * on one side only puts values in the wrong columns. Each nullable field, and each
         * JsonMappers result that comes back null, is bound as SQL NULL; userId is non-null and is
         * always bound as text.
         */
        override fun bind(statement: SQLiteStatement, entity: Cart) {
            entity.cartId?.let { text ->
                statement.bindText(1, text)
            } ?: statement.bindNull(1)

            // Items are stored as one JSON text column; a null from the mapper leaves the column
            // NULL.
            JsonMappers.toJsonCartItems(entity.items)?.let { text ->
                statement.bindText(2, text)
            } ?: statement.bindNull(2)

            JsonMappers.toJsonWarnings(entity.warnings)?.let { text ->
                statement.bindText(3, text)
            } ?: statement.bindNull(3)

            JsonMappers.toJsonOrderSummary(entity.summary)?.let { text ->
                statement.bindText(4, text)
            } ?: statement.bindNull(4)

            // Shipping and billing addresses share the same mapper and differ only in the entity
            // field and the placeholder index.
            JsonMappers.toJsonCartAddress(entity.shippingAddress)?.let { text ->
                statement.bindText(5, text)
            } ?: statement.bindNull(5)

            JsonMappers.toJsonCartAddress(entity.billingAddress)?.let { text ->
                statement.bindText(6, text)
            } ?: statement.bindNull(6)

            entity.shippingMethodKey?.let { text ->
                statement.bindText(7, text)
            } ?: statement.bindNull(7)

            entity.shippingPudoKey?.let { text ->
                statement.bindText(8, text)
            } ?: statement.bindNull(8)

            statement.bindText(9, entity.userId)
        }

        override fun createQuery(): String {
            return "INSERT OR REPLACE INTO `Cart` (`cartId`,`items`,`warnings`,`summary`,`shippingAddress`,`billingAddress`,`shippingMethodKey`,`shippingPudoKey`,`userId`) VALUES (?,?,?,?,?,?,?,?,?)"
        }
    }

    class CartUpdateAdapter(mode: Int) : EntityDeleteOrUpdateAdapter<Cart>() {

        /**
         * Ten placeholders: 1 to 9 set every column, and 10 fills the WHERE clause.
         */
        override fun bind(statement: SQLiteStatement, entity: Cart) {
            entity.cartId?.let { text ->
                statement.bindText(1, text)
            } ?: statement.bindNull(1)

            JsonMappers.toJsonCartItems(entity.items)?.let { text ->
                statement.bindText(2, text)
            } ?: statement.bindNull(2)

            JsonMappers.toJsonWarnings(entity.warnings)?.let { text ->
                statement.bindText(3, text)
            } ?: statement.bindNull(3)

            JsonMappers.toJsonOrderSummary(entity.summary)?.let { text ->
                statement.bindText(4, text)
            } ?: statement.bindNull(4)

            JsonMappers.toJsonCartAddress(entity.shippingAddress)?.let { text ->
                statement.bindText(5, text)
            } ?: statement.bindNull(5)

            JsonMappers.toJsonCartAddress(entity.billingAddress)?.let { text ->
                statement.bindText(6, text)
            } ?: statement.bindNull(6)

            entity.shippingMethodKey?.let { text ->
                statement.bindText(7, text)
            } ?: statement.bindNull(7)

            entity.shippingPudoKey?.let { text ->
                statement.bindText(8, text)
            } ?: statement.bindNull(8)

            // userId is bound both as the new value and as the match key, so the update only
            // rewrites the row whose userId equals the entity's and writes that same key back; for
            // userId "u1" it runs SET ... userId='u1' WHERE userId='u1'.
            statement.bindText(9, entity.userId)
            statement.bindText(10, entity.userId)
        }

        override fun createQuery(): String {
            // OR ABORT makes a constraint violation fail the statement instead of replacing rows.
            return "UPDATE OR ABORT `Cart` SET `cartId` = ?,`items` = ?,`warnings` = ?,`summary` = ?,`shippingAddress` = ?,`billingAddress` = ?,`shippingMethodKey` = ?,`shippingPudoKey` = ?,`userId` = ? WHERE `userId` = ?"
        }
    }

    companion object {
        /**
         * Passed to RxRoom.createObservable as the only table whose changes re-run the observed
         * query.
         */
        private const val TABLE_NAME = "Cart"

        /**
         * No converter classes are declared; nested fields are converted by JsonMappers inside
         * bind.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }

    override fun clear() {
        // The flags false and true ask for a writable connection inside a transaction; the work
        // itself comes from ClearTableAction(4).
        performBlocking(database, false, true, ClearTableAction(4))
    }

    override fun update(entity: Cart): Int {
        // performBlocking returns the block's result untyped, so it is cast through Number to get
        // the row count.
        return (performBlocking(database, false, true, CartUpdateAction(this, entity)) as Number).toInt()
    }

    override fun insert(entity: Cart): Long {
        // MultiModeFunction mode 0 calls insertAndReturnId on the insert-or-replace adapter with
        // this connection, and the returned row id is converted here to Long.
        return (performBlocking(database, false, true, MultiModeFunction(0, this, entity)) as Number).toLong()
    }

    override fun insertAll(list: List<Cart>) {
        // The whole list is written in one transaction, so an exception on any row rolls back the
        // rows written before it.
        performBlocking(database, false, true) { connection -> insertOrReplaceAdapter.insert(connection, list) }
    }

    override fun findByLanguage(userId: String): Maybe<Cart?> {
        // The lookup itself lives in ViewLambda, which is given the userId and this DAO.
        return RxRoom.createMaybe(database, ViewLambda(userId, this)) as Maybe<Cart?>
    }

    override fun observeByLanguage(language: String): Flowable<Cart?> {
        // Names the tables whose changes make the observable run ActionLambda again and emit.
        val vararg = arrayOf(TABLE_NAME)
        val observable = RxRoom.createObservable(
            database, vararg,
            ActionLambda(language, this)
        )
        // LATEST keeps only the newest cart when the subscriber falls behind and drops older
        // pending emissions.
        return observable.toFlowable(BackpressureStrategy.LATEST) as Flowable<Cart?>
    }

    class CartInsertAdapter : EntityInsertAdapter<Cart>() {

        /**
         * The binding is the same as in the insert-or-replace adapter; only the conflict clause in
         * createQuery differs.
         */
        override fun bind(statement: SQLiteStatement, entity: Cart) {
            entity.cartId?.let { text ->
                statement.bindText(1, text)
            } ?: statement.bindNull(1)

            JsonMappers.toJsonCartItems(entity.items)?.let { text ->
                statement.bindText(2, text)
            } ?: statement.bindNull(2)

            JsonMappers.toJsonWarnings(entity.warnings)?.let { text ->
                statement.bindText(3, text)
            } ?: statement.bindNull(3)

            JsonMappers.toJsonOrderSummary(entity.summary)?.let { text ->
                statement.bindText(4, text)
            } ?: statement.bindNull(4)

            JsonMappers.toJsonCartAddress(entity.shippingAddress)?.let { text ->
                statement.bindText(5, text)
            } ?: statement.bindNull(5)

            JsonMappers.toJsonCartAddress(entity.billingAddress)?.let { text ->
                statement.bindText(6, text)
            } ?: statement.bindNull(6)

            entity.shippingMethodKey?.let { text ->
                statement.bindText(7, text)
            } ?: statement.bindNull(7)

            entity.shippingPudoKey?.let { text ->
                statement.bindText(8, text)
            } ?: statement.bindNull(8)

            statement.bindText(9, entity.userId)
        }

        override fun createQuery(): String {
            // OR ABORT means inserting a cart whose key already exists fails instead of replacing
            // the stored row.
            return "INSERT OR ABORT INTO `Cart` (`cartId`,`items`,`warnings`,`summary`,`shippingAddress`,`billingAddress`,`shippingMethodKey`,`shippingPudoKey`,`userId`) VALUES (?,?,?,?,?,?,?,?,?)"
        }
    }

    class CartDeleteAdapter(mode: Int) : EntityDeleteOrUpdateAdapter<Cart>() {

        override fun bind(statement: SQLiteStatement, entity: Cart) {
            // Only the key is bound, so the entity's other fields play no part in the delete.
            statement.bindText(1, entity.userId)
        }

        override fun createQuery(): String {
            return "DELETE FROM `Cart` WHERE `userId` = ?"
        }
    }
}
