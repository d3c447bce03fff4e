package androidx.lifecycle

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.savedstate.SavedStateRegistry.SavedStateProvider
import androidx.savedstate.SavedStateRegistryOwner

internal class SavedStateHandleController private constructor(
    savedStateRegistryOwner: SavedStateRegistryOwner,
    viewModelStoreOwner: ViewModelStoreOwner,
) : SavedStateProvider,
    SavedStateRegistryOwner by savedStateRegistryOwner,
    ViewModelStoreOwner by viewModelStoreOwner {

    private var _stateHolder: StateHolder? = null

    /**
     * The [StateHolder] kept in the [viewModelStore] of this controller. A new one is obtained
     * once the previous one has been cleared.
     */
    val stateHolder: StateHolder
        get() {
            // A holder that has been cleared is dropped so that the lookup below asks the
            // viewModelStore again instead of handing out a cleared instance.
            if (_stateHolder?.isCleared == true) _stateHolder = null

            // ViewModelProvider returns the StateHolder already in this store if there is one, and
            // otherwise builds a new one with the factory.
            _stateHolder =
                _stateHolder
                    ?: ViewModelProvider(
                        viewModelStore,
                        viewModelFactory { initializer { StateHolder() } },
                        CreationExtras.Empty,
                    )[StateHolder::class]
            // Never null here, because the assignment above has just given it a value.
            return _stateHolder!!
        }

    private var restoredState: Bundle? = null

    private var isRestored = false

    /**
     * Restores the state saved under the provider key, merges it with any state restored
     * before, and then initializes the [StateHolder]. Does nothing if the state has already
     * been restored.
     */
    private fun performRestore() {
        // Restored state for a key can be consumed only once, so this guard stops a second call
        // from replacing the state with an empty bundle.
        if (!isRestored) {
            val registry = savedStateRegistry
            val consumedState =
                registry.consumeRestoredStateForKey(
                    "androidx.lifecycle.internal.SavedStateHandlesProvider"
                ) ?: Bundle.EMPTY
            val mergedState = bundleOf()

            // Keep the state restored before
            restoredState?.let { mergedState.putAll(it) }
            // putAll overwrites, so for a key found in both bundles the newly consumed value wins
            // over the earlier one.
            mergedState.putAll(consumedState)
            restoredState = mergedState
            isRestored = true
            // Reading the getter makes sure the StateHolder exists once the state has been
            // restored.
            stateHolder
        }
    }

    override fun saveState(): Bundle {
        val savedState = bundleOf()

        // Keep the restored state
        restoredState?.let { savedState.putAll(it) }

        // Save the non-empty state of every handle under its key
        stateHolder.handles.forEach { (key, handle) ->
            val handleBundle = handle.impl.container.saveState()
            // Handles with nothing to save are left out, so restoredState never holds an empty
            // bundle for them.
            if (!handleBundle.isEmpty()) {
                savedState.putBundle(key, handleBundle)
            }
        }
        // Clearing the flag lets a later performRestore consume and merge state again.
        isRestored = false
        return savedState
    }

    internal companion object {
        /**
         * Provides access to the [SavedStateHandleController] associated with the given necessary
         * owners. If a controller for the [savedStateRegistryOwner] does not already exist, it
         * attempts to create and attach a new one. The created controller is configured to restore
         * its state once the [savedStateRegistryOwner]'s lifecycle reaches at least
         * [Lifecycle.State.CREATED].
         *
         * @param savedStateRegistryOwner The [SavedStateRegistryOwner] used to retrieve and
         *   potentially register the [SavedStateHandleController]. This typically provides access
         *   to the [SavedStateRegistry].
         * @param viewModelStoreOwner The [ViewModelStoreOwner] to be associated with the
         *   [SavedStateHandleController]'s [StateHolder] , ensuring it shares the scope of the
         *   [viewModelStore].
         */
        fun getOrCreate(
            savedStateRegistryOwner: SavedStateRegistryOwner,
            viewModelStoreOwner : ViewModelStoreOwner,
        ): SavedStateHandleController {
            // Fails with IllegalStateException if some other kind of provider is registered under
            // the key.
            var holder: SavedStateHandleController? =
                savedStateRegistryOwner.savedStateRegistry
                    .getSavedStateProvider("androidx.lifecycle.internal.SavedStateHandlesProvider")
                    ?.let { provider ->
                        check(provider is SavedStateHandleController) {
                            "The registered SavedStateProvider under " +
                                "SAVED_STATE_KEY is not of type " +
                                "SavedStateHandleController"
                        }
                        provider
                    }

            holder =
                holder
                    ?: SavedStateHandleController(savedStateRegistryOwner, viewModelStoreOwner)
                        .apply {
                            // A new controller is only built when no provider holds the key, so
                            // registering it cannot clash with an existing one.
                            savedStateRegistryOwner.savedStateRegistry.registerSavedStateProvider(
                                "androidx.lifecycle.internal.SavedStateHandlesProvider",
                                this,
                            )
                            // Restored state can only be consumed once the owner is at least
                            // CREATED, so earlier callers wait for ON_CREATE.
                            if (savedStateRegistryOwner.lifecycle.currentState >= Lifecycle.State.CREATED) {
                                performRestore()
                            } else {
                                val lifecycle = savedStateRegistryOwner.lifecycle
                                lifecycle.addObserver(
                                    object : LifecycleEventObserver {
                                        override fun onStateChanged(
                                            source: LifecycleOwner,
                                            event: Lifecycle.Event,
                                        ) {
                                            // The observer removes itself before restoring, so
                                            // performRestore runs once from here, and any first
                                            // event other than ON_CREATE is an error.
                                            if (event == Lifecycle.Event.ON_CREATE) {
                                                source.lifecycle.removeObserver(this)
                                                performRestore()
                                            } else
                                                error("Next event must be ON_CREATE, it was $event")
                                        }
                                    }
                                )
                            }
                        }
            return holder
        }
    }
}
