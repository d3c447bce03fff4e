/*
 * A vertical scrubber that slides a row, made of the caller's content and a drag handle, along the
 * full height of its container. Dragging the handle changes the shared ScrubberState's
 * verticalOffsetFraction, and the custom measure policy reads that fraction to set the row's y
 * position. The measure pass writes containerHeightPx and the drag callback reads it, so drags
 * before the first measure move nothing. The handle also sets isDragging while a drag is in
 * progress.
 */
package com.android.contactspicker.ui.scrubber

import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.android.contactspicker.shared.ui.scrubber.ScrubberState
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import com.android.contactspicker.R
import kotlin.math.roundToInt

/**
 * The 70.dp height here matches the handle height Scrubber uses to work out the drag track, so the
 * two must change together.
 */
@Composable
fun Handle(dragState: DraggableState, scrubberState: ScrubberState) {
    Box(
        modifier = Modifier
            .size(55.dp, 70.dp)
            .testTag("scrubber_handle")
            .draggable(
                state = dragState,
                orientation = Orientation.Vertical,
                onDragStarted = { scrubberState.isDragging = true },
                onDragStopped = { scrubberState.isDragging = false },
            ),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_scrubber_handle_background),
            contentDescription = stringResource(id = R.string.scrubber_handle_content_description),
            modifier = Modifier.matchParentSize(),
            tint = MaterialTheme.colorScheme.surfaceContainerLowest,
        )

        // Only the background icon has a content description, so the arrows layer describes
        // nothing on its own.
        Icon(
            painter = painterResource(id = R.drawable.ic_scrubber_handle_arrows),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }
}

@Composable
fun Scrubber(
    state: ScrubberState,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // This stays 0 until the first measure, which makes the track height negative and leaves drags
    // ignored.
    var containerHeightPx by remember { mutableIntStateOf(0) }
    val handleHeightPx = with(LocalDensity.current) { 70.dp.toPx() }

    // Converts a vertical drag delta into a change of the handle's offset fraction.
    val onDragDelta = remember(handleHeightPx, state) {
        { delta: Float ->
            val trackHeightPx = containerHeightPx - handleHeightPx
            // Example: a 1070 px container and a 70 px handle give a 1000 px track, so a 50 px
            // drag adds 0.05, and 0.98 plus 0.05 is clamped to 1.
            if (trackHeightPx > 0f) {
                state.verticalOffsetFraction =
                    (state.verticalOffsetFraction + delta / trackHeightPx).coerceIn(0f, 1f)
            }
        }
    }
    val currentOnDragDelta by rememberUpdatedState(onDragDelta)

    // The drag state is created once and calls through the updated-state reference, so it always
    // uses the latest onDragDelta without being rebuilt.
    val dragState = remember {
        DraggableState { delta -> currentOnDragDelta(delta) }
    }

    val layoutPolicy = remember(state) {
        object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints,
            ): MeasureResult {
                // The Row below is always the single child, so this check fails only if the
                // content lambda changes.
                check(measurables.size == 1) { "Scrubber Layout must have exactly one child." }

                // Minimum bounds are dropped so the row can be shorter than the container, leaving
                // space to slide in.
                val contentPlaceable = measurables.first().measure(
                    constraints.copy(minWidth = 0, minHeight = 0),
                )

                containerHeightPx = constraints.maxHeight
                val overflowHeight = containerHeightPx - contentPlaceable.height
                // Example: a maxHeight of 1000 and a row height of 200 leave 800 px, so a fraction
                // of 0.25 places the row at y = 200.
                val yBiasOffset =
                    (state.verticalOffsetFraction * overflowHeight).roundToInt().coerceIn(0, overflowHeight)

                // The layout is as wide as the row and as tall as the maximum height.
                return layout(contentPlaceable.width, constraints.maxHeight) {
                    contentPlaceable.placeRelative(x = 0, y = yBiasOffset)
                }
            }
        }
    }

    Layout(
        modifier = modifier,
        measurePolicy = layoutPolicy,
        content = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                content()

                Handle(
                    dragState = dragState,
                    scrubberState = state,
                )
            }
        },
    )
}
