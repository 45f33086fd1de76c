package bl

import app.bridge.Checkpoint
import app.flow.TabRoot

/** The search tab's screens (MenuTabFragment): its root and the text search on top of it. */
interface UserFeatureApi : TabRoot {
    fun textSearchScreen(): Checkpoint
}
