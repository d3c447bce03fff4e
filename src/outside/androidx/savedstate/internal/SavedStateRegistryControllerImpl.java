/*
 * Attaches a saved state registry to its owner, which is allowed once and only while the owner's
 * lifecycle is still INITIALIZED. On success it runs the onAttach callback, registers a lifecycle
 * observer tied to this controller, and then sets attached. A second call takes the
 * already-attached error path.
 */
package androidx.savedstate.internal;

import androidx.lifecycle.Lifecycle$State;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.room.RoomDatabase$$ExternalSyntheticBUOutline0;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryController$Companion$$ExternalSyntheticLambda0;
import androidx.savedstate.SavedStateRegistryOwner;

import java.lang.invoke.VarHandle;

public final class SavedStateRegistryControllerImpl {
    public boolean attached;
    public SavedStateRegistryController$Companion$$ExternalSyntheticLambda0 onAttach;
    public SavedStateRegistryOwner owner;
    public SavedStateRegistryImpl registryImpl;
    public SavedStateRegistry savedStateRegistry;

    public final void performAttach() {
        LifecycleOwner owner = this.owner;
        // Any later lifecycle state falls to the final error branch, so performAttach must run
        // before the owner moves past INITIALIZED.
        if (owner.getLifecycle().internalState == Lifecycle$State.INITIALIZED) {
            if (!this.attached) {
                // onAttach runs before the observer is registered, so whatever it sets up is in
                // place before the lifecycle can reach the observer.
                this.onAttach.invoke();
                final LifecycleRegistry lifecycle = owner.getLifecycle();
                SavedStateRegistryControllerImpl$$ExternalSyntheticLambda1 observer = new SavedStateRegistryControllerImpl$$ExternalSyntheticLambda1();
                observer.f$0 = this;
                // Publish the observer's fields before it becomes visible to the lifecycle
                VarHandle.storeStoreFence();
                lifecycle.addObserver(observer);
                // attached is set only after addObserver returns, and it is the flag the next call
                // checks.
                this.attached = true;
                return;
            }
            RoomDatabase$$ExternalSyntheticBUOutline0.m("SavedStateRegistry was already attached.");
            return;
        }
        RoomDatabase$$ExternalSyntheticBUOutline0.m("Restarter must be created only during owner's initialization stage");
    }
}
