/*
 * Opens privacy details from the banner as a callable bound to a ContactsPickerViewModel. Before
 * navigating, it marks the banner as opened in the logging data when that data exists.
 */
package com.android.contactspicker

import com.android.contactspicker.viewmodel.ContactsPickerViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class PrivacyDetailsBannerAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {

    override fun invoke(): Any? {
        val viewModel = receiver as ContactsPickerViewModel
        viewModel.contactsPickerLogger.loggingData?.privacyDetailsBannerOpened = true
        viewModel.navigateToPrivacyDetails()
        return Unit
    }
}
