/*
 * Small composables the picker screen calls that have no reconstructed body: the selection bar,
 * the profile blocked dialog, the preview and privacy details screens (a row per requested data
 * field), the contacts list with its privacy banner, the paused work-profile message and one
 * contact row.
 */
package com.android.contactspicker.ui.pickerscreen

import com.android.contactspicker.shared.data.model.SectionKey
import com.android.contactspicker.shared.ui.SectionDisplay
import com.android.contactspicker.shared.ui.getSectionDisplay
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.ExpandLess
import androidx.compose.material.icons.outlined.ExpandMore
import androidx.compose.material.icons.outlined.PersonOff
import androidx.compose.material.icons.outlined.Phone
import androidx.compose.material.icons.outlined.WorkOff
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.android.contactspicker.ContactsListState
import com.android.contactspicker.ContactsPreviewState
import com.android.contactspicker.PrivacyDetailsState
import com.android.contactspicker.R
import com.android.contactspicker.data.model.ProfileBlockedDialogData
import com.android.contactspicker.data.model.SelectionSource
import com.android.contactspicker.shared.data.model.Contact
import com.android.contactspicker.shared.data.model.EmailContact
import com.android.contactspicker.shared.data.model.PhoneContact
import com.android.contactspicker.shared.ui.components.EmptyContactsScreen
import com.android.contactspicker.shared.ui.components.TitleTopBar
import com.android.contactspicker.shared.ui.scrubber.AnimatedScrubber
import com.android.contactspicker.shared.ui.scrubber.ScrubberState
import com.android.contactspicker.ui.privacydetails.ContactDataFieldItem
import com.android.contactspicker.ui.utils.`IconResource$Painter`
import com.android.contactspicker.ui.utils.`IconResource$Vector`
import kotlinx.coroutines.launch

/** Clear and preview (or back, in preview), the selected count, and done. */
@Composable
fun SelectionBottomBar(
    selectedCount: Int,
    isPreview: Boolean,
    onClearSelection: () -> Unit,
    onPreview: () -> Unit,
    onDone: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The bar spans the full width and is drawn as a pill, slightly raised by its tonal elevation.
    Surface(modifier = modifier.fillMaxWidth(), shape = androidx.compose.foundation.shape.CircleShape, tonalElevation = 4.dp) {
        Row(modifier = Modifier.padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The clear button shows only an icon, so its content description is what
            // accessibility services read out.
            IconButton(onClick = onClearSelection) {
                Icon(
                    Icons.Outlined.Close,
                    contentDescription = stringResource(R.string.selection_bottom_bar_clear_button_content_description),
                )
            }
            // The count takes all the width left over, pushing the preview or back button and done
            // to the end.
            Text(text = selectedCount.toString(), modifier = Modifier.weight(1f))
            // In preview the middle slot returns to the list instead of reopening preview; exactly
            // one of the two buttons is shown.
            if (isPreview) {
                TextButton(onClick = onBack) { Text(stringResource(R.string.selection_bottom_bar_back_button_label)) }
            } else {
                // The description is read here because the semantics block is not composable and
                // cannot call stringResource itself.
                val previewDescription = stringResource(R.string.selection_bottom_bar_preview_button_content_description)
                TextButton(onClick = onPreview, modifier = Modifier.semantics { contentDescription = previewDescription }) {
                    Text(stringResource(R.string.selection_bottom_bar_preview_button_label))
                }
            }
            // Done is shown in both modes and whatever the count, including zero.
            TextButton(onClick = onDone) { Text(stringResource(R.string.selection_bottom_bar_done_button_label)) }
        }
    }
}

@Composable
fun ProfileBlockedDialog(profileBlockedDialogData: ProfileBlockedDialogData, onDismiss: () -> Unit) {
    // Tapping outside, pressing back and pressing OK all run the same onDismiss; there is no
    // separate dismiss button.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.ok)) } },
        title = { Text(profileBlockedDialogData.title) },
        text = { Text(profileBlockedDialogData.message) },
    )
}

/** The selected contacts, with a back control; actions are hidden while the screen slides out. */
@Composable
fun PreviewScreen(
    targetState: ContactsPreviewState,
    onPreviewBack: () -> Unit,
    onContactChecked: (Contact, SelectionSource) -> Unit,
    onEntrySelected: (contactId: Long, entryId: Long, SelectionSource) -> Unit,
    hideActions: Boolean,
) {
    // System back leaves preview the same way as the top bar's control, for as long as this screen
    // is composed.
    BackHandler(onBack = onPreviewBack)
    TitleTopBar(
        onClick = onPreviewBack,
        title = stringResource(R.string.selection_bottom_bar_preview_button_label),
        modifier = Modifier.padding(16.dp),
    )
    LazyColumn(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        // Only Contact elements of contactsToDisplay become rows, and clicks are tagged PREVIEW.
        // Checkboxes follow !hideActions, so they disappear while actions are hidden.
        items(targetState.contactsToDisplay.filterIsInstance<Contact>()) { contact ->
            ContactItem(
                contact,
                ItemPosition.MIDDLE,
                targetState.selectedContacts[contact.id] as Set<Long>?,
                false,
                !hideActions,
                onContactClick = { clicked -> onContactChecked(clicked, SelectionSource.PREVIEW) },
                onEntryClick = { clicked, entry -> onEntrySelected(clicked.id, entry, SelectionSource.PREVIEW) },
            )
        }
    }
}

