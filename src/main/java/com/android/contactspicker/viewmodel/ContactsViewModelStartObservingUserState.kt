/*
 * Starts the picker's user-state observation by taking the profile selection handler from the view
 * model and deriving the current user id from the calling app's uid. It then feeds each emitted
 * state to a collector that updates the view model.
 */
package com.android.contactspicker.viewmodel

import android.os.UserHandle
import com.android.contactspicker.config.ContactsPickerRequestConfig
import kotlinx.coroutines.CoroutineScope

internal class ContactsViewModelStartObservingUserState(
    private val viewModel: ContactsPickerViewModel,
    private val config: ContactsPickerRequestConfig,
) {
    /**
     * Suspends while the flow keeps emitting, so it returns only once the flow completes.
     */
    suspend fun invokeSuspend(scope: CoroutineScope) {
        val handler = viewModel.profileSelectionHandler.get()
        val callingPackageName = viewModel.callingPackageName
        val currentUserId = UserHandle.getUserId(viewModel.callingAppUid)
        // Combines the available users (observed on the IO dispatcher) with the selected user id.
        handler
            .getUserStateFlow(callingPackageName, currentUserId)
            .collect(ContactsViewModelUserStateCollector(viewModel, config))
    }
}
