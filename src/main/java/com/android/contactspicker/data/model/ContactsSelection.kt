@file:JvmName("ContactsSelection")

package com.android.contactspicker.data.model

import androidx.collection.MutableLongObjectMap

/** Kotlin form of [ContactsSelectionKt.totalElementCount]: the number of ids in all the sets. */
fun MutableLongObjectMap<Set<Long>>.totalElementCount(): Int = ContactsSelectionKt.totalElementCount(this)
