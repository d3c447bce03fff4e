package com.android.contactspicker

import androidx.collection.MutableLongObjectMap

internal sealed interface ContactsListState {
    /**
     * selectedContacts is mutable, so in-place edits change it without producing a new Success.
     */
    data class Success(
        val availableContactsGroups: Map<ProfileOwner, List<ListItem>>,
        val selectedContacts: MutableLongObjectMap<ListItem>,
        val isMultiSelectEnabled: Boolean,
        val showPrivacyBanner: Boolean,
        val callingAppName: String?,
        val requestedMimeTypes: List<String>,
    ) : ContactsListState
}