@Composable
fun PrivacyDetailsScreen(onClosePrivacyPage: () -> Unit, targetState: PrivacyDetailsState) {
    // System back closes the privacy page the same way as the top bar.
    BackHandler(onBack = onClosePrivacyPage)
    TitleTopBar(
        onClick = onClosePrivacyPage,
        title = stringResource(R.string.privacy_details_menu_label),
        modifier = Modifier.padding(16.dp),
    )
    // A null calling app name is filled into the body text as an empty string.
    Text(
        text = stringResource(R.string.privacy_details_body, targetState.callingAppName ?: ""),
        modifier = Modifier.padding(16.dp),
    )
    // Each requested type gives one row, in request order; a type that contactDataFieldItem does
    // not know is left out.
    targetState.requestedMimeTypes.mapNotNull(::contactDataFieldItem).forEach { item ->
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Painter icons always draw the related_people drawable, while Vector icons draw the
            // image vector set on the item.
            when (val icon = item.icon) {
                is `IconResource$Painter` -> Icon(painterResource(R.drawable.related_people), contentDescription = null)
                is `IconResource$Vector` -> Icon(icon.imageVector, contentDescription = null)
            }
            Column(Modifier.padding(start = 16.dp)) {
                Text(stringResource(item.headerTextResId))
                // Every item built by contactDataFieldItem passes a null description, so only the
                // header line appears for these rows.
                item.descriptionTextResId?.let { Text(stringResource(it)) }
            }
        }
    }
}

/** The privacy details row of a requested data field: names, phone numbers or email addresses. */
private fun contactDataFieldItem(mimeType: String): ContactDataFieldItem? =
    when (mimeType) {
        // The names row needs no image set on its Painter icon because PrivacyDetailsScreen draws
        // a fixed drawable for it.
        ContactsContract.Contacts.CONTENT_TYPE ->
            ContactDataFieldItem(`IconResource$Painter`(), R.string.privacy_details_names, null)
        // The vector is set through apply and is read back as icon.imageVector when the row is
        // drawn.
        Phone.CONTENT_TYPE ->
            ContactDataFieldItem(`IconResource$Vector`().apply { imageVector = Icons.Outlined.Phone }, R.string.privacy_details_phone_numbers, null)
        Email.CONTENT_TYPE ->
            ContactDataFieldItem(`IconResource$Vector`().apply { imageVector = Icons.Outlined.Email }, R.string.privacy_details_email_addresses, null)
        else -> null
    }

/** Tapping the banner opens the privacy details; its close icon hides it. */
@Composable
fun PrivacyBanner(callingAppName: String?, onClick: () -> Unit, onDismiss: () -> Unit) {
    Surface(modifier = Modifier.fillMaxWidth().padding(16.dp), tonalElevation = 2.dp) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Tapping the text and pressing the learn-more button both open the details through
            // the same onClick.
            Text(
                text = stringResource(R.string.privacy_banner_text, callingAppName ?: ""),
                modifier = Modifier.weight(1f).clickable(onClick = onClick).padding(16.dp),
            )
            TextButton(onClick = onClick) { Text(stringResource(R.string.privacy_banner_learn_more)) }
            // Only the close icon dismisses the banner.
            IconButton(onClick = onDismiss) {
                Icon(Icons.Outlined.Close, contentDescription = stringResource(R.string.privacy_banner_dismiss_content_description))
            }
        }
    }
}

@Composable
fun PausedWorkProfileMessage() {
    // The paused message reuses the empty-contacts layout with a work-off icon.
    EmptyContactsScreen(
        stringResource(R.string.picker_work_profile_paused_title),
        stringResource(R.string.picker_work_profile_paused_msg),
        Icons.Outlined.WorkOff,
    )
}

