/*
 * Selects or deselects all eligible details of one contact at once, inside an update of the
 * selection handler's selected-contacts flow. That flow maps a contact id to the set of its
 * selected detail ids. The detail ids are chosen by contact kind and mode. Additions that would
 * pass the maximum selection limit are blocked with a snackbar event. Otherwise a fresh map is
 * built and filled by a MultiSelectionToggleUpdate. Returning the old map on the limit path leaves
 * the flow value as it was.
 */
package com.android.contactspicker

import android.util.Log
import androidx.collection.MutableLongObjectMap
import com.android.contactspicker.data.model.SelectionSource
import com.android.contactspicker.data.model.totalElementCount
import com.android.contactspicker.shared.data.model.Contact
import com.android.contactspicker.shared.data.model.DisplayNameContact
import com.android.contactspicker.shared.data.model.EmailContact
import com.android.contactspicker.shared.data.model.PhoneContact
import com.android.contactspicker.viewmodel.ContactsPickerViewModel
import com.android.contactspicker.viewmodel.MultiSelectionToggleUpdate
import com.android.contactspicker.viewmodel.SnackbarEvent
import kotlinx.coroutines.flow.update

private const val TAG = "ContactsSelectionHandle"

private class ContactToggleHandler
constructor(
        private val receiver: ContactsPickerViewModel,
) : (Contact, SelectionSource) -> Unit {
    /**
     * Toggles the selection state of a contact within the [ContactsListState] or
     * [ContactsPreviewState]. This function handles the logic for selecting/deselecting all
     * details of a contact and checks against the maximum selection limit.
     *
     * @param contact The [com.android.contactspicker.shared.data.model.Contact] object
     *   representing the contact whose selection state is to be toggled.
     * @param selectionSource A [SelectionSource] from where the selection event is invoked.
     */
    override fun invoke(
        contact: Contact,
        selectionSource: SelectionSource,
    ) {
        val selectionHandler = checkNotNull(receiver.selectionHandler)
        val multiSelectEnabled = selectionHandler.isMultiSelectEnabled
        // update reruns this lambda if the value changes meanwhile, so every read below comes from
        // the snapshot being replaced.
        selectionHandler._selectedContacts.update { currentSelections ->
            val currentSelectedDetails = currentSelections[contact.id] ?: emptySet()

            // A fully selected contact is being removed, so the limit check below applies only
            // when it is not fully selected.
            val isCurrentlyFullySelected = contact.isFullySelected(currentSelectedDetails)

            // Determine details to toggle
            val detailsToToggle: Set<Long> =
                when (contact) {
                    is DisplayNameContact -> setOf(contact.id)
                    is EmailContact ->
                        if (multiSelectEnabled) {
                            // In multi-select mode every email id of the contact is toggled
                            // together.
                            contact.emails.map { it.id }.toSet()
                        } else {
                            if (contact.emails.size > 1) {
                                Log.w(
                                    TAG,
                                    "toggleContactSelection called on multi-email contact " +
                                        "in single-select mode. Selecting first email.",
                                )
                            }
                            // In single-select mode only the first email is used; first() throws
                            // if the contact has no emails.
                            setOf(contact.emails.first().id)
                        }
                    is PhoneContact -> {
                        if (multiSelectEnabled) {
                            contact.phones.map { it.id }.toSet()
                        } else {
                            if (contact.phones.size > 1) {
                                Log.w(
                                    TAG,
                                    "toggleContactSelection called on multi-phone contact " +
                                        "in single-select mode. Selecting first phone.",
                                )
                            }
                            // Same single-select rule as for emails: only the first phone id, and
                            // an empty phone list throws.
                            setOf(contact.phones.first().id)
                        }
                    }
                }

            // The limit is compared against this total of current selections.
            val totalCurrentSelectedCount = currentSelections.totalElementCount()
            // Check limit if multi-select is enabled and we are trying to select (not
            // deselect)
            if (!isCurrentlyFullySelected && multiSelectEnabled) {
                // Only details not already selected count toward the limit. For example, 3 phones
                // with 1 already selected and 8 selected overall give 8 + 2 = 10. That is allowed
                // with a limit of 10 but refused with a limit of 9.
                val potentialNewSelections = detailsToToggle.toMutableSet()
                potentialNewSelections.removeAll(currentSelectedDetails)
                val potentialNewSize =
                    totalCurrentSelectedCount + potentialNewSelections.size

                // The comparison is strictly greater, so reaching the limit exactly is allowed.
                if (potentialNewSize > selectionHandler.maxSelectionLimit) {
                    selectionHandler.eventListener(
                        SnackbarEvent.ShowSelectionLimitReached(selectionHandler.maxSelectionLimit),
                    )
                    return@update currentSelections // Return map unchanged
                }
            }

            // A fresh map is handed to MultiSelectionToggleUpdate along with the current
            // selections, the toggle set, the contact's current details and the source. Whatever
            // it writes into this map is what apply returns and update stores.
            MutableLongObjectMap<Set<Long>>().apply {
                val logSelectionState =
                    MultiSelectionToggleUpdate(
                        selectionHandler = selectionHandler,
                        currentSelections = currentSelections,
                        isContactFullyCurrentlySelected = isCurrentlyFullySelected,
                        contact = contact,
                        detailsToToggle = detailsToToggle,
                        currentContactSelectedDetails = currentSelectedDetails,
                        source = selectionSource,
                    )
                // Invoking the update object on the new map is what performs the toggle.
                logSelectionState(this)
            }
        }
    }
}
