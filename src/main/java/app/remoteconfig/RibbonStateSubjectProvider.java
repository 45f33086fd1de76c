/*
 * Each call creates a behavior subject seeded with an empty LinkedHashMap, so early subscribers
 * receive an empty map.
 */
package app.remoteconfig;

import kotlin.jvm.functions.Function0;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.LinkedHashMap;

public final class RibbonStateSubjectProvider implements Function0 {

    @Override
    public final Object invoke() {
        return BehaviorSubject.createDefault(new LinkedHashMap());
    }
}
