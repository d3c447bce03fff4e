/*
 * Keeps the view model's UI state in step with each new selection map by rewriting the current
 * state according to its kind, and separately passes only successful picker-user values on to
 * another collector. Selection keys are matched against contact ids.
 */
package com.android.contactspicker.viewmodel

import androidx.collection.MutableLongObjectMap
import com.android.contactspicker.ContactsListState
import com.android.contactspicker.ContactsPreviewState
import com.android.contactspicker.SearchState
import com.android.contactspicker.data.model.PickerUserState
import com.android.contactspicker.shared.data.model.Contact
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** Collector that syncs selection updates with the UI state. */
class SelectionCollector(private val outer: ContactsPickerViewModel) : FlowCollector<MutableLongObjectMap<Set<Long>>> {

    override suspend fun emit(selection: MutableLongObjectMap<Set<Long>>) {
        outer._uiState.update { state ->
            when (state) {
                is ContactsPreviewState -> {
                    // An empty selection leaves the preview through the view model, and this
                    // update returns the state as it was.
                    if (selection.size == 0) {
                        outer.onBackFromPreview()
                        state
                    } else {
                        // Shows only the displayed contacts whose id is a selection key, so ids 1,
                        // 2 and 3 with keys {1, 3} leave contacts 1 and 3.
                        ContactsPreviewState(
                            (state.contactsToDisplay as List<Contact>).filter { selection.containsKey(it.id) },
                            selection,
                            state.isMultiSelectEnabled,
                        )
                    }
                }

                is ContactsListState -> {
                    // Only the Success list state is given the new selection; other list states
                    // pass through as they are.
                    if (state is ContactsListState.Success) {
                        state.copy(selectedContacts = selection)
                    } else {
                        state
                    }
                }

                is SearchState.Success -> {
                    state.copy(selectedContacts = selection)
                }

                else -> {
                    state
                }
            }
        }
    }
}

/** Forwards only [PickerUserState.Success] values to the downstream collector. */
class PickerUserSuccessCollector(private val downstream: FlowCollector<PickerUserState.Success>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Null and every other value are dropped without emitting anything.
        if (value is PickerUserState.Success) {
            downstream.emit(value)
        }
    }
}
