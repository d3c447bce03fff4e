/*
 * Shows the contacts picker as one of three screens picked from the current UI state: a contact
 * preview, the privacy details page, or the main screen with its top bar and contact list.
 * Switching between them slides the content horizontally. The callbacks are passed on unchanged to
 * the child screens, and this composable keeps no state of its own. On the main screen the
 * selected user profile decides whether a paused-work-profile message replaces the list, and a
 * profile-blocked dialog appears whenever the user state carries its data.
 */
package com.android.contactspicker.ui.pickerscreen

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.IntOffset
import com.android.contactspicker.ContactsListState
import com.android.contactspicker.ContactsPickerUiState
import com.android.contactspicker.ContactsPreviewState
import com.android.contactspicker.PrivacyDetailsState
import com.android.contactspicker.data.model.PickerUserState
import com.android.contactspicker.data.model.SelectionSource
import com.android.contactspicker.data.model.UserProfile
import com.android.contactspicker.data.model.UserType
import com.android.contactspicker.shared.data.model.Contact

@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun ContactsPickerScreen(
    modifier: Modifier = Modifier,
    state: State<ContactsPickerUiState>,
    userState: PickerUserState,
    onContactChecked: (Contact, SelectionSource) -> Unit,
    onEntrySelected: (contactId: Long, entryId: Long, SelectionSource) -> Unit,
    onPrivacyBannerClicked: () -> Unit,
    onPrivacyBannerOverflowMenuClicked: () -> Unit,
    onBackFromPrivacyDetails: () -> Unit,
    onClickDismissBanner: () -> Unit,
    onSearchQueryChange: (String) -> Unit,
    onExitSearch: () -> Unit,
    onBackFromPreview: () -> Unit,
    onProfileClicked: (UserProfile) -> Unit,
    onDismissProfileBlockedDialog: () -> Unit,
) {
    // The theme's spring spec is read here, in composable scope, because the transitionSpec lambda
    // is not composable and cannot read MaterialTheme.
    val defaultSpatialSpec = MaterialTheme.motionScheme.defaultSpatialSpec<IntOffset>()

    // Reading state.value here recomposes this screen on every new UI state. The contentKey below
    // gives every state other than preview and privacy details the same key, so changes between
    // main-screen states update in place without a slide, and only a change of key animates.
    AnimatedContent(
        targetState = state.value,
        modifier = modifier.fillMaxSize().testTag("contacts_picker_screen"),
        transitionSpec = {
            val direction =
                if (
                    targetState is PrivacyDetailsState || targetState is ContactsPreviewState
                ) {
                    // Entering privacy details or preview slides the content left. Any other
                    // target, including a return to the main screen, slides right, and the
                    // incoming and outgoing content both use this direction.
                    SlideDirection.Left
                } else {
                    SlideDirection.Right
                }

            // Leaving the preview screen uses a delayed tween instead of the theme's spring.
            val animationSpec =
                if (
                    initialState is ContactsPreviewState &&
                        direction == SlideDirection.Right
                ) {
                    // This case only arises when going from the preview back to the main screen,
                    // because a move from the preview to privacy details slides left. The incoming
                    // content waits 350 ms and then slides for 500 ms, so it settles 850 ms after
                    // the change.
                    tween<IntOffset>(durationMillis = 500, delayMillis = 350)
                } else defaultSpatialSpec

            slideIntoContainer(direction, animationSpec)
                .togetherWith(
                    slideOutOfContainer(
                        direction,
                        animationSpec,
                    )
                )
        },
        label = "ScreenTransition",
        contentKey = { targetState ->
            when (targetState) {
                is ContactsPreviewState -> {
                    "PreviewScreen"
                }

                is PrivacyDetailsState -> {
                    "PrivacyDetailsScreen"
                }

                else -> {
                    "MainScreen"
                }
            }
        },
    ) { targetState ->
        val hideActions = transition.targetState == EnterExitState.PostExit
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            when (targetState) {
                is ContactsPreviewState -> {
                    // The transition's target is PostExit only while this content is leaving, so
                    // an outgoing preview is told to hide its actions as it slides away.
                    PreviewScreen(
                        targetState = targetState,
                        onPreviewBack = onBackFromPreview,
                        onContactChecked = onContactChecked,
                        onEntrySelected = onEntrySelected,
                        hideActions = hideActions,
                    )
                }

                is PrivacyDetailsState -> {
                    // The privacy page gets only its close callback and its own state.
                    PrivacyDetailsScreen(
                        onClosePrivacyPage = onBackFromPrivacyDetails,
                        targetState = targetState,
                    )
                }

                else -> {
                    // The top bar receives the State holder rather than this content's
                    // targetState, so it reads the newest value even while this content is
                    // animating.
                    ContactsPickerTopBar(
                        uiState = state,
                        userState = userState,
                        onSearchQueryChange = onSearchQueryChange,
                        onExitSearch = onExitSearch,
                        onContactChecked = onContactChecked,
                        onEntrySelected = onEntrySelected,
                        onPrivacyMenuClick = onPrivacyBannerOverflowMenuClicked,
                        onProfileClicked = onProfileClicked,
                    )

                    // The selected profile is looked up among the map entries that are
                    // UserProfile. It is null when the user state is not Success or when no
                    // profile matches the selected id.
                    val selectedProfile = (userState as? PickerUserState.Success)?.let { success ->
                        success.userIdToAvailableUsersMap.values.filterIsInstance<UserProfile>()
                            .firstOrNull { it.userId == success.selectedUserId }
                    }
                    // A paused work profile takes precedence over the list. A paused profile of
                    // another type, or no profile at all, falls through, and a non-list main state
                    // shows nothing below the top bar.
                    if (selectedProfile?.pausedInfo != null && selectedProfile.userType == UserType.WORK) {
                        PausedWorkProfileMessage()
                    } else if (targetState is ContactsListState) {
                        ContactsListContent(
                            state = targetState,
                            onContactChecked = onContactChecked,
                            onEntrySelected = onEntrySelected,
                            onPrivacyBannerClicked = onPrivacyBannerClicked,
                            onClickDismissBanner = onClickDismissBanner,
                        )
                    }

                    (userState as? PickerUserState.Success)?.profileBlockedDialogData?.let {
                        // The dialog does not depend on the branch above and shows whenever a
                        // Success user state holds dialog data. Dismissal is only reported through
                        // the callback.
                        ProfileBlockedDialog(
                            profileBlockedDialogData = it,
                            onDismiss = onDismissProfileBlockedDialog,
                        )
                    }
                }
            }
        }
    }
}
