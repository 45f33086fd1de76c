/*
 * Function object that handles a back event: when its BackStackController has no pending event, it
 * looks up the last enabled back-stack entry.
 */
package app.navigation2

internal class BackEventLambda(private val owner: BackStackController) :
    Function1<BackEvent, Unit> {
    override fun invoke(backEvent: BackEvent) {
        val owner = this.owner
        val pendingEvent = owner.pendingEvent

        if (pendingEvent == null) {
            val backEntries = owner.entries

            val target = backEntries.lastOrNull { it.isEnabled }
        }
    }
}
