package com.android.contactspicker.data.repository

import android.os.UserManager
import com.android.contactspicker.data.repository.utils.ProfileChangesMonitor
import com.android.contactspicker.data.repository.utils.UserProfileFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The flow completes after one emission, so collectors load users once.
 */
class UserRepository {
    lateinit var userManager: UserManager
    lateinit var userProfileFactory: UserProfileFactory
    lateinit var profileChangesMonitor: ProfileChangesMonitor

    /** Emits a single [Unit] to trigger loading of the available users. */
    fun getAvailableUsersFlow(): Flow<Unit> = flow { emit(Unit) }
}
