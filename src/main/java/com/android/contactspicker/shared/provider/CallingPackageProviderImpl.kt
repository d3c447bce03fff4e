package com.android.contactspicker.shared.provider

import android.app.Activity

/** Gives the picker the activity whose caller (package and uid) it serves. */
class CallingPackageProviderImpl(val activity: Activity)
