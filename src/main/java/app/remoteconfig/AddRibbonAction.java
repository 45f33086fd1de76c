/*
 * Records the ribbons for one gender under the current language in a map held by a shared subject,
 * then republishes the map. A language whose entry exists but is empty is left alone, so an empty
 * map stored by a reset is kept.
 */
package app.remoteconfig;

import com.dratero.shop.core.model.GenderType;
import com.dratero.shop.core.model.remote.RibbonData;

import app.dispatch3.Language;

import io.reactivex.rxjava3.functions.Action;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AddRibbonAction implements Action {
    public final GenderType genderType;
    public final List ribbons;
    public final RibbonsCache viewModel;

    public AddRibbonAction(RibbonsCache viewModel, GenderType genderType, List ribbons) {
        this.viewModel = viewModel;
        this.genderType = genderType;
        this.ribbons = ribbons;
    }

    // Stores the ribbons for the gender unless the current language's ribbons were reset to empty.
    @Override
    public final void run() {
        Map map2;
        RibbonsCache viewModel = this.viewModel;
        Language currentLanguage = viewModel.store.getCurrentLanguage();
        // The map taken from the subject is changed in place and then emitted again, so holders of
        // the earlier value also see the change.
        Map<Language, Map<GenderType, List<RibbonData>>> ribbonsMap = (Map) viewModel.getRibbonsSubject().getValue();
        if (ribbonsMap == null) {
            ribbonsMap = new LinkedHashMap<>();
        }
        Map<GenderType, List<RibbonData>> map3 = ribbonsMap.get(viewModel.store.getCurrentLanguage());
        // Proceeds when the language has no entry or a non-empty one; for example, a missing entry
        // gets a new map that holds only this gender.
        if (!(map3 != null && map3.isEmpty())) {
            Map<GenderType, List<RibbonData>> it = ribbonsMap.get(currentLanguage);
            if (it == null) {
                map2 = new LinkedHashMap();
            } else {
                map2 = it;
            }
            // Replaces any earlier list stored for the same gender.
            map2.put(this.genderType, this.ribbons);
            ribbonsMap.put(currentLanguage, map2);
            viewModel.getRibbonsSubject().onNext(ribbonsMap);
        }
    }
}
