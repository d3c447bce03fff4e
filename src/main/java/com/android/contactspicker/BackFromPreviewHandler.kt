/*
 * Forwards a back action from the preview screen to the view model.
 */
package com.android.contactspicker

import com.android.contactspicker.viewmodel.ContactsPickerViewModel

private class BackFromPreviewHandler(private val viewModel: ContactsPickerViewModel) : () -> Unit {
  override fun invoke() {
    viewModel.onBackFromPreview()
  }
}
