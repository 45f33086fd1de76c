/*
 * Feature hook whose initialize obtains the cached brands component from the application's
 * AppComponent and starts the feature tasks on that component's network.
 */
package app.brands2

import android.content.Context
import app.application.AppComponentOwner
import app.feature.Feature
import app.feature.FeatureTasks
import app.mvp.ActionProvider

class BrandsFeatureInitializer(
    val context: Context,
) : Feature {

    override fun actionProvider(): ActionProvider = ActionProvider.DefaultPresenter

    override fun initialize() {
        // The context must implement AppComponentOwner and the provider must be a BrandsComponent,
        // or these casts throw.
        val brandsFeatureComponent = BrandsComponentProvider.ComponentFactory
            .create((context as AppComponentOwner).appComponent()) as BrandsComponent
        FeatureTasks.start(brandsFeatureComponent.appComponent.network)
    }
}
