/*
 * Lays out the picker's top bar, which switches between a resting row (search bar, profile
 * switcher and overflow menu) and a full-width search mode. A locally saved expanded flag is
 * combined with whether the view model's state is a SearchState; that single boolean drives the
 * animated padding and spacing, the search bar's expanded state and the visibility of the trailing
 * controls. Selection callbacks from the search bar are forwarded with SelectionSource.SEARCH. The
 * overflow menu keeps its own saved open flag, which both opens the dropdown and gates its single
 * privacy item.
 */
package com.android.contactspicker.ui.pickerscreen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TooltipAnchorPosition
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.android.contactspicker.ContactsPickerUiState
import com.android.contactspicker.R
import com.android.contactspicker.SearchState
import com.android.contactspicker.data.model.SelectionSource
import com.android.contactspicker.data.model.UserProfile
import com.android.contactspicker.shared.data.model.Contact
import com.android.contactspicker.data.model.PickerUserState

/**
 * Callers supply uiState as a State so it is read inside derivedStateOf and the search bar rather
 * than at this function's call site.
 */
@Composable
internal fun ContactsPickerTopBar(
    uiState: State<ContactsPickerUiState>,
    userState: PickerUserState,
    onSearchQueryChange: (String) -> Unit,
    onExitSearch: () -> Unit,
    onContactChecked: (Contact, SelectionSource) -> Unit,
    onEntrySelected: (contactId: Long, entryId: Long, SelectionSource) -> Unit,
    onPrivacyMenuClick: () -> Unit,
    onProfileClicked: (UserProfile) -> Unit,
) {
    // The search bar's own expanded flag; collapsing it leaves search in the view model too.
    var searchExpanded: Boolean by rememberSaveable { mutableStateOf(false) }
    // Search shows when either the user expanded the bar or the view model is already in
    // SearchState, so a SearchState keeps search open even while searchExpanded is false.
    // derivedStateOf makes readers recompose only when this boolean flips, not on every uiState
    // change.
    val showSearch: Boolean by remember {
        derivedStateOf { searchExpanded || uiState.value is SearchState }
    }

    // Despite its name this value is applied as horizontal padding: 16.dp at rest, animating to
    // 4.dp when search opens so the bar gains width.
    val topPadding: Dp by animateDpAsState(
        targetValue = if (showSearch) 4.dp else 16.dp,
        label = "topBarPaddingAnimation",
    )

    // Spacing drops to 0.dp in search mode so no gap is reserved beside the trailing row while it
    // shrinks away.
    val spacing: Dp by animateDpAsState(
        targetValue = if (showSearch) 0.dp else 8.dp,
        label = "topBarSpacingAnimation",
    )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = topPadding),
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.Top,
    ) {

        // weight(1f) gives the search bar whatever width the trailing row leaves, and zIndex(1f)
        // draws it above that row, which is not clipped while it exits.
        ContactsPickerSearchBar(
            modifier = Modifier
                .weight(1f)
                .zIndex(1f),
            expanded = showSearch,
            uiState = uiState,
            onExpandedChange = { searchExpanded = it },
            onQueryChange = onSearchQueryChange,
            onToggleContactSelection = { contact, _ -> onContactChecked(contact, SelectionSource.SEARCH) },
            onToggleEntrySelection = { contact, entry, _ ->
                onEntrySelected(contact.id, entry, SelectionSource.SEARCH)
            },
            onBack = {
                searchExpanded = false
                onExitSearch()
            },
        )

        // Enter expands over 250 ms while the fade starts after 100 ms and lasts 150 ms, so both
        // end at 250 ms. Exit fades out in 150 ms while shrinking toward the end edge over 250 ms,
        // so the controls are invisible before the shrink finishes.
        AnimatedVisibility(
            visible = !showSearch,
            modifier = Modifier
                .zIndex(0f)
                .padding(top = 8.dp),
            enter =
                expandHorizontally(animationSpec = tween(durationMillis = 250, easing = LinearOutSlowInEasing)) +
                    fadeIn(
                        animationSpec =
                            TweenSpec(
                                durationMillis = 150,
                                delay = 100,
                                easing = LinearEasing,
                            ),
                        initialAlpha = 0f,
                    ),
            exit =
                fadeOut(
                    animationSpec = tween(durationMillis = 150, easing = LinearEasing),
                    targetAlpha = 0f,
                ) +
                    shrinkHorizontally(
                        animationSpec = tween(durationMillis = 250, easing = FastOutLinearInEasing),
                        shrinkTowards = Alignment.End,
                        clip = false,
                    ),
        ) {
            // unbounded = true lets the row measure at its full content width even while the
            // animation gives it less, so the icons keep their size instead of being squeezed.
            Row(
                modifier =
                    Modifier
                        .wrapContentWidth(
                            align = Alignment.CenterHorizontally,
                            unbounded = true,
                        ),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                ProfileSwitcher(
                    state = userState,
                    onProfileSelect = onProfileClicked,
                )

                OverflowMenu(onMenuItemClick = onPrivacyMenuClick)
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun OverflowMenu(onMenuItemClick: () -> Unit) {
    // Saved across configuration changes, so an open menu stays open after, for example, a
    // rotation.
    var shouldShowMenu: Boolean by rememberSaveable { mutableStateOf(value = false) }
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The tooltip content is empty, so only the icon button inside is visible.
        TooltipBox(
            positionProvider = TooltipDefaults.rememberTooltipPositionProvider(TooltipAnchorPosition.Above),
            tooltip = {},
            state = rememberTooltipState(),
            content = {
                IconButton(
                    onClick = { shouldShowMenu = true },
                    modifier = Modifier.testTag("contacts_picker_top_bar_more_vertical_icon"),
                    content = {
                        Icon(
                            imageVector = Icons.Filled.MoreVert,
                            contentDescription = stringResource(R.string.contacts_picker_top_bar_more_options_content_description),
                        )
                    },
                )
            },
        )

        DropdownMenu(
            expanded = shouldShowMenu,
            onDismissRequest = { shouldShowMenu = false },
            content = {
                OverflowMenuItems(
                    shouldShowMenu = shouldShowMenu,
                    onMenuItemClick = onMenuItemClick,
                )
            },
        )
    }
}

@Composable
internal fun OverflowMenuItems(shouldShowMenu: Boolean, onMenuItemClick: () -> Unit) {
    // The item is emitted only while the flag passed in from OverflowMenu is true.
    if (shouldShowMenu) {
        DropdownMenuItem(
            text = { Text(stringResource(R.string.privacy_details_menu_label)) },
            onClick = onMenuItemClick,
        )
    }
}
