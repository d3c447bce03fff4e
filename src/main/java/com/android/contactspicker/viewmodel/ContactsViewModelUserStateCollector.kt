/*
 * Handles each emitted user state by storing it in the view model. A success also loads the
 * contacts list, first clearing the previous selection when the selected user changed.
 */
package com.android.contactspicker.viewmodel

import androidx.collection.MutableLongObjectMap
import com.android.contactspicker.config.ContactsPickerRequestConfig
import com.android.contactspicker.data.model.PickerUserState
import kotlinx.coroutines.flow.FlowCollector

internal class ContactsViewModelUserStateCollector(
    private val viewModel: ContactsPickerViewModel,
    private val config: ContactsPickerRequestConfig,
) : FlowCollector<PickerUserState> {

    override suspend fun emit(state: PickerUserState) {
        if (state is PickerUserState.Success) {
            // Read before the store below so that it holds the previously published state; it is
            // null when there was none or it was not a success.
            val previousUserId = (viewModel._userState.value as? PickerUserState.Success)?.selectedUserId
            val currentUserId = state.selectedUserId
            viewModel._userState.value = state

            if (previousUserId != null) {
                if (previousUserId == currentUserId) {
                    // The same user was emitted again, so the state is stored but the contacts are
                    // not reloaded.
                    return
                }
                // Switching to another user drops the selection made for the previous one.
                val selectionHandler = checkNotNull(viewModel.selectionHandler)
                selectionHandler._selectedContacts.value = MutableLongObjectMap<Set<Long>>()
                selectionHandler.selectionSources.clear()
            }
            viewModel.loadContactsListData(config, state)
        } else {
            viewModel._userState.value = state
        }
    }
}
