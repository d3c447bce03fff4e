package com.android.contactspicker

import com.android.contactspicker.viewmodel.ContactsViewModel

/**
 * Delegates to the view model and holds no state of its own.
 */
private class BackFromPreviewHandler(private val viewModel: ContactsViewModel) : () -> Unit {
  override fun invoke() {
    viewModel.onBackFromPreview()
  }
}
