package app.di.providers;

import com.dratero.shop.catalog.presentation.filters.FiltersFragment;

import app.remoteconfig.ListState;

import deeplink.AppToolsComponent;
import app.di.ModuleHolder;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;

/**
 * 0 gives a new CompositeDisposable, 1 gives an empty HashMap, and any other value gives ListState
 * from the module component.
 */
public final class ToolsFactory implements Function0 {
    public final int $r8$classId;

    public ToolsFactory(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return new CompositeDisposable();
            case 1:
                FiltersFragment.Companion companion = FiltersFragment.Companion;
                return new HashMap<>();
            default:
                AppToolsComponent appComponent = ModuleHolder.moduleInstance;
                // The component must already be set in ModuleHolder; calling before that throws
                // instead of returning null.
                if (appComponent == null) {
                    throw new IllegalStateException("AppToolsComponent can't be null. It should be created during AppComponent creation.");
                }
                return (ListState) appComponent.listStateProvider.get();
        }
    }
}
