/*
 * Maps a popup queue to its head. element() throws NoSuchElementException when the queue is empty.
 */
package app.remoteconfig

import io.reactivex.rxjava3.functions.Function
import java.util.LinkedList

object FirstPopupFunction : Function<LinkedList<PopupState>, PopupState> {
    override fun apply(popups: LinkedList<PopupState>): PopupState = popups.element()
}
