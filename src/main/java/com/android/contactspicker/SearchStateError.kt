/*
 * A SearchState carrying only an error message string.
 */
package com.android.contactspicker

data class Error(val message: String) : SearchState
