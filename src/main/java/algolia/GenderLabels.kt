/*
 * Maps a shop type and language to the display word for that gender section, using nested when
 * expressions so each language-and-type pair has exactly one label.
 */
package algolia

import app.dispatch3.Language
import com.dratero.shop.core.model.GenderType

internal object GenderLabels {

    /**
     * Both whens are used as expressions without an else, so adding a Language or GenderType value
     * makes this fail to compile until a label is added here.
     */
    fun localizedGender(shopType: GenderType, language: Language): String = when (language) {
        Language.EnglishGb,
        Language.EnglishUs,
        Language.EnglishEu -> when (shopType) {
            GenderType.Women -> "Women"
            GenderType.Men -> "Men"
            GenderType.Kids -> "Kids"
        }

        Language.German -> when (shopType) {
            GenderType.Women -> "Damen"
            GenderType.Men -> "Herren"
            GenderType.Kids -> "Kinder"
        }

        Language.Italian -> when (shopType) {
            GenderType.Women -> "Donna"
            GenderType.Men -> "Uomo"
            GenderType.Kids -> "Bambini"
        }

        Language.Spanish -> when (shopType) {
            GenderType.Women -> "Mujer"
            GenderType.Men -> "Hombre"
            GenderType.Kids -> "Niños"
        }

        // Dutch and Belgian share one set of labels, as do the three English variants above.
        Language.Dutch, Language.Belgian -> when (shopType) {
            GenderType.Women -> "Dames"
            GenderType.Men -> "Heren"
            GenderType.Kids -> "Kids"
        }
        Language.Polish -> when (shopType) {
            GenderType.Women -> "Kobiety"
            GenderType.Men -> "Mezczyzni"
            GenderType.Kids -> "Dzieci"
        }

        Language.French -> when (shopType) {
            GenderType.Women -> "Femme"
            GenderType.Men -> "Homme"
            GenderType.Kids -> "Enfant"
        }
    }
}
