package ig

import app.flow.TabRoot

/** The root screen of the home tab (NestedScrollTabFragment). */
interface FeatureAction : TabRoot
