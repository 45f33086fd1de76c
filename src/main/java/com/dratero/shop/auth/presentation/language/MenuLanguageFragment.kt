package com.dratero.shop.auth.presentation.language

/** The auth screens' name for the store-language menu. */
typealias MenuLanguageFragment = com.dratero.shop.menu.presentation.language.MenuLanguageFragment
