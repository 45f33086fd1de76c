package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

// The merged reader classes of this package are (Any?) -> Any? function objects, so the Apollo
// reader's block forms (which want a non-null result type) do not take them as they stand. These
// hand each one on as the object, fragment or list-item reader it stands for; a reader that builds
// nothing fails as a missing required value would.

internal fun ResponseReader.readObject(field: ResponseField, reader: (Any) -> Any?): Any? =
    readObject(field) { reader(it)!! }

internal fun ResponseReader.readFragment(field: ResponseField, reader: (Any) -> Any?): Any? =
    readFragment(field) { reader(it)!! }

internal fun ResponseReader.readList(field: ResponseField, reader: (Any) -> Any?): List<Any?>? =
    readList(field) { reader(it)!! }

internal fun ResponseReader.ListItemReader.readObject(reader: (Any) -> Any?): Any =
    readObject { reader(it)!! }
