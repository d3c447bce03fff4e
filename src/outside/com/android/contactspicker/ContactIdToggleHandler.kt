/*
 * Toggles one detail of a contact, such as a single phone number, inside an update of the
 * selection handler's selected-contacts map. Only adding a new detail in multi-select mode is
 * checked against the maximum selection limit. Removals and single-select changes go on to
 * SingleSelectionToggleUpdate, which fills a fresh map that becomes the new value.
 */
package com.android.contactspicker

import androidx.collection.MutableLongObjectMap
import com.android.contactspicker.data.model.SelectionSource
import com.android.contactspicker.data.model.totalElementCount
import com.android.contactspicker.viewmodel.ContactsPickerViewModel
import com.android.contactspicker.viewmodel.SingleSelectionToggleUpdate
import com.android.contactspicker.viewmodel.SnackbarEvent
import kotlinx.coroutines.flow.update

private class ContactIdToggleHandler
constructor(
        private val receiver: ContactsPickerViewModel,
) : (Long, Long, SelectionSource) -> Unit {
    /**
     * Toggles the selection state of a single contact DETAIL (e.g. specific phone number) within the
     * [ContactsListState] and [ContactsPreviewState]. This function ensures that selection
     * constraints are respected and checks against the maximum selection limit.
     *
     * @param contactId The ID of the contact that owns the detail to be toggled.
     */
    override fun invoke(
        contactId: Long,
        contactDetailId: Long,
        selectionSource: SelectionSource,
    ) {
        val selectionHandler = checkNotNull(receiver.selectionHandler)
        selectionHandler._selectedContacts.update { currentSelections ->
            val currentContactSelectedDetails = currentSelections[contactId] ?: emptySet()

            // The detail is looked up within this contact's own set, so the same detail id under
            // another contact does not count.
            val isDetailCurrentlySelected = contactDetailId in currentContactSelectedDetails

            val totalCurrentSelectedCount = currentSelections.totalElementCount()
            if (!isDetailCurrentlySelected && selectionHandler.isMultiSelectEnabled) {
                // Only one detail is added here, so reaching the limit already blocks. For
                // example, with a limit of 10 and 10 selected the new detail is refused, while 9
                // selected lets it through.
                if (totalCurrentSelectedCount >= selectionHandler.maxSelectionLimit) {
                    selectionHandler.eventListener(
                        SnackbarEvent.ShowSelectionLimitReached(selectionHandler.maxSelectionLimit),
                    )
                    return@update currentSelections // Return map unchanged
                }
            }

            // The update object gets the current map and the toggle inputs and writes the result
            // into this new map, which update then stores.
            MutableLongObjectMap<Set<Long>>().apply {
                val toggleDetailUpdate =
                    SingleSelectionToggleUpdate(
                        selectionHandler,
                        currentSelections = currentSelections,
                        isDetailCurrentlySelected = isDetailCurrentlySelected,
                        currentContactSelectedDetails = currentContactSelectedDetails,
                        detailId = contactDetailId,
                        contactId = contactId,
                        source = selectionSource
                    )
                toggleDetailUpdate.invoke(this)
            }
        }
    }
}
