/*
 * Invoking this function object calls onBackFromPreview on the wrapped view model and does nothing
 * else.
 */
package com.android.contactspicker

import com.android.contactspicker.viewmodel.ContactsPickerViewModel

private class BackFromPreviewAction(private val receiver: ContactsPickerViewModel) : () -> Unit {
    override fun invoke() {
        receiver.onBackFromPreview()
    }
}
