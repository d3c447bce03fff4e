package com.android.contactspicker.shared.ui.scrubber

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import kotlinx.coroutines.delay

/**
 * Wrapper around [Scrubber] that applies entrance/exit animations and
 * auto-hides after 3 seconds of inactivity.
 *
 * @param state             [ScrubberState] whose dragging flag keeps the scrubber shown.
 * @param listState         [LazyListState] used to detect scroll activity.
 * @param modifier          Placed on the outer animation container.
 * @param sectionItemTypography Optional composable content forwarded to [Scrubber].
 */
@Composable
fun AnimatedScrubber(
    state: ScrubberState,
    listState: LazyListState,
    modifier: Modifier,
    sectionItemTypography: @Composable (() -> Unit)?
) {
    // Drives entrance/exit; retained true for 3 s after any interaction ends.
    val isScrubberHeld = remember { mutableStateOf(false) }
    // Either scrolling the list or dragging the scrubber counts as interaction.
    val isInteracting = listState.isScrollInProgress || state.isDragging

    // The effect restarts whenever isInteracting changes. A new interaction within 3 s cancels the
    // pending delay, so the scrubber is never hidden mid-use.
    LaunchedEffect(isInteracting) {
        if (isInteracting) {
            isScrubberHeld.value = true
        } else {
            delay(3000)
            isScrubberHeld.value = false
        }
    }

    // Any direction other than Ltr is treated as RTL.
    val isRtl = LocalLayoutDirection.current != LayoutDirection.Ltr
    val motionScheme = MaterialTheme.motionScheme
    val spec = motionScheme.fastEffectsSpec<IntOffset>()

    // Slides in from and out to the trailing edge: a positive offset (right) in LTR, negative
    // (left) in RTL.
    AnimatedVisibility(
        visible = isScrubberHeld.value,
        modifier = modifier,
        enter = slideInHorizontally(
            animationSpec = spec,
            initialOffsetX = { fullWidth -> if (isRtl) -fullWidth else fullWidth }
        ),
        exit = slideOutHorizontally(
            animationSpec = spec,
            targetOffsetX = { fullWidth -> if (isRtl) -fullWidth else fullWidth }
        )
    ) {
        Scrubber(
            state,
            Modifier,
            sectionItemTypography ?: {}
        )
    }
}
