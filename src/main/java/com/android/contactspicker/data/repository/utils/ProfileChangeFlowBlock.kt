/*
 * Registers a receiver for profile added, removed, available and unavailable broadcasts across all
 * users, bound to the calling producer scope. It then suspends until that producer closes, when an
 * UnregisterProfileReceiverAction built from the same monitor and receiver removes the
 * registration.
 */
package com.android.contactspicker.data.repository.utils

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.UserHandle
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ProfileChangeFlowBlock(private val monitor: ProfileChangesMonitor) {
    suspend fun ProducerScope<*>.awaitProfileChanges() {
        val receiver = ProfileChangeReceiver(this)

        val filter =
            IntentFilter().apply {
                addAction(Intent.ACTION_PROFILE_ADDED)
                addAction(Intent.ACTION_PROFILE_REMOVED)
                addAction(Intent.ACTION_PROFILE_AVAILABLE)
                addAction(Intent.ACTION_PROFILE_UNAVAILABLE)
            }

        // Null permission and scheduler mean no sender permission is required and delivery uses
        // the main thread.
        monitor.context.registerReceiverAsUser(
            receiver,
            UserHandle.ALL,
            filter,
            null,
            null,
            Context.RECEIVER_NOT_EXPORTED,
        )

        // Without awaitClose the receiver would stay registered after the flow stops.
        awaitClose(
            UnregisterProfileReceiverAction().apply {
                this.monitor = this@ProfileChangeFlowBlock.monitor
                this.receiver = receiver
            }
        )
    }
}
