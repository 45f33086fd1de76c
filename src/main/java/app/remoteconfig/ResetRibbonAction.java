/*
 * Clears the current language's ribbons by storing an empty per-gender map in the subject-held map
 * and emitting the map again.
 */
package app.remoteconfig;

import com.dratero.shop.core.model.GenderType;
import com.dratero.shop.core.model.remote.RibbonData;

import app.dispatch3.Language;

import io.reactivex.rxjava3.functions.Action;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ResetRibbonAction implements Action {
    public final RibbonsCache viewModel;

    public ResetRibbonAction(RibbonsCache viewModel) {
        this.viewModel = viewModel;
    }

    // Replaces the current language's ribbons with an empty map unless it is already empty.
    @Override
    public final void run() {
        RibbonsCache viewModel = this.viewModel;
        // If the subject holds no value, a fresh map is started, and that map becomes the emitted
        // value.
        Map<Language, Map<GenderType, List<RibbonData>>> ribbonsMap = (Map) viewModel.getRibbonsSubject().getValue();
        if (ribbonsMap == null) {
            ribbonsMap = new LinkedHashMap<>();
        }
        Language currentLanguage = viewModel.store.getCurrentLanguage();
        Map<GenderType, List<RibbonData>> ribbonsByGender = ribbonsMap.get(currentLanguage);
        // Skips emission when the entry is already empty, so repeated resets don't notify
        // subscribers again; a missing or non-empty entry is replaced.
        if (!(ribbonsByGender != null && ribbonsByGender.isEmpty())) {
            ribbonsMap.put(currentLanguage, new LinkedHashMap());
            viewModel.getRibbonsSubject().onNext(ribbonsMap);
        }
    }
}
