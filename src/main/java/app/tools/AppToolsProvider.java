/*
 * Supplies a value chosen by classId on invoke: 0 returns the ListState from the app's tools
 * component, and any other value returns a ListSerializer over
 * AlgoliaSearchBrandData.Certification's serializer.
 */
package app.tools;

import com.dratero.shop.core.model.remote.algolia.AlgoliaSearchBrandData;
import com.dratero.shop.core.presentation.widgets.inbox.InboxButton;

import app.di.AppComponent3;
import app.di.ModuleHolder;

import functions.Function0;

import serialization.ListSerializer;

import app.remoteconfig.ListState;

public final class AppToolsProvider implements Function0 {

    public final int classId;

    public AppToolsProvider(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // Reading the field makes sure InboxButton is initialized first.
                int i = InboxButton.classInitTrigger;
                // moduleInstance must be set before classId 0 is invoked; if it is null, the call
                // throws IllegalStateException instead of returning.
                AppComponent3 appComponent3 = ModuleHolder.moduleInstance;
                if (appComponent3 == null) {
                    throw new IllegalStateException(
                            "AppToolsComponent can't be null. It should be created during AppComponent creation.");
                }
                // The provider is asked on each such invoke, so the result is whatever
                // listStateProvider returns at that moment; the cast throws ClassCastException if
                // that is not a ListState.
                return (ListState) appComponent3.listStateProvider.get();
            default:
                AlgoliaSearchBrandData.GoodOnYouInfo.Companion companion = AlgoliaSearchBrandData.GoodOnYouInfo.Companion;
                return new ListSerializer(AlgoliaSearchBrandData.Certification.$serializer.INSTANCE);
        }
    }
}
