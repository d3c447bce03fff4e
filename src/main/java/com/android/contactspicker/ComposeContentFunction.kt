/*
 * Supplies the picker activity's Compose content as a callable object that connects the activity's
 * view model to the bottom-sheet UI. One effect turns each result event into an activity result
 * followed by finish. Another decides whether recents screenshots are allowed each time the user
 * state changes. UI and user state are collected with lifecycle awareness and passed to the sheet
 * along with view-model method references as callbacks.
 */
package com.android.contactspicker

import android.app.Activity
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.android.contactspicker.data.model.PickerUserState
import com.android.contactspicker.data.model.UserProfile
import com.android.contactspicker.data.model.UserType
import com.android.contactspicker.shared.ui.theme.ContactsAppTheme
import com.android.contactspicker.ui.components.ContactsPickerBottomSheet
import com.android.contactspicker.viewmodel.PickerResultEvent

/**
 * Because it implements the composable function type, an instance can be passed anywhere a content
 * lambda is expected.
 */
internal class ComposeContentFunction(private val activity: ContactsPickerActivity) : @Composable () -> Unit {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke() {
        // The Unit key means collection starts once when this content enters composition, keeps
        // running across recompositions and is cancelled when the content leaves.
        LaunchedEffect(Unit) {
            activity.contactsPickerViewModel.pickerResultEvents.collect { event ->
                when (event) {
                    is PickerResultEvent.SetResultAndFinish -> {
                        // The result is set before finish so that the caller receives the event's
                        // intent.
                        activity.setResult(Activity.RESULT_OK, event.intent)
                        activity.finish()
                    }
                    is PickerResultEvent.CancelAndFinish -> {
                        activity.setResult(Activity.RESULT_CANCELED)
                        activity.finish()
                    }
                }
            }
        }

        // uiState is passed on as a State object for the sheet to read itself, while userState is
        // unwrapped to its value below.
        val uiState = activity.contactsPickerViewModel.uiState.collectAsStateWithLifecycle()
        val userState = activity.contactsPickerViewModel.userState.collectAsStateWithLifecycle()

        // Recents screenshots are disabled while a switchable private profile is available.
        LaunchedEffect(userState.value) {
            // Any state other than Success gives null, so the flag falls back to false and
            // screenshots stay enabled. For example, one PRIVATE user with switchableInfo set
            // makes the flag true and disables them.
            val successState = userState.value as? PickerUserState.Success
            val hasSwitchablePrivateProfile = successState?.userIdToAvailableUsersMap?.values?.filterIsInstance<UserProfile>()?.any { it.userType == UserType.PRIVATE && it.switchableInfo != null } ?: false
            activity.setRecentsScreenshotEnabled(!hasSwitchablePrivateProfile)
        }

        ContactsAppTheme {
            // onSelectUser is null, so no user-selection handler is supplied. Dismissing finishes
            // without setting a result here.
            ContactsPickerBottomSheet(
                onDismissRequest = { activity.finish() },
                uiState = uiState,
                userState = userState.value,
                snackbarEvents = activity.contactsPickerViewModel.snackbarEvents,
                onContactChecked = activity.contactsPickerViewModel::toggleContactSelection,
                onEntrySelected = activity.contactsPickerViewModel::toggleEntrySelection,
                onClearSelection = activity.contactsPickerViewModel::clearSelection,
                onPrivacyBannerClicked = activity.contactsPickerViewModel::onPrivacyDetailsBannerClicked,
                onPrivacyBannerOverflowMenuClicked = activity.contactsPickerViewModel::onPrivacyDetailsOverflowMenuClicked,
                onBackFromPrivacyDetails = activity.contactsPickerViewModel::onBackFromPrivacyDetails,
                onClickDismissBanner = activity.contactsPickerViewModel::hidePrivacyBanner,
                onSelectUser = null,
                onDone = activity.contactsPickerViewModel::onDoneClicked,
                onSearchQueryChange = activity.contactsPickerViewModel::onSearchQueryChanged,
                onExitSearch = activity.contactsPickerViewModel::exitSearch,
                onPreviewClicked = activity.contactsPickerViewModel::onPreviewClicked,
                onBackFromPreview = activity.contactsPickerViewModel::onBackFromPreview,
                onProfileClicked = activity.contactsPickerViewModel::onProfileClicked,
                onDismissProfileBlockedDialog = activity.contactsPickerViewModel::dismissProfileBlockedDialog
            )
        }
    }
}
