/*
 * Checks a saved state key against the controller's registry. It yields Unit when
 * registryImpl.isRestored is set.
 */
package androidx.savedstate.internal;

import androidx.room.RoomDatabase$$ExternalSyntheticBUOutline0;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SavedStateRegistryControllerImpl$$ExternalSyntheticLambda0 implements Function1 {
    public SavedStateRegistryControllerImpl f$0;

    @Override
    public final Object invoke(Object arg) {
        String key = (String) arg;
        Intrinsics.checkNotNullParameter(key, "it");
        if (this.f$0.registryImpl.isRestored) {
            return Unit.INSTANCE;
        }
        // When the registry is not yet restored, the message is passed on here and null is
        // returned.
        RoomDatabase$$ExternalSyntheticBUOutline0.m("You can 'consumeRestoredStateForKey' only after the corresponding component has moved to the 'CREATED' state");
        return null;
    }
}
