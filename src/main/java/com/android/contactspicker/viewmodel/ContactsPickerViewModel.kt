/*
 * Turns a caller's pick request into a config and runs one picker session over it. handleIntent
 * parses the request, stores the caller's identity and builds the selection handler. It then
 * starts two coroutines: one reads the privacy-banner flag and then observes the user state, the
 * other observes the selection. Screen state lives in _uiState, which loadContactsListData,
 * performSearch and the navigation methods overwrite, and cachedStateBeforeNavigation holds the
 * screen to restore when the user leaves the preview. Most public actions wrap this view model in
 * a handler object and invoke it at once, so those handlers read and write these same fields.
 */
package com.android.contactspicker.viewmodel

import com.android.contactspicker.shared.data.model.MimeType
import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.contactspicker.BackFromPrivacyDetailsAction
import com.android.contactspicker.ClearSelectionHandler
import com.android.contactspicker.ContactsListState
import com.android.contactspicker.ContactsListStateRefresher
import com.android.contactspicker.ContactsPickerUiState
import com.android.contactspicker.ContactsPreviewState
import com.android.contactspicker.DismissPrivacyBannerAction
import com.android.contactspicker.DoneClickedAction
import com.android.contactspicker.PreviewClickHandler
import com.android.contactspicker.PrivacyDetailsBannerAction
import com.android.contactspicker.PrivacyDetailsOverflowAction
import com.android.contactspicker.PrivacyDetailsState
import com.android.contactspicker.ProfileChangeHandler
import com.android.contactspicker.ClearProfileBlockedDialogAction
import com.android.contactspicker.SearchQueryHandler
import com.android.contactspicker.SearchState
import com.android.contactspicker.ToggleContactSelectionAction
import com.android.contactspicker.ToggleSelectionByIdAction
import com.android.contactspicker.config.`ContactsPickerParseResult$Error`
import com.android.contactspicker.config.`ContactsPickerParseResult$Success`
import com.android.contactspicker.config.ContactsPickerQueryMode
import com.android.contactspicker.config.ContactsPickerRequestConfig
import com.android.contactspicker.config.parseContactsPickerRequest
import com.android.contactspicker.data.model.PickerUserState
import com.android.contactspicker.data.model.SelectionSource
import com.android.contactspicker.data.model.UserProfile
import com.android.contactspicker.data.repository.ContactsPickerSessionProviderRepositoryImpl
import com.android.contactspicker.data.repository.PrivacyBannerRepositoryImpl
import com.android.contactspicker.data.repository.insertSession
import com.android.contactspicker.logging.ContactsPickerLoggerImpl
import com.android.contactspicker.logging.ContactsPickerRuntimeError
import com.android.contactspicker.shared.data.model.Contact
import com.android.contactspicker.shared.data.model.ContactsGrouper
import com.android.contactspicker.shared.data.repository.ContactsQueryRepositoryImpl
import dagger.internal.DoubleCheck
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The picker's view model: turns the caller's request into a config, loads the contacts of the
 * selected profile, keeps the selection, search, preview and privacy screens, and ends the session
 * with a result for the caller. Its members are filled by [ContactsPickerViewModel_Factory]; the
 * bodies of most of its methods are the handler classes of the com.android.contactspicker package.
 */
