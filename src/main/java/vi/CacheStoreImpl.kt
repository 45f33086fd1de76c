package vi

import android.content.Context
import app.navigation4.RootRouter

/**
 * A feature entry of the app graph (AppGraph.createCacheStore) that works with the context and the
 * tabs' router. Nothing reads a member of it yet beyond what it is built with.
 */
class CacheStoreImpl(val context: Context, val router: RootRouter)
