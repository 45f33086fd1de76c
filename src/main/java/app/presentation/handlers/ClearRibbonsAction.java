/*
 * RxJava action whose type picks what it does: type 0 hides the search screen's progress, and any
 * other type empties the cached ribbons map and pushes it back through the cache's subject so
 * subscribers receive an empty map.
 */
package app.presentation.handlers;

import com.dratero.shop.core.model.GenderType;
import com.dratero.shop.core.model.remote.RibbonData;
import com.dratero.shop.search.presentation.categories.SearchPresenter;

import io.reactivex.rxjava3.functions.Action;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.dispatch3.Language;
import app.remoteconfig.RibbonsCache;

public final class ClearRibbonsAction implements Action {
    public final int type;
    public final Object target;

    public ClearRibbonsAction(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        switch (this.type) {
            case 0:
                SearchPresenter searchPresenter = (SearchPresenter) this.target;
                searchPresenter.getViewState().hideProgress();
                return;
            default:
                RibbonsCache ribbonsCache = (RibbonsCache) this.target;
                Map<Language, Map<GenderType, List<RibbonData>>> ribbons = ribbonsCache.getRibbonsSubject().getValue();
                // The subject may hold no value yet; a new LinkedHashMap is used instead so onNext
                // never receives null.
                if (ribbons == null) {
                    ribbons = new LinkedHashMap<>();
                }
                ribbons.clear();
                ribbonsCache.getRibbonsSubject().onNext(ribbons);
                return;
        }
    }
}
