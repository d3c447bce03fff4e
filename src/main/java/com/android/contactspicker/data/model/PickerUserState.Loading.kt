/*
 * Singleton PickerUserState variant carrying no data, so one shared instance suffices.
 */
package com.android.contactspicker.data.model

internal data object Loading : PickerUserState
