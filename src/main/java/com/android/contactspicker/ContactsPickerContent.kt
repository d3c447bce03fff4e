/*
 * Renders the picker bottom sheet for an activity and connects each of the sheet's callbacks to
 * that activity's view model. The view model's UI state flow is collected as Compose state, while
 * user state arrives already as State. Dismissing the sheet finishes the activity. The
 * search-query and profile-click handlers are callable objects kept across recompositions.
 */
package com.android.contactspicker

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import com.android.contactspicker.data.model.PickerUserState
import com.android.contactspicker.ui.components.ContactsPickerBottomSheet
import com.android.contactspicker.viewmodel.ContactsPickerViewModel

/**
 * Reading userState.value in the body makes this composable recompose whenever the user state
 * changes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContactsPickerContent(
  activity: ContactsPickerActivity,
  isPrivacyLearnMoreEnabled: MutableState<Boolean>,
  userState: State<PickerUserState>,
) {
  // Arguments are passed by position, so reordering any of them changes which callback the sheet
  // invokes.
  ContactsPickerBottomSheet(
    remember(activity) { { activity.finish() } },
    activity.contactsPickerViewModel.uiState.collectAsState(),
    userState.value,
    activity.contactsPickerViewModel.snackbarEvents,
    activity.contactsPickerViewModel::toggleContactSelection,
    activity.contactsPickerViewModel::toggleEntrySelection,
    activity.contactsPickerViewModel::clearSelection,
    activity.contactsPickerViewModel::onPrivacyDetailsBannerClicked,
    activity.contactsPickerViewModel::onPrivacyDetailsOverflowMenuClicked,
    activity.contactsPickerViewModel::onBackFromPrivacyDetails,
    activity.contactsPickerViewModel::hidePrivacyBanner,
    null,
    activity.contactsPickerViewModel::onDoneClicked,
    remember(activity.contactsPickerViewModel) {
      // Remembered per view model so the same callback object survives recompositions; it either
      // clears the search or starts one as the query changes.
      OnSearchQueryChangedReference(
        1,
        activity.contactsPickerViewModel,
        ContactsPickerViewModel::class.java,
        "onSearchQueryChanged",
        "onSearchQueryChanged(Ljava/lang/String;)V",
        0,
      )
    },
    activity.contactsPickerViewModel::exitSearch,
    activity.contactsPickerViewModel::onPreviewClicked,
    activity.contactsPickerViewModel::onBackFromPreview,
    remember(activity.contactsPickerViewModel) {
      // Also remembered per view model; a profile tap either shows a blocked-profile dialog or
      // switches the selected profile.
      OnProfileClickedReference(
        1,
        activity.contactsPickerViewModel,
        ContactsPickerViewModel::class.java,
        "onProfileClicked",
        "onProfileClicked(Lcom/android/contactspicker/data/model/UserProfile;)V",
        0,
      )
    },
    activity.contactsPickerViewModel::dismissProfileBlockedDialog,
  )
}
