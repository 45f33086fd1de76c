package com.dratero.shop.core.model.data

import app.di.DataComponent
import app.listing.Category
import com.dratero.shop.App
import com.dratero.shop.FreshProcessTest
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's Room database, as its data component opens it: a row written through a DAO reads back. */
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
}
