/*
 * Reaches the Room database through the app's data component. One test writes a category and reads
 * it back. The other creates the current schema and uses raw SQLite to make the file look like
 * version 19. It then reopens the file through a new provider and checks that the open succeeds
 * and the stored brand refresh time is reset to 0.
 */
package com.dratero.shop.core.model.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.di.DataComponent
import app.di.ItemDataProvider
import app.shop.AppPreferences
import app.listing.Category
import com.dratero.shop.App
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.core.model.GenderType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's Room database, as its data component opens it: a row written through a DAO reads back; one of the version before upgrades. */
@RunWith(RobolectricTestRunner::class)
class DrateroDatabaseTest : FreshProcessTest() {

    /** Room refuses the main thread, where Robolectric runs the test. */
    private fun <T : Any> io(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()

    @Test
    fun aWrittenCategoryReadsBackBySlugAndLanguage() {
        val database = ((App.getComponent() as app.di2.AppComponent).coreComponent as DataComponent).databaseProvider.get()
        val category = Category("c-7", "dresses", "Dresses", "page-7", "en")
        io { database.categoryDao().insert(category) }
        assertEquals(category, io { database.categoryDao().getBySlug("dresses", "en").blockingGet()!! })
    }

    @Test
    fun anInstalledDatabaseOfTheVersionBeforeUpgradesOnOpenAndItsBrandsAreFetchedAgain() {
        val data = (App.getComponent() as app.di2.AppComponent).coreComponent as DataComponent
        @Suppress("UNCHECKED_CAST")
        val contextProvider = data.contextProvider as inject.Provider<Context>
        val context = contextProvider.get()
        // Opening and querying once makes Room create the file at the current schema; closing it
        // frees the file for the raw edit below.
        io { (ItemDataProvider(null, contextProvider, data.databaseHelper).get() as DrateroDatabase).apply { categoryDao().getBySlug("x", "en").blockingGet() }.close() }
        SQLiteDatabase.openDatabase(context.getDatabasePath("dratero.db").path, null, SQLiteDatabase.OPEN_READWRITE).use {
            it.execSQL("ALTER TABLE Brand DROP COLUMN brandSaleType")
            // Sets SQLite's user_version, which Room compares with its own version on the next
            // open.
            it.version = 19
        }
        val preferences = data.databaseHelper.get() as AppPreferences
        // A non-zero time, so the check at the end can see it reset.
        preferences.saveLastBrandsRefreshTime(GenderType.entries.first(), 5L)

        val upgraded = ItemDataProvider(null, contextProvider, data.databaseHelper).get() as DrateroDatabase
        assertEquals(emptyList<Any>(), io { upgraded.cartDao().getAll("en").blockingGet() })
        // The default of -1 tells a missing key apart from a time reset to 0.
        assertEquals(0L, preferences.preferences.getLong("LAST_BRANDS_REFRESH_TIME_" + GenderType.entries.first().name, -1L))
    }
}
