/*
 * Sends one Unit to the given collector. An AvailableUsersCollector passed here responds by
 * rebuilding the profile map and forwarding it downstream.
 */
package com.android.contactspicker.data.repository

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a signal to trigger a refresh of the available user profiles.
 *
 * This function acts as an event trigger, sending a [Unit] signal. Collectors listening
 * to this flow respond by re-evaluating the current list of available users.
 *
 * @param collector The [FlowCollector] that will receive the signal to refresh.
 */
suspend fun emitAvailableUsersSignal(collector: FlowCollector<Unit>) {
    collector.emit(Unit)
}
