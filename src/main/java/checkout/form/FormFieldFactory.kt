/*
 * Builds checkout form definitions: address fields chosen per country, contact fields, and the
 * phone dial-code picker. countryOptions derives the selectable countries from the
 * LanguageManager's current language and turns them into sorted, localized options.
 * buildAddressFields reads it once per call and places it in each address form's country field.
 * Every label and error text is resolved from string resources through the held Context at build
 * time, so a form reflects the locale active when it is built. The property and the build methods
 * construct new lists on every call, and postalCodePattern is static so it can be used without an
 * instance.
 */
package checkout.form

import android.content.Context
import android.util.Patterns
import app.remoteconfig.LanguageManager
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.dratero.shop.R
import com.dratero.shop.core.model.FormField
import com.dratero.shop.core.model.PhoneFormField
import com.dratero.shop.core.model.SelectFormField
import com.dratero.shop.core.model.TextFormField
import java.util.Locale

/**
 * countryResolver is read only for the ordinal of its current language.
 */
class FormFieldFactory(
    val context: Context,
    val countryResolver: LanguageManager
) {

    /**
     * Recomputed on each read. The language ordinal picks the countries: each of 0 to 6 and 8 to 9
     * gives one country, 7 gives all 17 listed, and any other ordinal throws. Sorting uses
     * Country.name before the localized label is looked up, so the order follows that property
     * rather than the translated text. Each option pairs the country code with its localized name.
     */
    val countryOptions: ArrayList<SelectFormField.Option>
        get() {
            // Countries offered for the current language setting
            val countries = when (countryResolver.language.ordinal) {
                0 -> listOf(Country.Belgium)
                1 -> listOf(Country.Netherlands)
                2 -> listOf(Country.Germany)
                3 -> listOf(Country.France)
                4 -> listOf(Country.Italy)
                5 -> listOf(Country.Poland)
                6 -> listOf(Country.Spain)
                7 -> listOf(
                    Country.Austria,
                    Country.Belgium,
                    Country.Croatia,
                    Country.CzechRepublic,
                    Country.Denmark,
                    Country.France,
                    Country.Germany,
                    Country.Hungary,
                    Country.Italy,
                    Country.Luxembourg,
                    Country.Netherlands,
                    Country.Poland,
                    Country.Portugal,
                    Country.Slovakia,
                    Country.Slovenia,
                    Country.Spain,
                    Country.Sweden
                )
                8 -> listOf(Country.UnitedKingdom)
                9 -> listOf(Country.UnitedStates)
                else -> throw NoWhenBranchMatchedException()
            }

            // mapTo fills a fresh ArrayList, so callers get a new list on each read.
            return countries.sortedWith(CountryNameComparator()).mapTo(ArrayList()) {
                SelectFormField.Option(it.code, context.getString(it.nameRes))
            }
        }

    /**
     * Returns the address fields for country in display order, which differs by country: the
     * Netherlands starts with postal code and number, France puts number before street, and the
     * rest start with the street (labelled as address for the US). The same keys recur across
     * countries, so values can be read by key whatever the order. The when has no else branch, so
     * every new Country value needs a branch here before this compiles.
     */
    fun buildAddressFields(country: Country): List<FormField> {
        val countries = countryOptions

        // Null when the country's code is not among the options for the current language, for
        // example Germany while only the Netherlands is offered; only the last branch uses it, as
        // the preselected country.
        val defaultCountry = countries.firstOrNull {
            it.code == country.code
        }

        // One instance, flagged mandatory and limited to 8 characters, reused by the UK,
        // Netherlands and multi-country branches; the US and France build their own house_number
        // fields without isMandatory.
        val buildingNumber = TextFormField(
            key = "house_number",
            label = context.getString(R.string.number),
            isMandatory = true,
            mandatoryMessage = context.getString(R.string.house_number_is_required),
            regexPattern = "[0-9a-zA-Z-_\\s]+$",
            regexErrorMessage = context.getString(R.string.house_number_not_valid),
            maxLength = 8,
            maxLengthError = context.getString(R.string.house_number_too_long)
        )

        val street = context.getString(R.string.street)
        val address = context.getString(R.string.address)

        return when (country) {
            // US form: the street field uses the address label, house_number is labelled for
            // apartment or suite, and a state picker sits between city and zip code.
            Country.UnitedStates -> listOf(
                TextFormField(
                    key = "street_name",
                    label = address,
                    isMandatory = true,
                    regexPattern = "[0-9a-zA-Z-_\\s]+$",
                    regexErrorMessage = context.getString(R.string.street_not_valid),
                    maxLength = 50,
                    maxLengthError = context.getString(R.string.street_too_long)
                ),
                TextFormField(
                    key = "house_number",
                    label = context.getString(R.string.apartment_suite_etc),
                    mandatoryMessage = context.getString(R.string.house_number_is_required),
                    regexPattern = "[0-9a-zA-Z-_\\s]+$",
                    regexErrorMessage = context.getString(R.string.house_number_not_valid),
                    maxLength = 8,
                    maxLengthError = context.getString(R.string.house_number_too_long)
                ),
                TextFormField(
                    key = "city",
                    label = context.getString(R.string.city),
                    isMandatory = true,
                    maxLength = 50,
                    maxLengthError = context.getString(R.string.city_too_long)
                ),
                SelectFormField(
                    key = "state",
                    label = context.getString(R.string.state),
                    options = StateEnum.entries.map {
                        // Labels read as the localized state name, a dash and the state code,
                        // while the option value is the code alone.
                        val stateName =
                            context.getString(it.nameRes) + " - " + it.code
                        SelectFormField.Option(it.code, stateName)
                    }
                ),
                TextFormField(
                    key = "postal_code",
                    label = context.getString(R.string.zipcode),
                    isMandatory = true,
                    mandatoryMessage = context.getString(R.string.zip_code_is_required),
                    regexPattern = postalCodePattern(Country.UnitedStates),
                    regexErrorMessage = context.getString(R.string.zip_code_not_valid),
                    maxLength = 10,
                    maxLengthError = context.getString(R.string.zip_code_too_long)
                ),
                SelectFormField(
                    key = "country",
                    label = context.getString(R.string.country),
                    options = countries
                )
            )
            // UK form: street, the shared number, an addition labelled as house addition, then
            // postcode before city.
            Country.UnitedKingdom -> listOf(
                TextFormField(
                    key = "street_name",
                    label = street,
                    isMandatory = true,
                    regexPattern = "[0-9a-zA-Z-_\\s]+$",
                    regexErrorMessage = context.getString(R.string.street_not_valid),
                    maxLength = 50,
                    maxLengthError = context.getString(R.string.street_too_long)
                ),
                buildingNumber,
                TextFormField(
                    key = "addition",
                    label = context.getString(R.string.house_addition),
                    maxLength = 50,
                    maxLengthError = context.getString(R.string.addition_too_long)
                ),
                TextFormField(
                    key = "postal_code",
                    label = context.getString(R.string.postcode),
                    isMandatory = true,
                    mandatoryMessage = context.getString(R.string.postal_code_is_required),
                    regexPattern = postalCodePattern(Country.UnitedKingdom),
                    regexErrorMessage = context.getString(R.string.postal_code_not_valid),
                    maxLength = 10,
                    maxLengthError = context.getString(R.string.postal_code_too_long)
                ),
                TextFormField(
                    key = "city",
                    label = context.getString(R.string.city),
                    isMandatory = true,
                    maxLength = 50,
                    maxLengthError = context.getString(R.string.city_too_long)
                ),
                SelectFormField(
                    key = "country",
                    label = context.getString(R.string.country),
                    options = countries
                )
            )
            // The Netherlands asks for postal code and number first, with the street placed after
            // the city.
            Country.Netherlands -> listOf(
                TextFormField(
                    key = "postal_code",
                    label = context.getString(R.string.postcode),
                    isMandatory = true,
                    mandatoryMessage = context.getString(R.string.postal_code_is_required),
                    regexPattern = postalCodePattern(Country.Netherlands),
                    regexErrorMessage = context.getString(R.string.postal_code_not_valid),
                    maxLength = 10,
                    maxLengthError = context.getString(R.string.postal_code_too_long)
                ),
                buildingNumber,
                TextFormField(
                    key = "addition",
                    label = context.getString(R.string.addition),
                    maxLength = 50,
                    maxLengthError = context.getString(R.string.addition_too_long)
                ),
                TextFormField(
                    key = "city",
                    label = context.getString(R.string.city),
                    isMandatory = true,
                    maxLength = 50,
                    maxLengthError = context.getString(R.string.city_too_long)
                ),
                TextFormField(
                    key = "street_name",
                    label = street,
                    isMandatory = true,
                    regexPattern = "[0-9a-zA-Z-_\\s]+$",
                    regexErrorMessage = context.getString(R.string.street_not_valid),
                    maxLength = 50,
                    maxLengthError = context.getString(R.string.street_too_long)
                ),
                SelectFormField(
                    key = "country",
                    label = context.getString(R.string.country),
                    options = countries
                )
            )
            // France puts house_number first and builds it without isMandatory, unlike the shared
            // buildingNumber.
            Country.France -> listOf(
                TextFormField(
                    key = "house_number",
                    label = context.getString(R.string.number),
                    mandatoryMessage = context.getString(R.string.house_number_is_required),
                    regexPattern = "[0-9a-zA-Z-_\\s]+$",
                    regexErrorMessage = context.getString(R.string.house_number_not_valid),
                    maxLength = 8,
                    maxLengthError = context.getString(R.string.house_number_too_long)
                ),
                TextFormField(
                    key = "street_name",
                    label = street,
                    isMandatory = true,
                    regexPattern = "[0-9a-zA-Z-_\\s]+$",
                    regexErrorMessage = context.getString(R.string.street_not_valid),
                    maxLength = 50,
                    maxLengthError = context.getString(R.string.street_too_long)
                ),
                TextFormField(
                    key = "postal_code",
                    label = context.getString(R.string.postcode),
                    isMandatory = true,
                    mandatoryMessage = context.getString(R.string.postal_code_is_required),
                    regexPattern = postalCodePattern(Country.France),
                    regexErrorMessage = context.getString(R.string.postal_code_not_valid),
                    maxLength = 10,
                    maxLengthError = context.getString(R.string.postal_code_too_long)
                ),
                TextFormField(
                    key = "city",
                    label = context.getString(R.string.city),
                    isMandatory = true,
                    maxLength = 50,
                    maxLengthError = context.getString(R.string.city_too_long)
                ),
                SelectFormField(
                    key = "country",
                    label = context.getString(R.string.country),
                    options = countries
                )
            )
            // Every remaining country shares this layout. Its street pattern also admits accented
            // Latin letters, apostrophes and dots, and its postal pattern follows the passed
            // country. Only this branch sets selectedOption, and it is left empty when
            // defaultCountry is null.
            Country.Spain,
            Country.Portugal,
            Country.Austria,
            Country.Belgium,
            Country.Croatia,
            Country.CzechRepublic,
            Country.Denmark,
            Country.Germany,
            Country.Hungary,
            Country.Italy,
            Country.Luxembourg,
            Country.Poland,
            Country.Slovakia,
            Country.Slovenia,
            Country.Sweden -> listOf(
                TextFormField(
                    key = "street_name",
                    label = street,
                    isMandatory = true,
                    regexPattern = "[0-9a-zA-ZÀ-ÖØ-öø-ÿĀ-žȘșȚțŒœŸ'.\\-_\\s]+$",
                    regexErrorMessage = context.getString(R.string.street_not_valid),
                    maxLength = 50,
                    maxLengthError = context.getString(R.string.street_too_long)
                ),
                buildingNumber,
                TextFormField(
                    key = "addition",
                    label = context.getString(R.string.addition),
                    maxLength = 50,
                    maxLengthError = context.getString(R.string.addition_too_long)
                ),
                TextFormField(
                    key = "postal_code",
                    label = context.getString(R.string.postcode),
                    isMandatory = true,
                    mandatoryMessage = context.getString(R.string.postal_code_is_required),
                    regexPattern = postalCodePattern(country),
                    regexErrorMessage = context.getString(R.string.postal_code_not_valid),
                    maxLength = 10,
                    maxLengthError = context.getString(R.string.postal_code_too_long)
                ),
                TextFormField(
                    key = "city",
                    label = context.getString(R.string.city),
                    isMandatory = true,
                    maxLength = 50,
                    maxLengthError = context.getString(R.string.city_too_long)
                ),
                SelectFormField(
                    key = "country",
                    label = context.getString(R.string.country),
                    selectedOption = defaultCountry,
                    options = countries
                )
            )
        }
    }

    /**
     * Returns the name, last name, email and phone fields in that order. Both name fields share
     * one pattern allowing accented Latin letters, apostrophes, spaces, dots and hyphens, up to 25
     * characters. Email is checked against the regex text of Android's Patterns.EMAIL_ADDRESS with
     * a 50-character limit, and the dial-code list is rebuilt on every call.
     */
    fun buildContactFields(): List<FormField> {
        return listOf(
            TextFormField(
                key = "name",
                label = context.getString(R.string.first_name),
                isMandatory = true,
                regexPattern = "^[A-Za-zÀ-ÖØ-öø-ÿĀ-žȘșȚțŒœŸŁłŽžğåøðšůýæ' .-]+$",
                regexErrorMessage = context.getString(R.string.first_name_invalid),
                maxLength = 25,
                maxLengthError = context.getString(R.string.first_name_too_long)
            ),
            TextFormField(
                key = "last_name",
                label = context.getString(R.string.last_name),
                isMandatory = true,
                maxLength = 25,
                maxLengthError = context.getString(R.string.last_name_too_long),
                regexPattern = "^[A-Za-zÀ-ÖØ-öø-ÿĀ-žȘșȚțŒœŸŁłŽžğåøðšůýæ' .-]+$"
            ),
            TextFormField(
                key = "email",
                label = context.getString(R.string.email_address),
                isMandatory = true,
                maxLength = 50,
                mandatoryMessage = null,
                regexPattern = Patterns.EMAIL_ADDRESS.pattern(),
                regexErrorMessage = context.getString(R.string.email_validation_error)
            ),
            PhoneFormField(
                key = "phone",
                label = context.getString(R.string.phone_number),
                options = buildPhoneNumberCountryCodeOptions()
            )
        )
    }

    /**
     * Builds one option per region known to libphonenumber, holding a display name, a flag and the
     * +dial code, then keeps only US and CA among the +1 regions and sorts the result.
     */
    private fun buildPhoneNumberCountryCodeOptions(): List<PhoneFormField.CountryCodeOption> {
        val phoneUtilCountryCodes = PhoneNumberUtil.getInstance()
        // When the default locale is Locale.ROOT, country names are rendered for Locale.UK
        // instead.
        val defLocale: Locale = Locale.getDefault().takeUnless {
            it == Locale.ROOT
        } ?: Locale.UK
        // Codes moved to the top of the picker; the set only marks membership, so the name
        // comparator decides the order among them.
        val preferredRegions = setOf(
            "NL",
            "DE",
            "BE",
            "FR",
            "ES",
            "IT",
            "PL",
            "GB",
            "US",
            "AT",
            "HR",
            "CZ",
            "DK",
            "HU",
            "LU",
            "PT",
            "SK",
            "SI",
            "SE"
        )
        // Each two-letter region code becomes one option. For the flag, each letter's offset from
        // 0x41 is added to 0x1F1E6, so 'B' (0x42) gives 0x1F1E7, and the symbols for both letters
        // are joined.
        return phoneUtilCountryCodes.supportedRegions
            .map { code: String ->
                val name = Locale("", code).getDisplayCountry(defLocale)
                // Regional indicator symbols spelling the region code
                val flag = code.uppercase().map { char: Char ->
                    String(Character.toChars(Character.codePointAt(char.toString(), 0) - 0x41 + 0x1F1E6))
                }.joinToString(separator = "")
                // getCountryCodeForRegion returns the numeric calling code, for example 44 for GB,
                // which gives "+44".
                val dialCode = "+" + phoneUtilCountryCodes.getCountryCodeForRegion(code)
                PhoneFormField.CountryCodeOption(
                    code = code,
                    name = name,
                    dialCode = dialCode,
                    emoji = flag
                )
            }.filter {
                // Many regions share +1, and only US and CA keep it, leaving two +1 entries; every
                // other dial code passes. The sort then puts preferred regions first and, within
                // each group, orders by display name ignoring case.
                when (it.dialCode) {
                    "+1" -> it.code == "US" || it.code == "CA"
                    else -> true
                }
            }.sortedWith(
                PreferredFirstComparator(preferredRegions).then(
                    compareBy<PhoneFormField.CountryCodeOption, String>(String.CASE_INSENSITIVE_ORDER) { it.name }
                )
            )
    }

    /**
     * Holds the postal code regex text for each country, used as each postal_code field's
     * regexPattern.
     */
    companion object {

        /**
         * The when has no else branch, so every Country value must have a pattern here before this
         * compiles.
         */
        @JvmStatic
        fun postalCodePattern(country: Country) = when (country) {
            // Four digits with optional surrounding whitespace, e.g. " 1010 ".
            Country.Austria,
            Country.Belgium,
            Country.Denmark,
            Country.Luxembourg -> "\\s*\\d{4}\\s*"
            // Five digits with optional surrounding whitespace, e.g. "28013".
            Country.Croatia,
            Country.Spain -> "\\s*\\d{5}\\s*"
            // Either three digits, one space and two digits ("110 00") or five digits ("11000").
            Country.CzechRepublic -> "^[0-9]{3} [0-9]{2}$|^[0-9]{5}$"
            // Five digits or 2A/2B in either case, with optional surrounding whitespace.
            Country.France -> "\\s*(\\d{5}|2[abAB])\\s*"
            // "10115" fits; "01000" and "99999" are excluded by the lookahead, and "00999" fails
            // because a leading 0 must be followed by 1 to 9.
            Country.Germany -> "\\s*(?!01000|99999)(0[1-9]\\d{3}|[1-9]\\d{4})\\s*"
            // Four digits, with no anchors and no allowance for whitespace.
            Country.Hungary -> "\\d{4}"
            // Five digits, optionally prefixed by "V-" or "I-", e.g. "I-00118".
            Country.Italy -> "^(V-|I-)?[0-9]{5}$"
            // Accepts "1234AB" or "1234 AB" with a first digit of 1 to 9; the letter pairs SA, SD
            // and SS are rejected in all-upper or all-lower case.
            Country.Netherlands -> "^[1-9][0-9]{3} ?(?!sa|sd|ss|SA|SD|SS)[A-Za-z]{2}$"
            // Accepts "00-950", "00 950" or "00950", with at most one separator.
            Country.Poland -> "\\s*\\d{2}[- ]{0,1}\\d{3}\\s*"
            // Only four digits, a hyphen and three digits, e.g. "1000-001"; the hyphen is
            // required.
            Country.Portugal -> "^\\d{4}((-)\\d{3})$"
            // Either "811 01" with one space or five digits "81101".
            Country.Slovakia -> "(^\\d{3} \\d{2}$)|^\\d{5}$"
            // Four digits, anchored at the start only.
            Country.Slovenia -> "^\\d{4}"
            // Three digits, one whitespace character and two digits, e.g. "114 55"; the separator
            // is required.
            Country.Sweden -> "\\s*\\d{3}\\s\\d{2}\\s*"
            // Uppercase only, with an optional inner space, e.g. "SW1A 1AA" or "M1 1AE".
            Country.UnitedKingdom -> "\\s*[A-Z]{1,2}[0-9][0-9A-Z]?\\s?[0-9][A-Z]{2}\\s*"
            // Accepts "12345", "123456789" or "12345-6789".
            Country.UnitedStates -> "(^\\d{5}$)|(^\\d{9}$)|(^\\d{5}-\\d{4}$)"
        }
    }
}
