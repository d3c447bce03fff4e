/*
 * Lets a restored-state read go ahead only after the controller's registry is restored. It returns
 * Unit in that case; otherwise it passes an error message to RoomDatabase$$0.m and returns null.
 */
package androidx.savedstate.internal;

import androidx.room.RoomDatabase$$0;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RestoredStateConsumer implements Function1 {
    public SavedStateRegistryControllerImpl controller;

    @Override
    public final Object invoke(Object key) {
        SavedStateRegistryControllerImpl controller = this.controller;
        ((String) key).getClass();
        if (controller.registryImpl.isRestored) {
            return Unit.INSTANCE;
        }
        RoomDatabase$$0.m("You can 'consumeRestoredStateForKey' only after the corresponding component has moved to the 'CREATED' state");
        return null;
    }
}
