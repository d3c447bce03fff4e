/*
 * Builds a ProfileSelectionHandler for dependency injection. Each get() pulls a UserRepository
 * from the provider and creates a new handler wired to it. The handler's selected user id state
 * flow starts at null, and the handler is then returned.
 */
package com.android.contactspicker.viewmodel;

import com.android.contactspicker.data.repository.UserRepository;
import com.android.contactspicker.data.repository.UserRepository_Factory;

import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

import kotlinx.coroutines.flow.StateFlowKt;

public final class ProfileSelectionHandler_Factory implements Provider {
    public UserRepository_Factory userRepositoryProvider;

    @Override
    public final Object get() {
        UserRepository userRepository = this.userRepositoryProvider.get();
        ProfileSelectionHandler profileSelectionHandler = new ProfileSelectionHandler();
        profileSelectionHandler.userRepository = userRepository;
        // The flow starts empty, so observers see no selected user id until one is set.
        profileSelectionHandler._selectedUserId = StateFlowKt.MutableStateFlow(null);
        // The fence orders the field writes above before the handler reference escapes through the
        // return, so another thread that receives it sees its fields already stored.
        VarHandle.storeStoreFence();
        return profileSelectionHandler;
    }
}
