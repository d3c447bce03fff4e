package com.android.contactspicker.logging

import android.util.Log

/**
 * Collects what happened in one picker session and logs how the session ended. The codes come
 * from [ContactsPickerLoggerImplKt].
 */
class ContactsPickerLoggerImpl {
    /** What the user did in the session; null once the session has been logged. */
    var loggingData: LoggingData? = LoggingData()

    /** Flags set by the view model while the session runs. */
    data class LoggingData(
        var previewOpened: Boolean = false,
        var privacyBannerDismissed: Boolean = false,
        var privacyDetailsBannerOpened: Boolean = false,
        var privacyDetailsOverflowMenuOpened: Boolean = false,
    )

    /**
     * Logs the end of the session with [pickerResult] (1 for a result, 2 for cancelled) and what
     * led to it, then clears [loggingData] so a session is logged once.
     */
    fun logSessionFinishedInternal(
        pickerResult: Int,
        selectedContactCount: Int = 0,
        hasSelectionFromFavorites: Boolean = false,
        hasSelectionFromSearch: Boolean = false,
    ) {
        val data = loggingData ?: return
        Log.i(
            TAG,
            "session finished: result=$pickerResult, selected=$selectedContactCount, " +
                "fromFavorites=$hasSelectionFromFavorites, fromSearch=$hasSelectionFromSearch, $data",
        )
        loggingData = null
    }

    /** Logs a session that ended with [error]. */
    fun logContactsPickerSessionFailed(error: ContactsPickerRuntimeError) {
        Log.e(TAG, "session failed: error=${ContactsPickerLoggerImplKt.toLoggingEnumValue(error)} ($error)")
        loggingData = null
    }

    private companion object {
        const val TAG = "ContactsPickerLogger"
    }
}
