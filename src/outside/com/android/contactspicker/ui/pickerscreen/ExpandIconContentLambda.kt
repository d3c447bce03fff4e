/*
 * Draws the expand arrow rotated by expandIconState's current value, or keeps the previous output
 * through skipToGroupEnd when shouldExecute allows skipping.
 */
package com.android.contactspicker.ui.pickerscreen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

internal class ExpandIconContentLambda(private val expandIconState: State<Float>) :
    Function2<Any?, Any?, Unit> {

    override fun invoke(composer: Any?, changed: Any?) {
        composer as Composer
        changed as Int
        if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
            // Reading the State inside graphicsLayer lets each angle change update only the layer;
            // the null contentDescription keeps the icon from being announced.
            Icon(
                imageVector = Icons.Filled.KeyboardArrowDown,
                contentDescription = null,
                modifier = Modifier.graphicsLayer { this.rotationZ = expandIconState.value },
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
