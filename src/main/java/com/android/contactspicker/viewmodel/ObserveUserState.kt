/*
 * Subscribes the view model to the user-state flow for the calling package and user, passing every
 * emitted state to a UserStateCollector.
 */
package com.android.contactspicker.viewmodel

import android.os.UserHandle

import com.android.contactspicker.config.ContactsPickerRequestConfig

internal suspend fun ContactsPickerViewModel.observeUserState(config: ContactsPickerRequestConfig) {
    val profileHandler = profileSelectionHandler.get()

    profileHandler
        .getUserStateFlow(callingPackageName, UserHandle.getUserId(callingAppUid))
        .collect(UserStateCollector(config, this))
}
