/*
 * Stores each emitted user state on the view model and reloads the contacts list only on a first
 * success or when the selected profile changes, clearing existing selections in the latter case.
 */
package com.android.contactspicker.viewmodel

import androidx.collection.MutableLongObjectMap

import com.android.contactspicker.config.ContactsPickerRequestConfig
import com.android.contactspicker.data.model.PickerUserState

import kotlinx.coroutines.flow.FlowCollector

internal class UserStateCollector(
    private val config: ContactsPickerRequestConfig,
    private val viewModel: ContactsPickerViewModel,
) : FlowCollector<PickerUserState> {
    override suspend fun emit(value: PickerUserState) {
        val newState = value
        if (newState !is PickerUserState.Success) {
            viewModel._userState.value = value
            return
        }

        // Read before the state is overwritten below, since reading it afterwards would always
        // match the new profile.
        val oldState = (viewModel._userState.value as? PickerUserState.Success)
        val oldProfileId = oldState?.selectedUserId
        val newProfileId = newState.selectedUserId
        viewModel._userState.value = value

        // Null after a non-success state or on the first success, so contacts load without
        // clearing selections; the same profile again triggers nothing.
        if (oldProfileId == null) {
            viewModel.loadContactsListData(config, newState)
        } else if (oldProfileId != newProfileId) {
            // A different profile was selected, so the previous selection no longer applies.
            val handler =
                viewModel.selectionHandler ?: error("Required value was null.")
            handler._selectedContacts.value = MutableLongObjectMap<Set<Long>>()
            handler.selectionSources.clear()
            viewModel.loadContactsListData(config, newState)
        }
    }
}
