/*
 * Waits 300 ms to debounce, then runs performSearch with the query.
 */
package com.android.contactspicker.viewmodel

import kotlinx.coroutines.delay

suspend fun ContactsPickerViewModel.searchWithDelay(query: String): Unit {
    // Debounce before running the search.
    delay(300L)
    performSearch(query)
    return
}
