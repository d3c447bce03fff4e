/*
 * Builds a ContactsEditorViewModel from one value taken from each of four providers held in
 * fields, which must all be assigned before get() is called.
 */
package com.android.contactspicker.editor.viewmodel

import com.android.contactspicker.editor.avatar.AvatarImageProcessor
import com.android.contactspicker.editor.phone.PhoneNumberCountryCodesImpl
import com.android.contactspicker.shared.data.repository.ContactsEditorRepositoryImpl_Factory
import com.android.contactspicker.shared.data.repository.ContactsQueryRepositoryImpl_Factory
import dagger.internal.DoubleCheck
import dagger.internal.Provider

public class ContactsEditorViewModel_Factory : Provider<ContactsEditorViewModel> {
  lateinit var editorRepositoryProvider: ContactsEditorRepositoryImpl_Factory

  lateinit var queryRepositoryProvider: ContactsQueryRepositoryImpl_Factory

  lateinit var countryCodesProvider: DoubleCheck<PhoneNumberCountryCodesImpl>

  lateinit var photoStagerProvider: DoubleCheck<AvatarImageProcessor>

  /**
   * Each call constructs a new view model; an unassigned field throws
   * UninitializedPropertyAccessException here, and the DoubleCheck fields hand back one cached
   * instance every time.
   */
  public override fun `get`(): ContactsEditorViewModel =
      ContactsEditorViewModel(
          editorRepositoryProvider.get(),
          queryRepositoryProvider.get(),
          countryCodesProvider.get(),
          photoStagerProvider.get(),
      )
}