class ContactsPickerViewModel : ViewModel() {
    /**
     * These lateinit fields must be set before any method runs; reading one that is still unset
     * throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    lateinit var contactsRepository: ContactsQueryRepositoryImpl
    lateinit var contactsPickerSessionProviderRepository: ContactsPickerSessionProviderRepositoryImpl
    lateinit var privacyBannerRepository: PrivacyBannerRepositoryImpl
    internal lateinit var profileSelectionHandler: DoubleCheck<ProfileSelectionHandler>
    lateinit var selectionHandlerFactory: ContactsSelectionHandler_Factory_Impl
    lateinit var contactsPickerLogger: ContactsPickerLoggerImpl
    lateinit var contentResolver: ContentResolver
    /**
     * _uiState is the one writable screen state; uiState is the read-only view of it that the
     * activity and the tests read.
     */
    lateinit var _uiState: MutableStateFlow<ContactsPickerUiState>
    lateinit var uiState: StateFlow<ContactsPickerUiState>
    lateinit var _userState: MutableStateFlow<PickerUserState>
    lateinit var userState: StateFlow<PickerUserState>
    lateinit var _snackbarEvents: MutableSharedFlow<SnackbarEvent>
    lateinit var snackbarEvents: SharedFlow<SnackbarEvent>
    /**
     * A Channel hands each result event to a single receiver, unlike the shared snackbar flow,
     * which broadcasts each event to every collector.
     */
    lateinit var _pickerResultEvents: Channel<PickerResultEvent>
    lateinit var pickerResultEvents: Flow<PickerResultEvent>
    /**
     * The last unfiltered list loaded for the selected profile; performSearch does not replace it,
     * so URIs are resolved against the full list.
     */
    var initialContacts: List<Contact> = emptyList()
    /**
     * -1 until handleIntent stores the caller's uid, which also keys the privacy banner record and
     * the result session.
     */
    var callingAppUid = -1
    var callingAppName: String? = null
    var callingPackageName: String? = null
    /**
     * Null until handleIntent accepts a request; performSearch, navigateToPrivacyDetails and
     * requestedMimeTypes go through checkNotNull and throw IllegalStateException if they run
     * before that.
     */
    var pickerConfig: ContactsPickerRequestConfig? = null
    /**
     * handleIntent makes a fresh handler for each accepted request; readers use checkNotNull, so
     * calling them before a request is handled throws.
     */
    var selectionHandler: ContactsSelectionHandler? = null
    var contactsGrouper: ContactsGrouper? = null
    /**
     * Read by loadContactsListData when it builds the list state, so it must be set before the
     * first list is shown.
     */
    var showPrivacyBanner = false
    var searchJob: Job? = null

    /** The screen to go back to from the preview or the privacy details. */
    var cachedStateBeforeNavigation: ContactsPickerUiState? = null

    /**
     * Returns true when the picker shows its own screen for this request, false when the intent is
     * forwarded. A request the config rejects throws IllegalArgumentException.
     */
    fun handleIntent(
        action: String?,
        resolvedType: String?,
        extras: Bundle?,
        callingAppName: String?,
        callingPackageName: String,
        callingAppUid: Int,
        targetSdkVersion: Int,
    ): Boolean {
        // The parse result has three outcomes. Null means the picker does not handle the request,
        // so it returns false and the caller forwards the intent. An Error throws with its type
        // and message. Anything else is cast to Success, and a result of another type would throw
        // ClassCastException.
        val config =
            when (val result = parseContactsPickerRequest(action, resolvedType, extras)) {
                null -> return false
                is `ContactsPickerParseResult$Error` ->
                    throw IllegalArgumentException("${result.errorType}: ${result.message}")
                else -> (result as `ContactsPickerParseResult$Success`).value as ContactsPickerRequestConfig
            }
        // The config and caller fields are stored before the coroutines launch, because
        // requestedMimeTypes inside the first coroutine reads pickerConfig and callingAppUid.
        pickerConfig = config
        this.callingAppName = callingAppName
        this.callingPackageName = callingPackageName
        this.callingAppUid = callingAppUid
        // The snackbar callback is a plain function, so it launches a coroutine to emit into the
        // shared flow instead of suspending the caller.
        selectionHandler =
            selectionHandlerFactory.create(config.isMultiSelectEnabled, config.maxSelectionLimit) {
                viewModelScope.launch { _snackbarEvents.emit(it) }
            }
        // The banner check and observeUserState run in order in one coroutine, so
        // showPrivacyBanner is set before any user state is observed.
        viewModelScope.launch {
            // The banner shows until this app has dismissed it for these data fields.
            showPrivacyBanner = !privacyBannerRepository.hasPrivacyBannerBeenShown(callingAppUid, requestedMimeTypes())
            observeUserState(config)
        }
        // Runs on its own, so watching the selection never waits for the banner check or for
        // user-state observation.
        viewModelScope.launch { startObservingSelection() }
        return true
    }

