/*
 * Unregisters the held receiver from the monitor's context; set both properties before invoking.
 */
package com.android.contactspicker.data.repository.utils

class UnregisterProfileReceiverAction : () -> Unit {
    lateinit var monitor: ProfileChangesMonitor
    lateinit var receiver: ProfileChangeReceiver
    override fun invoke() {
        monitor.context.unregisterReceiver(receiver)
    }
}
