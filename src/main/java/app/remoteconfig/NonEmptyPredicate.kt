/*
 * Lets a popup queue through only when it holds at least one entry.
 */
package app.remoteconfig

import io.reactivex.rxjava3.functions.Predicate
import java.util.LinkedList

object NonEmptyPredicate : Predicate<LinkedList<PopupState>> {
    override fun test(popups: LinkedList<PopupState>): Boolean = popups.isNotEmpty()
}
