/*
 * Draws a vertical scrubber by placing the list content and a drag handle side by side in a Row,
 * then sliding that whole Row up and down the container according to the state's vertical offset
 * fraction. Vertical drags on the handle go through a DraggableState into onDelta, which turns
 * pixel deltas into a fraction change and writes it back with updateFraction. The measure policy
 * records the container height that onDelta reads, so drags have no effect until the first measure
 * pass. Starting and stopping a drag toggles the state's isDragging flag.
 */
package com.android.contactspicker.shared.ui.scrubber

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
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.android.contactspicker.R
import kotlinx.coroutines.CoroutineScope
import kotlin.math.roundToInt

@Composable
fun Handle(
    dragState: DraggableState,
    scrubberState: ScrubberState,
) {
    // Remembered per scrubberState so the draggable modifier keeps the same lambdas across
    // recompositions; isDragging stays true until onDragStopped resets it.
    val onDragStarted: suspend CoroutineScope.(Offset) -> Unit =
        remember(scrubberState) { { scrubberState.isDragging = true } }

    val onDragStopped: suspend CoroutineScope.(Float) -> Unit =
        remember(scrubberState) { { scrubberState.isDragging = false } }

    // The 70dp height matches handleMinHeight in Scrubber, which onDelta subtracts from the
    // container height to get the travel range, so the two must change together.
    Box(
        modifier =
            Modifier
                .size(width = 55.dp, height = 70.dp)
                .testTag("scrubber_handle")
                .draggable(
                    state = dragState,
                    orientation = Orientation.Vertical,
                    onDragStarted = onDragStarted,
                    onDragStopped = onDragStopped,
                ),
        contentAlignment = Alignment.Center,
    ) {
        // Only the background icon carries the content description; the arrow icon drawn over it
        // passes null, so it is treated as decorative.
        Icon(
            painter = painterResource(R.drawable.ic_scrubber_handle_background),
            contentDescription = stringResource(R.string.scrubber_handle_content_description),
            modifier = Modifier.matchParentSize(),
            tint = MaterialTheme.colorScheme.surfaceContainerLowest,
        )

        Icon(
            painter = painterResource(R.drawable.ic_scrubber_handle_arrows),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }
}

/**
 * A vertical scrubber component that allows for quick navigation through a list of content. It
 * consists of a draggable handle and a content slot for the scrollable list.
 *
 * @param state The [ScrubberState] that holds the state of the scrubber, and vertical offset
 * fraction.
 * @param modifier The [Modifier] to be applied to the scrubber.
 * @param content The composable content to be displayed in the scrubber's content area. This is
 *   typically a list of items that can be navigated through using the scrubber.
 */
@Composable
fun Scrubber(
    state: ScrubberState,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Written by the measure policy on each measure pass and read by onDelta; it stays 0 until the
    // first measure.
    var containerHeightPx by remember { mutableIntStateOf(value = 0) }
    val handleMinHeight = 70.dp
    val handleMinHeightPx = with(LocalDensity.current) { handleMinHeight.toPx() }

    val onDelta =
        remember(handleMinHeightPx, state) {
            { delta: Float ->
                if (containerHeightPx > 0) {
                    // Example: a 1000px container and a 210px handle (70dp at density 3) give a
                    // 790px range, so a 79px drag changes the fraction by 0.1.
                    val scrollableRangePx = containerHeightPx - handleMinHeightPx
                    // Skips the update when the container is no taller than the handle, which
                    // avoids dividing by zero or a negative range.
                    if (scrollableRangePx > 0) {
                        state.updateFraction(state.verticalOffsetFraction + delta / scrollableRangePx, true)
                    }
                }
            }
        }
    // The DraggableState is created only once, so it calls through this holder to reach the latest
    // onDelta when density or state change.
    val updatedOnDelta = rememberUpdatedState(onDelta)
    val dragState = remember { DraggableState { delta -> updatedOnDelta.value(delta) } }

    val measurePolicy =
        remember(state) {
            MeasurePolicy { measurables, constraints ->
                if (measurables.size != 1) {
                    error("Scrubber Layout must have exactly one child.")
                }

                // Dropping the minimums lets the Row take its natural size instead of being
                // stretched to fill the container.
                val placeable =
                    measurables[0].measure(
                        constraints.copy(
                            minWidth = 0,
                            minHeight = 0,
                        ),
                    )
                containerHeightPx = constraints.maxHeight

                val width = placeable.width
                val height = placeable.height

                val scrollableHeight = containerHeightPx - height
                // Example: a fraction of 0.5 with a 1000px container and a 210px Row gives y =
                // 395; coerceIn clamps fractions below 0 or above 1 to the top or bottom.
                val y = (state.verticalOffsetFraction * scrollableHeight).roundToInt()
                val yCoerced = y.coerceIn(0, scrollableHeight)

                // The layout takes the full max height so the Row can be placed anywhere along it,
                // while its width follows the Row.
                layout(width, constraints.maxHeight) { placeable.placeRelative(x = 0, y = yCoerced) }
            }
        }

    Layout(
        modifier = modifier,
        content = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                content()
                // Placed after content, so the handle sits at the Row's end side, 8dp from the
                // list.
                Handle(
                    dragState = dragState,
                    scrubberState = state,
                )
            }
        },
        measurePolicy = measurePolicy,
    )
}
