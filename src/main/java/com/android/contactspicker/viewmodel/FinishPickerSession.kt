/*
 * Ends a picker session by turning the current selection into a result intent and sending one
 * result event. It sends SetResultAndFinish when an intent is built, and CancelAndFinish when
 * nothing is selected, the intent is null, or building the intent throws. The branch is chosen by
 * config.pickerAction. ACTION_PICK resolves the selection to URIs against initialContacts.
 * ACTION_PICK_CONTACTS flattens the selected contact sets and picks the user the result belongs
 * to. Each outcome is logged through contactsPickerLogger before its event is sent.
 */
package com.android.contactspicker.viewmodel

import android.content.Intent
import android.os.Trace
import android.os.UserHandle
import android.util.Log
import com.android.contactspicker.config.ContactsPickerAction
import com.android.contactspicker.config.ContactsPickerRequestConfig
import com.android.contactspicker.data.model.PickerUserState
import com.android.contactspicker.data.model.SelectionSource
import com.android.contactspicker.logging.ContactsPickerRuntimeError


suspend fun ContactsPickerViewModel.finishPickerSession(
    handler: ContactsSelectionHandler,
    config: ContactsPickerRequestConfig,
): Unit {
    // Nothing selected: the session ends as cancelled.
    if (handler.selectedContacts.value.size == 0) {
        contactsPickerLogger.logSessionFinishedInternal(2)
        _pickerResultEvents.send(PickerResultEvent.CancelAndFinish)
        return
    }
    try {
        // Each branch yields a pair of the intent, which may be null, and the contact count that
        // is logged on success.
        val (intent: Intent?, contactCount: Int) =
            when (config.pickerAction) {
                ContactsPickerAction.ACTION_PICK -> {
                    val uris: List<String> =
                        handler.resolveSelectedUris(initialContacts = initialContacts)
                    val intent: Intent? =
                        createActionPickResult(uris, isMultiSelectAction = config.isMultiSelectEnabled)
                    // For ACTION_PICK the logged count is the number of resolved URIs.
                    intent to uris.size
                }
                ContactsPickerAction.ACTION_PICK_CONTACTS -> {
                    // The section is closed in finally, so the trace ends even when building the
                    // result throws.
                    Trace.beginSection("ContactsPickerViewModel#finishingPickerSession")
                    try {
                        // Every set in the selection map is merged into one list. For example,
                        // sets of 2 and 1 contacts give 3 entries.
                        val selectedContacts: List<Long> =
                            buildList<Long> { handler.selectedContacts.value.forEachValue { each -> addAll(each) } }
                        // The result is tied to the user chosen in the picker once user state has
                        // loaded successfully. Otherwise it goes to the calling app's user,
                        // derived from its uid.
                        val resultUserId =
                            when (val userState: PickerUserState = _userState.value) {
                                is PickerUserState.Success -> userState.selectedUserId
                                else -> UserHandle.getUserId(callingAppUid)
                            }
                        // The pair returned here supplies both the intent and the logged count for
                        // this branch.
                        createActionPickContactsResult(
                            selectedContacts = selectedContacts,
                            queryMode = config.queryMode,
                            resultUserId = resultUserId,
                        )
                    } finally {
                        Trace.endSection()
                    }
                }
            }
        if (intent != null) {
            contactsPickerLogger.logSessionFinishedInternal(
                pickerResult = 1,
                selectedContactCount = contactCount,
                hasSelectionFromFavorites = handler.wasSelectedFrom(SelectionSource.FAVORITES),
                hasSelectionFromSearch = handler.wasSelectedFrom(SelectionSource.SEARCH),
            )
            _pickerResultEvents.send(PickerResultEvent.SetResultAndFinish(intent = intent))
            return
        }
        // A null intent is treated as a failure: it is logged and the session is cancelled instead
        // of returning a result.
        contactsPickerLogger.logContactsPickerSessionFailed(
            error = ContactsPickerRuntimeError.CREATING_RESULT_INTENT_NULL
        )
        _pickerResultEvents.send(PickerResultEvent.CancelAndFinish)
        return
    } catch (e: Exception) {
        Log.e("ContactsPickerViewModel", "Failed to create picker result intent", e)
        contactsPickerLogger.logContactsPickerSessionFailed(
            error = ContactsPickerRuntimeError.CREATING_RESULT_EXCEPTION
        )
        _pickerResultEvents.send(PickerResultEvent.CancelAndFinish)
        return
    }
}
