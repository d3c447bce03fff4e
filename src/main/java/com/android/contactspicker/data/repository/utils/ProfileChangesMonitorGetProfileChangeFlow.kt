package com.android.contactspicker.data.repository.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.UserHandle

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** Signals each profile added, removed, available or unavailable broadcast while collected. */
fun ProfileChangesMonitor.getProfileChangeFlow(): Flow<Unit> =
    callbackFlow { with(ProfileChangeFlowBlock(this@getProfileChangeFlow)) { awaitProfileChanges() } }

/**
 * Registers a broadcast receiver for profile changes of all users, forwards the received
 * intents to [scope] and unregisters the receiver once the producer is closed.
 */
private suspend fun ProfileChangesMonitor.profileChangeProducer(scope: ProducerScope<Intent>) {
    val profileChangeReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // onReceive cannot suspend, so trySend is used; a failed send, such as after the
                // channel closes, is ignored.
                scope.trySend(intent)
            }
        }
    val filter =
        IntentFilter().apply {
            addAction(Intent.ACTION_PROFILE_ADDED)
            addAction(Intent.ACTION_PROFILE_REMOVED)
            addAction(Intent.ACTION_PROFILE_AVAILABLE)
            addAction(Intent.ACTION_PROFILE_UNAVAILABLE)
        }

    // Listen for the profile changes of every user, not only the current one.
    context.registerReceiverAsUser(
        profileChangeReceiver,
        UserHandle.ALL,
        filter,
        /*broadcastPermission=*/ null,
        /*scheduler=*/ null,
        Context.RECEIVER_NOT_EXPORTED,
    )
    // Suspends until the channel is closed or cancelled, keeping the receiver registered for
    // exactly that span; unregistering here keeps the receiver from outliving the producer.
    scope.awaitClose { context.unregisterReceiver(profileChangeReceiver) }
}
