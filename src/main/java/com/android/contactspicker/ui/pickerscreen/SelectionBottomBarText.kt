package com.android.contactspicker.ui.pickerscreen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.android.contactspicker.R

/** Shared text contents for the selection bottom bar and its tooltip; [kind] selects which one is drawn. */
public class SelectionBottomBarText(val kind: Byte) {

    @Composable
    operator fun invoke(scope: Any) {
        // Kinds other than 0 and 1 show the platform OK string.
        when (kind.toInt()) {
            0 -> Text(stringResource(R.string.selection_bottom_bar_back_button_label))
            // Kind 1 shows the more-options content description as visible text.
            1 -> Text(stringResource(R.string.contacts_picker_top_bar_more_options_content_description))
            else -> Text(stringResource(android.R.string.ok))
        }
    }
}
