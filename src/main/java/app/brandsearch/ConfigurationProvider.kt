package app.brandsearch

import android.content.Context

/**
 * What MultiCallbackAdapter's provider role hands out: the context that a presenter factory passed
 * on (PresenterConsumer -> CompositeHandler). No caller reads a member of it yet, so it holds only
 * that context.
 */
class ConfigurationProvider(val context: Context)
