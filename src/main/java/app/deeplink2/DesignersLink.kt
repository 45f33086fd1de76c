/*
 * Matches localized designer links and opens the designers screen for the parsed gender. A null
 * gender never matches. Women and Men defer to the base pattern check. Kids links also need both
 * the current language and the link host to be other than the US store's. On reset it may first
 * open the main screen, then opens designers with the gender and prefix.
 */
package app.deeplink2

import android.net.Uri
import app.deeplink.LocalizedDeepLinkParser
import app.dispatch3.Language
import app.remoteconfig.LanguageManager
import com.dratero.shop.core.model.GenderType
import app.feature.HomeAction
import app.feature.MainAction

class DesignersLink(
  private val featureMainAction: MainAction,
  private val featureHomeAction: HomeAction,
  private val languageManager: LanguageManager): LocalizedDeepLinkParser() {

  override val pattern: String
    get() = "/$segment/designers"

  override fun matches(uri: Uri): Boolean {
    return when (gender) {
      null -> false

      GenderType.Women, GenderType.Men -> super.matches(uri)

      // Kids links are only handled outside the US store.
      GenderType.Kids -> {
        val currentLanguage = languageManager.getLanguage()
        // Despite the name, true only when neither the language nor the host is the US store or
        // the listed staging host.
        val usStoreExists = currentLanguage != Language.EnglishUs
          && uri.host != Language.EnglishUs.countryUrl
          && uri.host != "us-staging.shop.example"
        if (usStoreExists) {
          super.matches(uri)
        } else {
          false
        }
      }
    }
  }

  override fun reset() {
    // Opening the main screen first, without clearing the back stack, keeps it beneath the
    // designers screen.
    if (enabled) {
      featureMainAction.openMainScreen(clearBackStack = false)
    }

    // Throws IllegalArgumentException when no gender was parsed.
    val gender = requireNotNull(gender)
    featureHomeAction.openDesigners(gender, prefix)
  }
}
