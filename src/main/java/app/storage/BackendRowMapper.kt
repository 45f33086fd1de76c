/*
 * Reads cursor rows into a list of e_2 values, one per row, from column 1 (name), column 2
 * (priority) and column 3 (Base64 extras). It also acts as a FragmentFactory that always returns a
 * new MenuTabFragment.
 */
package app.storage

import android.database.Cursor
import android.util.Base64
import androidx.fragment.app.y_2
import app.screens.FragmentFactory
import app.notifications.e_2
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import app.storage.s_2
import main.nav.MenuTabFragment

class BackendRowMapper : s_2.a_2<Cursor, List<e_2>>, FragmentFactory {

    override fun apply(cursor: Cursor): List<e_2> {
        val list = mutableListOf<e_2>()

        // Reading starts after the cursor's current position and runs to its end. An empty cursor
        // gives an empty list.
        while (cursor.moveToNext()) {
            // A null name ends the whole mapping with NullPointerException, and rows already read
            // are lost.
            val name = cursor.getString(1) ?: throw NullPointerException("Null backendName")
            // 2: priority
            val p2 = cursor.getInt(2)
            val priorityInt = p2

            // 3: extras
            val ext = cursor.getString(3)
            val extrasBase64 = ext

            val pr = m8.a_2.b(priorityInt)
            // Null extras stay null. Otherwise the text is decoded with Base64.DEFAULT, which
            // throws IllegalArgumentException on bad input.
            val ex = extrasBase64?.let {
                Base64.decode(it, Base64.DEFAULT)
            }

            val transportContext = e_2(name, ex, pr)
            list.add(transportContext)
        }
        return list
    }

    /**
     * The tab argument is not read, so every call gives a new MenuTabFragment.
     */
    override fun create(tab: y_2): Any {
        return MenuTabFragment()
    }

    companion object {
        @JvmStatic
        fun executeRequest(
            block: HttpRequestBuilder.() -> Unit,
            builder: HttpRequestBuilder,
            statementBuilder: HttpRequestBuilder,
            client: HttpClient
        ) {
            // The block configures builder, while the statement is built from statementBuilder.
            builder.apply(block)
            HttpStatement(statementBuilder, client)
            // The response type is only known where the request is inlined, so this path always fails.
            throw NullPointerException()
        }
    }
}
