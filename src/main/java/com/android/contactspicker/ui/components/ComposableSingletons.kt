package com.android.contactspicker.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletons {

  /**
   * Each value is one shared instance. The snackbar takes its colours from the MaterialTheme
   * around it where it is drawn. Surface arguments are positional: modifier, shape, colour,
   * content colour, tonal elevation, shadow elevation.
   */
  object ContactsPickerBottomSheet {

    // Content that draws nothing.
    @JvmField
    val emptyContent: @Composable (PaddingValues) -> Unit =
      { _: PaddingValues -> }

    // Pill-shaped snackbar shown above the bottom edge.
    @JvmField
    val pillSnackbar: @Composable (SnackbarData) -> Unit =
      { snackbarData: SnackbarData ->
        val shape = CircleShape
        val inverseSurface = MaterialTheme.colorScheme.inverseSurface
        val inverseOnSurface = MaterialTheme.colorScheme.inverseOnSurface
        val modifier = Modifier.padding(bottom = 8.dp)
        Surface(
          modifier,
          shape,
          inverseSurface,
          inverseOnSurface,
          0.dp,
          4.dp,
        ) {
          // Only the message is drawn. No action label or dismiss control from snackbarData is
          // shown.
          Text(text = snackbarData.visuals.message)
        }
      }
  }
}
