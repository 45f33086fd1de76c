package com.dratero.shop.search.presentation.categories

import app.navigation.CategoryListScreenArgs
import categorytree.CategoryListType

/** The kind of list the screen arguments ask for, read from their root category type. */
val CategoryListScreenArgs.type: CategoryListType
    get() = CategoryListType.of(rootCategoryType)
