package com.android.contactspicker.viewmodel

import android.content.Intent

/** How the picker session ends for the calling app. */
sealed interface PickerResultEvent {
    /** Returns [intent] to the caller with RESULT_OK. */
    data class SetResultAndFinish(val intent: Intent) : PickerResultEvent

    /** Returns RESULT_CANCELED to the caller. */
    data object CancelAndFinish : PickerResultEvent
}
