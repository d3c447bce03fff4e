package com.android.contactspicker

/** What the picker screen shows: the contacts list, a search, the preview or privacy details. */
interface ContactsPickerUiState
