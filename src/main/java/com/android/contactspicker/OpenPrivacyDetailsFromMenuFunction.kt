/*
 * Marks in the logging data, when present, that privacy details were opened from the overflow
 * menu, then calls navigateToPrivacyDetails on the bound view model.
 */
package com.android.contactspicker

import com.android.contactspicker.viewmodel.ContactsPickerViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class OpenPrivacyDetailsFromMenuFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    override fun invoke() {
        val viewModel = this.receiver as ContactsPickerViewModel
        viewModel.contactsPickerLogger.loggingData?.privacyDetailsOverflowMenuOpened = true
        viewModel.navigateToPrivacyDetails()
    }
}
