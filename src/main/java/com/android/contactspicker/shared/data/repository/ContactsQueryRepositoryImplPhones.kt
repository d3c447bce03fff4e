@file:JvmName("ContactsQueryRepositoryImplPhones")

package com.android.contactspicker.shared.data.repository

import com.android.contactspicker.shared.data.model.PhoneEntry

/** Kotlin form of [ContactsQueryRepositoryImplKt.distinctByPhoneNumber]. */
@Suppress("UNCHECKED_CAST")
fun List<PhoneEntry>.distinctByPhoneNumber(regionCode: String): List<PhoneEntry> =
    ContactsQueryRepositoryImplKt.distinctByPhoneNumber(this, regionCode) as List<PhoneEntry>
