package com.android.contactspicker.data.repository.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.channels.ProducerScope

/** Signals each profile added, removed, available or unavailable broadcast to [scope]. */
class ProfileChangeReceiver(private val scope: ProducerScope<*>) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // onReceive cannot suspend; a failed send, such as after the channel closes, is ignored.
        @Suppress("UNCHECKED_CAST")
        (scope as ProducerScope<Unit>).trySend(Unit)
    }
}
