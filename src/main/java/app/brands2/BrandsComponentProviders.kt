package app.brands2

import app.di.providers.BaseFragment

/**
 * The presenter source of the brands tab (BrandsSearchFragment's `BrandsComponentProvider(this)`):
 * the brands component that [BrandsComponentProvider.ComponentFactory] builds once from the
 * fragment's app component.
 */
fun BrandsComponentProvider(fragment: BaseFragment): BrandsComponentProvider =
    BrandsComponentProvider.ComponentFactory.create(fragment.appComponent)
