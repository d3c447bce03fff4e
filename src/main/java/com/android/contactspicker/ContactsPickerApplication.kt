package com.android.contactspicker

import dagger.hilt.android.HiltAndroidApp

/** The picker's application: it holds the singleton component of the Hilt graph. */
@HiltAndroidApp(android.app.Application::class)
class ContactsPickerApplication : Hilt_ContactsPickerApplication()
