/*
 * Models the contacts list as either still loading or loaded with grouped contacts, the current
 * selection and display options.
 */
package com.android.contactspicker

import androidx.collection.MutableLongObjectMap
import com.android.contactspicker.shared.data.model.Contact
import com.android.contactspicker.shared.data.model.SectionKey

/**
 * Both states are also ContactsPickerUiState, so either can be used wherever the picker's UI state
 * is expected.
 */
internal sealed interface ContactsListState : ContactsPickerUiState {
    /** The contacts are being read. */
    data object Loading : ContactsListState

    /**
     * selectedContacts is mutable, so changing it in place alters this state without creating a
     * new Success instance.
     */
    data class Success(
        val availableContactsGroups: Map<SectionKey, List<Contact>>,
        val selectedContacts: MutableLongObjectMap<Set<Long>>,
        val isMultiSelectEnabled: Boolean,
        val showPrivacyBanner: Boolean,
        val callingAppName: String?,
        val requestedMimeTypes: List<String>,
    ) : ContactsListState
}
