/*
 * Draws the down-arrow for the expand toggle without a content description, so accessibility
 * services treat it as decorative. The rotation State goes to ContactItemPropertySetter inside
 * graphicsLayer and is remembered, so that setter is rebuilt only when the State object changes.
 */
package com.android.contactspicker.ui.pickerscreen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

class ExpandArrowIcon(
  private val rotation: State<Float>,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    Icon(
      imageVector = Icons.Filled.KeyboardArrowDown,
      contentDescription = null,
      modifier =
        Modifier.graphicsLayer(
          remember(rotation) {
            ContactItemPropertySetter(1, rotation)
          }
        ),
    )
  }
}
