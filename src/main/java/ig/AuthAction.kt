package ig

import app.flow.TabRoot

/** The root screen of the brands tab (CatalogTabFragment). */
interface AuthAction : TabRoot
