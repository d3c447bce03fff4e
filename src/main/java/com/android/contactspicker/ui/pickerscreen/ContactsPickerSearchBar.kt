/*
 * Renders the contacts picker's Material 3 search bar and, when it is expanded, the matching
 * contacts. The typed query lives in local saveable state, and every edit is also forwarded to
 * onQueryChange; the results themselves are read from uiState, which must hold a
 * SearchState.Success for anything to appear. The back arrow and system back clear the local query
 * and call onBack, while the clear button resets the query on both sides. SearchResultsList lays
 * each result out by its position in the list and forwards every click with a selection flag of
 * true.
 */
package com.android.contactspicker.ui.pickerscreen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.PersonOff
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.android.contactspicker.ContactsPickerUiState
import com.android.contactspicker.R
import com.android.contactspicker.SearchState
import com.android.contactspicker.shared.data.model.Contact
import com.android.contactspicker.shared.data.model.EmailContact
import com.android.contactspicker.shared.data.model.PhoneContact
import com.android.contactspicker.shared.ui.components.EmptyContactsScreen

/**
 * Used only while the bar is collapsed, giving it an 8dp start inset and no end inset.
 */
internal val CollapsedSearchBarPaddingValues = PaddingValues(start = 8.dp, end = 0.dp)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContactsPickerSearchBar(
    modifier: Modifier,
    expanded: Boolean,
    uiState: State<ContactsPickerUiState>,
    onExpandedChange: (Boolean) -> Unit,
    onQueryChange: (String) -> Unit,
    onToggleContactSelection: (Contact, Boolean) -> Unit,
    onToggleEntrySelection: (Contact, entryId: Long, Boolean) -> Unit,
    onBack: () -> Unit,
) {
    // Kept here rather than taken from the caller, so the field text survives recomposition and
    // configuration changes; the caller only hears about it through onQueryChange.
    val query = rememberSaveable { mutableStateOf("") }
    val keyboardController = LocalSoftwareKeyboardController.current
    // When expanded, the bar fills the width on top of the caller's modifier; when collapsed, it
    // instead gets the collapsed start padding.
    val finalModifier =
        if (expanded) modifier.then(Modifier.fillMaxWidth())
        else modifier.padding(CollapsedSearchBarPaddingValues)

    val searchDescription = stringResource(R.string.contacts_picker_search_expanded_hint)
    SearchBar(
        inputField = {
            SearchBarDefaults.InputField(
                query = query.value,
                onQueryChange = { newQuery ->
                    query.value = newQuery
                    onQueryChange(newQuery)
                },
                onSearch = { keyboardController?.hide() },
                expanded = expanded,
                onExpandedChange = onExpandedChange,
                modifier = Modifier.semantics { contentDescription = searchDescription },
                placeholder = {
                    Text(
                        text = stringResource(
                            if (expanded) R.string.contacts_picker_search_expanded_hint
                            else R.string.contacts_picker_top_bar_search_placeholder_hint
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                },
                leadingIcon = {
                    SearchBarLeadingIcon(expanded) {
                        // The local text is cleared before onBack runs, so the field is empty the
                        // next time it is shown; onQueryChange is not called on this path.
                        query.value = ""
                        onBack()
                    }
                },
                trailingIcon = {
                    if (expanded && query.value.isNotEmpty()) {
                        // Shown only while expanded with text present, so a collapsed bar or an
                        // empty field never offers a clear button; it resets both the local text
                        // and the caller's query.
                        IconButton(onClick = {
                            query.value = ""
                            onQueryChange("")
                        }) {
                            Icon(Icons.Outlined.Close, contentDescription = stringResource(R.string.contacts_picker_top_bar_search_clear_text_content_description))
                        }
                    }
                },
                colors = TextFieldDefaults.colors(
                    unfocusedContainerColor =
                        if (expanded) MaterialTheme.colorScheme.surfaceContainer
                        else MaterialTheme.colorScheme.surface,
                    focusedContainerColor = MaterialTheme.colorScheme.surfaceContainer,
                ),
            )
        },
        expanded = expanded,
        onExpandedChange = onExpandedChange,
        modifier = finalModifier,
        colors = SearchBarDefaults.colors(
            containerColor = MaterialTheme.colorScheme.surfaceContainer,
            dividerColor = MaterialTheme.colorScheme.outlineVariant,
        ),
    ) {
        // Enabled only while expanded, so a system back press on the collapsed bar is left to
        // other handlers.
        BackHandler(enabled = expanded) {
            query.value = ""
            onBack()
        }
        // Read inside the content lambda, so a new uiState value recomposes just the results area.
        val state = uiState.value
        // Any state other than SearchState.Success, or a collapsed bar, leaves the expanded area
        // blank.
        if (expanded && state is SearchState.Success) {
            // The empty-results screen needs both conditions: an empty query with no results falls
            // through to SearchResultsList and draws an empty list, while a query of "ann" with
            // zero results shows the no-results message.
            if (state.query.isNotEmpty() && state.searchResults.isEmpty()) {
                EmptyContactsScreen(
                    stringResource(R.string.no_results_found),
                    stringResource(R.string.no_results_found_description),
                    Icons.Outlined.PersonOff,
                )
            } else {
                SearchResultsList(state, onToggleContactSelection, onToggleEntrySelection)
            }
        }
    }
}

@Composable
fun SearchBarLeadingIcon(expanded: Boolean, onBack: () -> Unit) {
    // Only the expanded arrow is clickable; the collapsed search icon is decorative and has no
    // click handler.
    if (expanded) {
        IconButton(onClick = { onBack() }) {
            Icon(Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = stringResource(R.string.contacts_picker_top_bar_search_arrow_back_content_description))
        }
    } else {
        Icon(Icons.Outlined.Search, contentDescription = null)
    }
}

@Composable
fun SearchResultsList(
    searchState: SearchState.Success,
    onToggleContactSelection: (Contact, Boolean) -> Unit,
    onToggleEntrySelection: (Contact, entryId: Long, Boolean) -> Unit,
) {
    // Remembered per composition, so scrolling persists across result updates until the query
    // changes.
    val listState = rememberLazyListState()
    // Jump back to the top whenever the query changes.
    LaunchedEffect(searchState.query) { listState.scrollToItem(0) }
    LazyColumn(
        state = listState,
        modifier = Modifier.fillMaxWidth().imePadding().padding(horizontal = 16.dp),
    ) {
        val searchResults = searchState.searchResults
        itemsIndexed(
            searchResults,
            // Keys are built from the first entry's id so email and phone results stay distinct.
            key = { _, contact ->
                when (contact) {
                    is EmailContact -> "search-email-${contact.emails.firstOrNull()?.id}"
                    is PhoneContact -> "search-phone-${contact.phones.firstOrNull()?.id}"
                    else -> "search-aggregate-${contact.id}"
                }
            },
        ) { index, contact ->
            val position = when {
                // The size check comes first, so a single result is ONLY rather than FIRST; with
                // three results the indexes map to FIRST, MIDDLE and LAST.
                searchResults.size == 1 -> ItemPosition.ONLY
                index == 0 -> ItemPosition.FIRST
                index == searchResults.size - 1 -> ItemPosition.LAST
                else -> ItemPosition.MIDDLE
            }
            // A middle row gets 0dp on top and 1dp at the bottom, giving 1dp gaps between rows; a
            // lone ONLY row gets 24dp above and 8dp below.
            val bottomPadding =
                if (position == ItemPosition.LAST || position == ItemPosition.ONLY) 8.dp else 1.dp
            val topPadding =
                if (position == ItemPosition.FIRST || position == ItemPosition.ONLY) 24.dp else 0.dp
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = topPadding, bottom = bottomPadding),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Selection is looked up in selectedContacts by contact id, and the lookup yields
                // null for an unselected contact; both click callbacks always pass true as the
                // selection flag.
                ContactItem(
                    contact,
                    position,
                    searchState.selectedContacts[contact.id],
                    false,
                    true,
                    onContactClick = { clicked -> onToggleContactSelection(clicked, true) },
                    onEntryClick = { clicked, entry -> onToggleEntrySelection(clicked, entry, true) },
                )
            }
        }
    }
}
