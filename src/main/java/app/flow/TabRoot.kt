package app.flow

import app.bridge.Checkpoint

/** Gives the root screen of one bottom tab; the tab's container opens it when its stack is empty. */
interface TabRoot {
    fun rootScreen(): Checkpoint
}
