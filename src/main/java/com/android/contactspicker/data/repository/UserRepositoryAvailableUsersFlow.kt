package com.android.contactspicker.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The flow completes after one emission, so collectors load users once.
 */
internal class UserRepository {

    /** Emits a single [Unit] to trigger loading of the available users. */
    fun getAvailableUsersFlow(): Flow<Unit> = flow { emit(Unit) }
}
