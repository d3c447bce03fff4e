/*
 * Hosts the contact picker inside a Material 3 bottom sheet scaffold and lays a snackbar and an
 * animated selection bar over the bottom of the screen. ContactsPickerBottomSheet passes the
 * shared ui state and most callbacks to ContactsPickerScreen inside the sheet. It calls
 * onDismissRequest once the sheet settles at Hidden, and it turns selection-limit events from the
 * snackbar flow into localized messages. AnimatedSelectionBottomBar reads the same ui state to
 * decide whether the bar shows and what count it displays, sliding it in from below the navigation
 * bar. The overlay column takes its width from the measured sheet content, so the bar lines up
 * with the picker.
 */
package com.android.contactspicker.ui.components

import android.icu.text.MessageFormat
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.android.contactspicker.ContactsListState
import com.android.contactspicker.ContactsPreviewState
import com.android.contactspicker.ContactsPickerUiState
import com.android.contactspicker.R
import com.android.contactspicker.SearchState
import com.android.contactspicker.data.model.PickerUserState
import com.android.contactspicker.data.model.SelectionSource
import com.android.contactspicker.data.model.UserProfile
import com.android.contactspicker.shared.data.model.Contact
import com.android.contactspicker.ui.pickerscreen.ContactsPickerScreen
import com.android.contactspicker.ui.pickerscreen.SelectionBottomBar
import com.android.contactspicker.viewmodel.SnackbarEvent
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The default sheet state starts partially expanded with skipHiddenState set to false, so a
 * downward swipe can settle the sheet at Hidden, which the effect below turns into a dismissal.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun ContactsPickerBottomSheet(
    onDismissRequest: () -> Unit,
    uiState: State<ContactsPickerUiState>,
    userState: PickerUserState,
    snackbarEvents: Flow<SnackbarEvent>,
    onContactChecked: (Contact, SelectionSource) -> Unit,
    onEntrySelected: (contactId: Long, entryId: Long, SelectionSource) -> Unit,
    onClearSelection: () -> Unit,
    onPrivacyBannerClicked: () -> Unit,
    onPrivacyBannerOverflowMenuClicked: () -> Unit,
    onBackFromPrivacyDetails: () -> Unit,
    onClickDismissBanner: () -> Unit,
    onSelectUser: ((Int) -> Unit)?,
    onDone: () -> Unit,
    onSearchQueryChange: (String) -> Unit,
    onExitSearch: () -> Unit,
    onPreviewClicked: () -> Unit,
    onBackFromPreview: () -> Unit,
    onProfileClicked: (UserProfile) -> Unit,
    onDismissProfileBlockedDialog: () -> Unit,
    sheetState: SheetState = rememberStandardBottomSheetState(
        initialValue = SheetValue.PartiallyExpanded,
        skipHiddenState = false
    ),
) {
    val configuration = LocalConfiguration.current
    // The peek height is three quarters of the screen height, so on an 800dp tall screen the
    // partially expanded sheet is 600dp high.
    val bottomSheetHeight = configuration.screenHeightDp.dp * 0.75f

    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on both states, so a different sheetState from the caller builds a new scaffold state
    // instead of keeping one bound to the old sheet.
    val scaffoldState = remember(sheetState, snackbarHostState) {
        BottomSheetScaffoldState(
            bottomSheetState = sheetState,
            snackbarHostState = snackbarHostState
        )
    }
    // Selection-limit snackbars go to this second host, which sits in the overlay column below
    // rather than in the scaffold, so they appear directly above the selection bar.
    val snackHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    // The effect restarts each time the sheet settles at a new value, and only Hidden triggers a
    // dismissal; PartiallyExpanded and Expanded do nothing.
    LaunchedEffect(sheetState.currentValue) {
        if (sheetState.currentValue == SheetValue.Hidden) {
            onDismissRequest.invoke()
        }
    }

    // Each snackbar is launched in the composition scope rather than inside the collector, so
    // collectLatest receiving a newer event does not cancel one already showing. showSnackbar
    // suspends until its snackbar leaves, and the host shows queued messages one at a time.
    LaunchedEffect(snackbarEvents) {
        snackbarEvents.collectLatest { event ->
            when (event) {
                is SnackbarEvent.ShowSelectionLimitReached -> {
                    val pattern = context.getString(R.string.contacts_selection_limit_reached_message)
                    // ICU MessageFormat resolves named arguments from the map, so the pattern's
                    // count argument receives event.limit. A limit of 10 fills count with 10, and
                    // any plural selection in the pattern is chosen for the default locale.
                    val messageFormat = MessageFormat(pattern, Locale.getDefault())
                    val args = mapOf("count" to event.limit)

                    coroutineScope.launch {
                        snackHostState.showSnackbar(messageFormat.format(args))
                    }
                }
            }
        }
    }

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Held in pixels and subtracted from the column's y offset, so a value of 48f raises the
        // snackbar and bar by 48 pixels; at 0f they rest on the navigation bar inset.
        val controlsHeight = remember { mutableFloatStateOf(0f) }
        // Set in pixels by onSizeChanged on the sheet content and converted to dp for the overlay
        // width. It is 0 until the sheet is first measured, so the column has zero width before
        // then.
        val screenWidth = remember { mutableFloatStateOf(0f) }

        // The status bar and the vertical display cutout insets are padded out so the expanded
        // sheet stops below them.
        BottomSheetScaffold(
            modifier = Modifier
                .windowInsetsPadding(
                    WindowInsets.statusBars.union(WindowInsets.displayCutout.only(WindowInsetsSides.Vertical))
                ),
            scaffoldState = scaffoldState,
            sheetPeekHeight = bottomSheetHeight,
            sheetContainerColor = MaterialTheme.colorScheme.surfaceContainer,
            sheetContentColor = MaterialTheme.colorScheme.onSurface,
            sheetShadowElevation = 8.dp,
            sheetContent = {
                ContactsPickerScreen(
                    state = uiState,
                    userState = userState,
                    onContactChecked = onContactChecked,
                    onEntrySelected = onEntrySelected,
                    onPrivacyBannerClicked = onPrivacyBannerClicked,
                    onPrivacyBannerOverflowMenuClicked = onPrivacyBannerOverflowMenuClicked,
                    onBackFromPrivacyDetails = onBackFromPrivacyDetails,
                    onClickDismissBanner = onClickDismissBanner,
                    onSearchQueryChange = onSearchQueryChange,
                    onExitSearch = onExitSearch,
                    onBackFromPreview = onBackFromPreview,
                    onProfileClicked = onProfileClicked,
                    onDismissProfileBlockedDialog = onDismissProfileBlockedDialog,
                    modifier = Modifier.onSizeChanged { screenWidth.floatValue = it.width.toFloat() },
                )
            },
            content = ComposableSingletons.ContactsPickerBottomSheet.emptyContent,
        )

        // Snackbar and selection bar, pinned above the navigation bar and lifted by the sheet controls
        Column(
            modifier = Modifier
                .windowInsetsPadding(WindowInsets.navigationBars)
                .align(Alignment.BottomStart)
                .width(LocalDensity.current.run { screenWidth.floatValue.toDp() })
                .offset { IntOffset(x = 0, y = -controlsHeight.floatValue.roundToInt()) },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Declared before the bar in the column, so the snackbar stacks above the selection
            // bar and moves up with it.
            SnackbarHost(
                hostState = snackHostState,
                snackbar = ComposableSingletons.ContactsPickerBottomSheet.pillSnackbar,
            )
            AnimatedSelectionBottomBar(
                uiState = uiState,
                onDone = onDone,
                onPreview = onPreviewClicked,
                onClearSelection = onClearSelection,
                onBack = onBackFromPreview
            )
        }
    }
}

