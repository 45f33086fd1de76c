/*
 * Forwards each list it receives into the given subject. saveSchemaOption uses it to publish
 * re-fetched options to observeSchemaOptions subscribers.
 */
package app.account2

import com.dratero.shop.core.model.remote.SchemaOption
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.Subject

internal class SchemaOptionsSink(
    private val subject: Subject<List<SchemaOption>>,
) : Consumer<List<SchemaOption>> {
    override fun accept(options: List<SchemaOption>) {
        return subject.onNext(options)
    }
}
