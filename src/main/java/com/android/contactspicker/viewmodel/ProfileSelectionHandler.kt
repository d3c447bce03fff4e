package com.android.contactspicker.viewmodel

import com.android.contactspicker.data.model.PickerUserState
import com.android.contactspicker.data.model.UserProfile
import com.android.contactspicker.data.repository.AvailableUsersCollector
import com.android.contactspicker.data.repository.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

/** Tracks the profile whose contacts the picker shows among the profiles the user may switch to. */
internal class ProfileSelectionHandler {
    lateinit var userRepository: UserRepository

    /** The profile the user switched to; null until the user switches. */
    lateinit var _selectedUserId: MutableStateFlow<Int?>

    fun getUserStateFlow(callingPackageName: String?, userId: Int): Flow<PickerUserState> =
        flow<Map<Int, UserProfile>> {
            userRepository
                .getAvailableUsersFlow()
                .collect(AvailableUsersCollector(callingPackageName, this, userRepository))
        }
            .combine(_selectedUserId) { users, selectedUserId ->
                PickerUserState.Success(users, selectedUserId ?: userId, null)
            }
}