/**
 * The bar shows when a list or search Success state has at least one selected contact, or when
 * preview mode has any selection. Every other state hides it.
 */
@Composable
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
fun AnimatedSelectionBottomBar(
    uiState: State<ContactsPickerUiState>,
    onDone: () -> Unit,
    onPreview: () -> Unit,
    onClearSelection: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    val contactsUiState: ContactsPickerUiState = uiState.value
    val isPreviewMode = contactsUiState is ContactsPreviewState
    // Bottom navigation inset in pixels, added to each slide offset. The parent column is already
    // padded above the navigation bar, so sliding by the bar's height alone would leave it resting
    // over the navigation bar. For a 64px bar and a 48px inset, the bar enters from 112px below
    // its place.
    val bottomInsets = WindowInsets.navigationBars.getBottom(LocalDensity.current)
    val motionScheme = MaterialTheme.motionScheme

    // The else branch reads selectedContacts only when preview mode is true, because && skips the
    // read for every other state.
    val isVisible = when (contactsUiState) {
        is ContactsListState.Success -> contactsUiState.selectedContacts.isNotEmpty()
        is SearchState.Success -> contactsUiState.selectedContacts.isNotEmpty()
        else -> isPreviewMode && contactsUiState.selectedContacts.isNotEmpty()
    }

    // Enter and exit share one spatial spring from the theme's motion scheme, so the bar moves the
    // same way in both directions.
    val springSpec = motionScheme.defaultSpatialSpec<IntOffset>()

    // The count falls back to 0 for other states. Content recomposes with the new state during the
    // exit slide, so leaving these states can show 0 while the bar slides away.
    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier
            .padding(horizontal = 16.dp),
        enter = slideInVertically(
            initialOffsetY = { it + bottomInsets },
            animationSpec = springSpec
        ),
        exit = slideOutVertically(
            targetOffsetY = { it + bottomInsets },
            animationSpec = springSpec
        ),
        content = {
            SelectionBottomBar(
                selectedCount = when (contactsUiState) {
                    is ContactsListState.Success -> contactsUiState.selectedContacts.size
                    is SearchState.Success -> contactsUiState.selectedContacts.size
                    is ContactsPreviewState -> contactsUiState.selectedContacts.size
                    else -> 0
                },
                isPreview = isPreviewMode,
                onClearSelection = onClearSelection,
                onPreview = onPreview,
                onDone = onDone,
                onBack = onBack,
            )
        }
    )
}
