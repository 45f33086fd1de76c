package ui.countrycode

import app.dispatch3.CountryCodeFormOption

/** What the country-code list does with the tapped option (the dialog's onCodeSelected). */
typealias ResultEventHandler = (CountryCodeFormOption) -> Unit