@Composable
internal fun ContactsListContent(
    state: ContactsListState,
    onContactChecked: (Contact, SelectionSource) -> Unit,
    onEntrySelected: (contactId: Long, entryId: Long, SelectionSource) -> Unit,
    onPrivacyBannerClicked: () -> Unit,
    onClickDismissBanner: () -> Unit,
) {
    // Any state other than Success draws nothing here.
    if (state !is ContactsListState.Success) return
    // With no groups, the empty screen replaces the whole list, so neither the banner nor the
    // scrubber is drawn.
    if (state.availableContactsGroups.isEmpty()) {
        EmptyContactsScreen(stringResource(R.string.no_contacts_found), null, Icons.Outlined.PersonOff)
        return
    }
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // Dragging the scrubber handle scrolls the list to the same fraction of its items.
    val scrubberState = remember(listState) {
        ScrubberState { fraction ->
            scope.launch {
                val count = listState.layoutInfo.totalItemsCount
                // The fraction maps over all items, banner and headers included. With 41 items,
                // 0.5 gives (0.5 × 40).toInt() = 20 and 1.0 gives 40, the last index. A count of 0
                // skips the scroll.
                if (count > 0) listState.scrollToItem((fraction * (count - 1)).toInt())
            }
        }
    }
    // The Box lets the scrubber sit over the list at its end edge.
    Box {
    LazyColumn(state = listState, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        // The banner scrolls with the list, above its first section.
        if (state.showPrivacyBanner) {
            // As item 0, the banner shifts every other index by one, and the scrubber's count
            // includes it.
            item { PrivacyBanner(state.callingAppName, onPrivacyBannerClicked, onClickDismissBanner) }
        }
        // Each group adds one header item followed by one item per contact.
        state.availableContactsGroups.forEach { (sectionKey, contacts) ->
            item { SectionHeader(sectionKey) }
            // The map gives the contact's selected entry ids, or null when nothing of it is
            // selected; clicks are tagged MAIN_LIST.
            items(contacts) { contact ->
                ContactItem(
                    contact,
                    ItemPosition.MIDDLE,
                    state.selectedContacts[contact.id],
                    false,
                    state.isMultiSelectEnabled,
                    onContactClick = { clicked -> onContactChecked(clicked, SelectionSource.MAIN_LIST) },
                    onEntryClick = { clicked, entry -> onEntrySelected(clicked.id, entry, SelectionSource.MAIN_LIST) },
                )
            }
        }
    }
    AnimatedScrubber(scrubberState, listState, Modifier.align(Alignment.CenterEnd), null)
    }
}

@Composable
internal fun SectionHeader(key: SectionKey) {
    // A Text display shows its text; an Icon display shows its text when set, else its content
    // description.
    val text =
        when (val display = key.getSectionDisplay()) {
            is SectionDisplay.Text -> display.text
            is SectionDisplay.Icon -> display.text ?: display.iconContentDescription
        }
    Text(text = text, modifier = Modifier.padding(top = 16.dp, bottom = 8.dp))
}

/** One contact: checkbox and name; the row toggles the whole contact, its arrow lists the entries. */
@Composable
fun ContactItem(
    contact: Contact,
    position: ItemPosition,
    selectedEntryIds: Set<Long>?,
    fullSelectionMode: Boolean,
    multiSelect: Boolean,
    onContactClick: (Contact) -> Unit,
    onEntryClick: (Contact, entryId: Long) -> Unit,
) {
    // A contact with several numbers or addresses expands to list them, each selectable on its own.
    val entries = when (contact) {
        is PhoneContact -> contact.phones.map { it.id to it.number }
        is EmailContact -> contact.emails.map { it.id to it.address }
        else -> emptyList()
    }
    // Keyed on the contact id, so the expanded flag is saved across recreation and starts
    // collapsed again if the row shows another contact.
    var expanded by rememberSaveable(contact.id) { mutableStateOf(false) }
    // A tap anywhere on the main row toggles the whole contact through onContactClick.
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onContactClick(contact) }.padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (multiSelect) {
            // Checked as soon as any entry is selected, so a partly selected contact also shows
            // checked; changing it calls the same onContactClick as the row.
            Checkbox(checked = !selectedEntryIds.isNullOrEmpty(), onCheckedChange = { onContactClick(contact) })
        }
        Column(Modifier.weight(1f)) { Text(contact.displayName) }
        // The arrow appears only with two or more entries; name-only contacts and single-entry
        // contacts never expand.
        if (entries.size > 1) {
            IconButton(onClick = { expanded = !expanded }) {
                Icon(
                    if (expanded) Icons.Outlined.ExpandLess else Icons.Outlined.ExpandMore,
                    contentDescription = stringResource(
                        if (expanded) R.string.contact_item_collapse_button_content_description
                        else R.string.contact_item_expand_button_content_description
                    ),
                )
            }
        }
    }
    // The entry rows are drawn inside the same list item, below the main row, and only while it is
    // expanded.
    if (expanded && entries.size > 1) {
        entries.forEach { (entryId, text) ->
            Row(
                modifier = Modifier.fillMaxWidth().clickable { onEntryClick(contact, entryId) }.padding(start = 48.dp, top = 4.dp, bottom = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (multiSelect) {
                    // An entry's box is checked only when its own id is in the set; a null set
                    // leaves every entry unchecked.
                    Checkbox(checked = selectedEntryIds?.contains(entryId) == true, onCheckedChange = { onEntryClick(contact, entryId) })
                }
                Text(text)
            }
        }
    }
}
