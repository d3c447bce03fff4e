package com.android.contactspicker.data.repository

import android.os.UserManager
import com.android.contactspicker.data.repository.utils.ProfileChangesMonitor
import com.android.contactspicker.data.repository.utils.UserProfileFactory
import com.android.contactspicker.data.repository.utils.getProfileChangeFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart

/**
 * Collectors load users once, then again on each profile change.
 */
class UserRepository {
    lateinit var userManager: UserManager
    lateinit var userProfileFactory: UserProfileFactory
    lateinit var profileChangesMonitor: ProfileChangesMonitor

    /** Emits a [Unit] to trigger loading of the available users, then one per profile change. */
    fun getAvailableUsersFlow(): Flow<Unit> = profileChangesMonitor.getProfileChangeFlow().onStart { emit(Unit) }
}
