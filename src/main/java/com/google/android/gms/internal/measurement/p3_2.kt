package com.google.android.gms.internal.measurement

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.navigation7.FragmentFactory as FragmentCreator
import com.dratero.shop.search.presentation.categories.SearchFragment

/**
 * An app class that the shrinker moved into this package under a mangled name: the creator of
 * SearchScreenProvider.DEFAULT, the search tab's root screen (SearchFragment).
 */
class p3_2 : FragmentCreator {
    override fun create(factory: FragmentFactory): Fragment = SearchFragment()
}
