/*
 * Empties the selection of the bound view model's selectionHandler, which must be non-null or
 * checkNotNull throws.
 */
package com.android.contactspicker

import androidx.collection.MutableLongObjectMap
import com.android.contactspicker.viewmodel.ContactsPickerViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class ClearSelectionFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    override fun invoke() {
        val handler = checkNotNull((this.receiver as ContactsPickerViewModel).selectionHandler)
        // A fresh empty map replaces the current value, and the recorded sources are cleared to
        // match.
        handler._selectedContacts.value = MutableLongObjectMap<Set<Long>>()
        handler.selectionSources.clear()
    }
}
