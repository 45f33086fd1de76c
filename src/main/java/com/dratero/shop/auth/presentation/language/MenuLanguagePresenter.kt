package com.dratero.shop.auth.presentation.language

/** The auth screens' name for the store-language menu's presenter. */
typealias MenuLanguagePresenter = com.dratero.shop.menu.presentation.language.MenuLanguagePresenter
