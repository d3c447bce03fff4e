/*
 * Collects the selection handler's selectedContacts flow into a SelectionCollector. It throws if
 * selectionHandler is null.
 */
package com.android.contactspicker.viewmodel

import kotlin.requireNotNull

suspend fun ContactsPickerViewModel.startObservingSelection(): Unit =
    requireNotNull(value = selectionHandler).selectedContacts.collect(
        collector = SelectionCollector(outer = this)
    )
