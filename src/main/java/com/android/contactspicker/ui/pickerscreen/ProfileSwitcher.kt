/*
 * Composable UI for switching the picker between user profiles. ProfileSwitcher builds the list of
 * switchable profiles only from a Success state and shows nothing unless there are at least two.
 * When shown, it draws a tonal button with the active profile's icon, and that button opens a
 * dropdown with one row per profile. Choosing a row closes the menu and reports the profile
 * through onProfileSelect, unless it is already active. ProfileIcon draws both the button icon and
 * each row's icon; both callers pass a null bitmap, so the Material icon chosen from the user type
 * is what appears.
 */
package com.android.contactspicker.ui.pickerscreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Work
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp

import com.android.contactspicker.data.model.PickerUserState
import com.android.contactspicker.data.model.UserProfile
import com.android.contactspicker.data.model.UserType

/**
 * Renders a profile avatar icon, either from a pre-decoded bitmap or from a Material icon.
 *
 * @param bitmap The pre-decoded bitmap to show, or null to fall back to a Material icon.
 * @param type The user type used to choose the fallback Material icon.
 * @param modifier The modifier applied to the icon.
 * @param contentDescription The accessibility description for the icon.
 */
@Composable
fun ProfileIcon(
    bitmap: ImageBitmap?,
    type: UserType?,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    tint: Color = LocalContentColor.current,
) {
    // A non-null bitmap wins over type. Both branches apply size(22.dp) after the caller's
    // modifier.
    if (bitmap != null) {
        Icon(
            bitmap = bitmap,
            contentDescription = contentDescription,
            modifier = modifier.size(22.dp),
            tint = tint,
        )
    } else {
        Icon(
            imageVector =
                when (type) {
                    // A null type, or any type other than WORK and PRIVATE, falls through to the
                    // Person icon.
                    UserType.WORK -> Icons.Filled.Work
                    UserType.PRIVATE -> Icons.Filled.AccountCircle
                    else -> Icons.Filled.Person
                },
            contentDescription = contentDescription,
            modifier = modifier.size(22.dp),
            tint = tint,
        )
    }
}

/**
 * Renders the profile avatar button and opens a dropdown for switching users.
 *
 * @param state The current picker user state.
 * @param onProfileSelect Called when the user chooses a profile from the dropdown.
 * @param modifier The modifier applied to the switcher button.
 */
@Composable
fun ProfileSwitcher(
    state: PickerUserState,
    onProfileSelect: (UserProfile) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Any state other than Success gives a null map and so an empty list, which means the switcher
    // renders nothing.
    val successState = state as? PickerUserState.Success
    val availableUsers = successState?.userIdToAvailableUsersMap
    val eligibleProfiles =
        remember(availableUsers) {
            availableUsers
                ?.values
                ?.filterIsInstance<UserProfile>()
                ?.mapNotNull { profile -> profile.switchableInfo?.let { profile to it } }
                ?.sortedBy { (profile, _) -> profile.userType }
                ?: emptyList()
        }

    // With zero or one eligible profile, for example a single personal profile, the function
    // returns before drawing any button or menu.
    if (eligibleProfiles.size <= 1) {
        return
    }

    // The open/closed flag is saveable, so an open menu survives state restoration such as a
    // configuration change.
    var showDropdown by rememberSaveable { mutableStateOf(false) }
    // The active profile is looked up by selectedUserId. If it is absent, the button shows the
    // Person icon with no label or state description.
    val activeProfile =
        successState?.let { success ->
            success.userIdToAvailableUsersMap[success.selectedUserId]
        }
    val activeSwitchableInfo = activeProfile?.switchableInfo

    Box(contentAlignment = Alignment.TopEnd) {
        FilledTonalButton(
            onClick = { showDropdown = true },
            modifier =
                modifier.semantics {
                    // stateDescription is set only when the active profile has switchable info, so
                    // accessibility services can announce its label.
                    activeSwitchableInfo?.let { stateDescription = it.label }
                },
            colors =
                ButtonDefaults.filledTonalButtonColors(
                    containerColor = MaterialTheme.colorScheme.primaryContainer,
                    contentColor = MaterialTheme.colorScheme.primary,
                ),
            contentPadding =
                PaddingValues(start = 16.dp, end = 8.dp),
        ) {
            ProfileIcon(
                bitmap = null,
                type = activeProfile?.userType,
                contentDescription = activeSwitchableInfo?.label,
            )
        }

        DropdownMenu(expanded = showDropdown, onDismissRequest = { showDropdown = false }) {
            eligibleProfiles.forEach { (profile, userSwitchableInfo) ->
                val isSelected = (activeProfile != null && profile.userId == activeProfile.userId)

                // The active row uses primaryContainer so it stands out from the other rows on
                // surfaceContainerHigh.
                val containerColor =
                    if (isSelected) {
                        MaterialTheme.colorScheme.primaryContainer
                    } else {
                        MaterialTheme.colorScheme.surfaceContainerHigh
                    }
                val contentColor = contentColorFor(containerColor)
                // A paused profile (pausedInfo non-null) gets the disabled leading-icon color, but
                // its row still accepts clicks.
                val leadingIconColor =
                    if (profile.pausedInfo != null) {
                        MenuDefaults.itemColors().disabledLeadingIconColor
                    } else {
                        contentColor
                    }

                // widthIn(min = 0.dp) sets no real lower bound, so each row sizes to the menu's
                // own width.
                Surface(modifier = Modifier.widthIn(min = 0.dp), color = containerColor, contentColor = contentColor) {
                    DropdownMenuItem(
                        text = { Text(userSwitchableInfo.label) },
                        onClick = {
                            showDropdown = false
                            if (!isSelected) {
                                // isSelected compares userIds, so tapping the already active
                                // profile only closes the menu and does not call the callback.
                                onProfileSelect(profile)
                            }
                        },
                        leadingIcon = {
                            ProfileIcon(
                                bitmap = null,
                                type = profile.userType,
                                tint = leadingIconColor,
                            )
                        },
                        colors =
                            MenuDefaults.itemColors(
                                textColor = contentColor,
                                leadingIconColor = leadingIconColor,
                            ),
                    )
                }
            }
        }
    }
}
