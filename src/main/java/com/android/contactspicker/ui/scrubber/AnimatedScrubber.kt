/*
 * Shows a scrubber only while its list is scrolling or the scrubber is being dragged, and hides it
 * after a pause. Interaction combines the LazyListState scroll flag with ScrubberState.isDragging,
 * a LaunchedEffect keyed on that flag sets a local visibility flag, and AnimatedVisibility slides
 * the Scrubber in and out from the end edge for the current layout direction.
 */
package com.android.contactspicker.ui.scrubber

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import com.android.contactspicker.shared.ui.scrubber.ScrubberState
import kotlinx.coroutines.delay

@Composable
fun AnimatedScrubber(
    state: ScrubberState,
    listState: LazyListState,
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // local visibility state, hidden by default
    var isVisible by remember { mutableStateOf(false) }
    // Recomputed on every recomposition; true when either the list scroll or the scrubber drag is
    // active.
    val isInteracting = listState.isScrollInProgress || state.isDragging

    // show while interacting; hide 3 seconds after interaction stops
    LaunchedEffect(isInteracting) {
        if (isInteracting) {
            isVisible = true
        } else {
            // The effect is keyed on isInteracting, so interaction that resumes within 3000 ms
            // cancels this coroutine during the delay and the hide never runs; for example, if
            // scrolling stops at 0 s and restarts at 2 s, the scrubber stays visible.
            delay(3000)
            isVisible = false
        }
    }

    val layoutDirection = LocalLayoutDirection.current
    val motionScheme = MaterialTheme.motionScheme
    
    // Motion spec shared by the enter and exit transitions
    val spec = motionScheme.fastEffectsSpec<IntOffset>()
    
    // Slide from the end edge: positive offset in LTR, negative in RTL
    val enterOffset = remember(layoutDirection) {
        { fullWidth: Int -> if (layoutDirection == LayoutDirection.Ltr) fullWidth else -fullWidth }
    }
    
    // Uses the same mapping as enterOffset, so the scrubber leaves toward the edge it came from.
    val exitOffset = remember(layoutDirection) {
        { fullWidth: Int -> if (layoutDirection == LayoutDirection.Ltr) fullWidth else -fullWidth }
    }

    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier,
        enter = slideInHorizontally(
            animationSpec = spec,
            initialOffsetX = enterOffset
        ),
        exit = slideOutHorizontally(
            animationSpec = spec,
            targetOffsetX = exitOffset
        )
    ) {
        // The caller's modifier is already applied to AnimatedVisibility, so the Scrubber gets a
        // plain Modifier.
        Scrubber(
            state = state,
            modifier = Modifier,
            content = { Column(content = content) }
        )
    }
}
