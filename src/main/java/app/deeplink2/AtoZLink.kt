/*
 * Routes the A-to-Z brands page, at the all-brands pattern with "/a-z" appended.
 */
package app.deeplink2

import app.feature.MainAction

internal class AtoZLink(
  featureMainAction: MainAction
) : AllBrandsRoute(featureMainAction) {

  override val pattern: String
    get() {
      return "${super.pattern}/a-z"
    }
}