    /** Shows the contacts of the profile [userState] selects, grouped into sections. */
    internal suspend fun loadContactsListData(
        config: ContactsPickerRequestConfig,
        userState: PickerUserState.Success,
    ) {
        // The profile map can point the query at another user id through userIdToQueryContacts.
        // When the selected id is missing from the map, or that field is null, the selected id
        // itself is queried. For example, selectedUserId 10 with an entry whose
        // userIdToQueryContacts is 0 queries user 0.
        val userId =
            userState.userIdToAvailableUsersMap[userState.selectedUserId]?.userIdToQueryContacts
                ?: userState.selectedUserId
        // Any exception from the query, the grouping or the checkNotNull below is logged and
        // reported as LOADING_CONTACTS_FAILED; _uiState keeps its previous value.
        try {
            val data = contactsRepository.getContacts(config.queryMode, userId)
            // The repository's list is taken as Contact items without a check; resolveSelectedUris
            // later walks this list.
            @Suppress("UNCHECKED_CAST")
            initialContacts = data.contacts as List<Contact>
            // The grouper is kept in contactsGrouper as well as used here for the sections of this
            // state.
            val grouper = ContactsGrouper(data.contacts, data.groupingMetadata)
            contactsGrouper = grouper
            // The new state carries the handler's current selection, so reloading, for example
            // after a profile switch, still shows what is already selected.
            _uiState.value =
                ContactsListState.Success(
                    availableContactsGroups = grouper.availableContactsGroups,
                    selectedContacts = checkNotNull(selectionHandler).selectedContacts.value,
                    isMultiSelectEnabled = config.isMultiSelectEnabled,
                    showPrivacyBanner = showPrivacyBanner,
                    callingAppName = callingAppName,
                    requestedMimeTypes = config.requestedMimeTypes,
                )
        } catch (e: Exception) {
            Log.e(TAG, "Failed to load contacts", e)
            contactsPickerLogger.logContactsPickerSessionFailed(
                error = ContactsPickerRuntimeError.LOADING_CONTACTS_FAILED
            )
        }
    }

    /** Shows the contacts of the selected profile that match [query]. */
    internal suspend fun performSearch(query: String) {
        // Returns with no change while the user state is not Success. The config must already be
        // set, or checkNotNull throws.
        val config = checkNotNull(pickerConfig)
        val userState = _userState.value as? PickerUserState.Success ?: return
        // Resolves the user to query in the same way as loadContactsListData.
        val userId =
            userState.userIdToAvailableUsersMap[userState.selectedUserId]?.userIdToQueryContacts
                ?: userState.selectedUserId
        // The query goes to the repository as given, without trimming; whatever it returns
        // replaces the screen as a SearchState.
        val results = contactsRepository.searchContacts(query, config.queryMode, userId)
        _uiState.value =
            SearchState.Success(query, results, checkNotNull(selectionHandler).selectedContacts.value)
    }

    /**
     * The current screen is cached first, so back navigation can restore it. Calling this twice in
     * a row would cache the details screen itself.
     */
    internal fun navigateToPrivacyDetails() {
        cachedStateBeforeNavigation = _uiState.value
        _uiState.value = PrivacyDetailsState(callingAppName, checkNotNull(pickerConfig).requestedMimeTypes)
    }

    /**
     * Each of these actions builds a new handler around this view model and invokes it at once.
     */
    fun toggleContactSelection(contact: Contact, selectionSource: SelectionSource) =
        ToggleContactSelectionAction(this)(contact, selectionSource)

    fun toggleEntrySelection(contactId: Long, entryId: Long, selectionSource: SelectionSource) =
        ToggleSelectionByIdAction(this)(contactId, entryId, selectionSource)

    fun clearSelection() = ClearSelectionHandler(this)()

    fun onSearchQueryChanged(query: String) = SearchQueryHandler(this)(query)

    fun exitSearch() = ContactsListStateRefresher(this)()

    fun onPreviewClicked() = PreviewClickHandler(this)()

