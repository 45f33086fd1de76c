/*
 * Exposes one getter that returns a feature's dependency set.
 */
package app.flow

import xj.FeatureDependencies

interface ComponentHolder {

    fun getComponent(): FeatureDependencies
}
