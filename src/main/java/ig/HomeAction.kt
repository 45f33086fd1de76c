package ig

import app.flow.TabRoot

/** The root screen of the profile tab (BagTabFragment). */
interface HomeAction : TabRoot