    /** Returns from the preview to the screen it was opened from, with the current selection. */
    fun onBackFromPreview() {
        // Valid only while the preview is shown and a previous screen is cached; otherwise check
        // throws IllegalStateException.
        val currentState = _uiState.value
        val previousState = cachedStateBeforeNavigation
        check(currentState is ContactsPreviewState && previousState != null) {
            "onBackFromPreview called from unexpected state: $currentState, or no previous state found"
        }
        // List and search states are copied with the current selection, so changes made in the
        // preview show on return; any other state is restored as it was cached.
        val selection = checkNotNull(selectionHandler).selectedContacts.value
        _uiState.value =
            when (previousState) {
                is ContactsListState.Success -> previousState.copy(selectedContacts = selection)
                is SearchState.Success -> previousState.copy(selectedContacts = selection)
                else -> previousState
            }
        // Clearing the cache stops a later back from restoring this same screen again.
        cachedStateBeforeNavigation = null
    }

    fun onPrivacyDetailsBannerClicked() {
        // The handler gets this view model as its receiver, together with the method's name and
        // JVM signature; invoking it runs the action.
        PrivacyDetailsBannerAction(0, this, javaClass, "onPrivacyDetailsBannerClicked", "onPrivacyDetailsBannerClicked()V", 0)()
    }

    fun onPrivacyDetailsOverflowMenuClicked() {
        PrivacyDetailsOverflowAction(0, this, javaClass, "onPrivacyDetailsOverflowMenuClicked", "onPrivacyDetailsOverflowMenuClicked()V", 0)()
    }

    fun onBackFromPrivacyDetails() {
        BackFromPrivacyDetailsAction(0, this, javaClass, "onBackFromPrivacyDetails", "onBackFromPrivacyDetails()V", 0)()
    }

    /**
     * The banner is hidden on screen at once, then the dismissal is stored for this caller uid and
     * these data types. handleIntent reads it later, so another session with the same pair does
     * not show the banner.
     */
    fun hidePrivacyBanner() {
        DismissPrivacyBannerAction(0, this, javaClass, "hidePrivacyBanner", "hidePrivacyBanner()V", 0)()
        viewModelScope.launch { privacyBannerRepository.markPrivacyBannerShown(callingAppUid, requestedMimeTypes()) }
    }

    fun onProfileClicked(profile: UserProfile) = ProfileChangeHandler(this)(profile)

    fun dismissProfileBlockedDialog() = ClearProfileBlockedDialogAction(this)()

    /**
     * Keeps only the requested strings that equal some MimeType value, in request order; unknown
     * strings are dropped from the banner key.
     */
    private fun requestedMimeTypes() =
        checkNotNull(pickerConfig).requestedMimeTypes.mapNotNull { type -> MimeType.entries.find { it.value == type } }

    fun onDoneClicked() {
        DoneClickedAction(0, this, javaClass, "onDoneClicked", "onDoneClicked()V", 0)()
    }

    /** The ACTION_PICK result: the first URI as data, all of them as clip data when multi-select. */
    internal fun createActionPickResult(uris: List<String>, isMultiSelectAction: Boolean): Intent? {
        // An empty selection gives no intent at all.
        if (uris.isEmpty()) return null
        // The first URI becomes the intent's data, with read permission granted to the receiver.
        val intent = Intent().setData(Uri.parse(uris[0])).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (isMultiSelectAction) {
            // For multi-select, the clip data holds every URI: the first as its initial item and
            // the rest appended in order. For example, three URIs give data uris[0] and clip items
            // uris[0], uris[1] and uris[2].
            intent.clipData =
                ClipData.newRawUri(null, Uri.parse(uris[0])).apply {
                    uris.drop(1).forEach { addItem(ClipData.Item(Uri.parse(it))) }
                }
        }
        return intent
    }

    /** The ACTION_PICK_CONTACTS result: a picker session holding the selected data ids. */
    internal fun createActionPickContactsResult(
        selectedContacts: List<Long>,
        queryMode: ContactsPickerQueryMode,
        resultUserId: Int,
    ): Pair<Intent?, Int> {
        // The ids are stored as strings in a new session for the result user and the calling uid;
        // the returned URI names that session.
        val sessionUri =
            contactsPickerSessionProviderRepository.insertSession(
                selectedContacts.map { it.toString() },
                resultUserId,
                callingAppUid,
            )
        val intent = Intent().setData(sessionUri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Pairs the intent with the number of selected ids, for example 3 for three ids.
        return intent to selectedContacts.size
    }

    private companion object {
        /**
         * Log tag for the load failure above.
         */
        const val TAG = "ContactsPickerViewModel"
    }
}
