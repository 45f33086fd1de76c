package app.navigation.args

import screens.BasePagingSource
import screens.FragmentFactory

class NestedScreen(factory: FragmentFactory, key: Int) : BasePagingSource(factory, key)
