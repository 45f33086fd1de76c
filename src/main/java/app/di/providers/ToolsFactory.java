/*
 * Reads ModuleHolder.moduleInstance at invoke time, not at construction, so the ListState branch
 * works only once that component has been stored there and throws IllegalStateException before
 * then.
 */
package app.di.providers;

import app.remoteconfig.ListState;

import app.di.AppComponent3;
import app.di.ModuleHolder;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;

/**
 * 0 gives a new CompositeDisposable, and any other value gives ListState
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
            default:
                AppComponent3 appComponent = ModuleHolder.moduleInstance;
                if (appComponent == null) {
                    throw new IllegalStateException("AppToolsComponent can't be null. It should be created during AppComponent creation.");
                }
                // Whether each call gets the same ListState depends on listStateProvider; this
                // branch only casts what it returns.
                return (ListState) appComponent.listStateProvider.get();
        }
    }
}
