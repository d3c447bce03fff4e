/*
 * Builds a fresh ContactsPickerViewModel each time get() is called, by reading every dependency
 * from its provider and assigning it to a field of a newly constructed model. After the
 * dependencies, it sets up the model's state holders: two state flows that start in a loading
 * state, a shared flow for snackbar events, and a buffered channel for picker results, each with a
 * read-only view. Every lateinit provider must be assigned before get() runs, or reading it throws
 * UninitializedPropertyAccessException.
 */
package com.android.contactspicker.viewmodel

import android.content.Context
import com.android.contactspicker.ContactsListState
import com.android.contactspicker.data.model.PickerUserState
import com.android.contactspicker.data.repository.ContactsPickerSessionProviderRepositoryImpl_Factory
import com.android.contactspicker.data.repository.PrivacyBannerRepositoryImpl_Factory
import com.android.contactspicker.logging.ContactsPickerLoggerImpl
import com.android.contactspicker.shared.data.repository.ContactsQueryRepositoryImpl
import com.android.contactspicker.shared.data.repository.ContactsQueryRepositoryImpl_Factory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import java.util.Objects
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class ContactsPickerViewModel_Factory : Provider<ContactsPickerViewModel> {
  lateinit var contextProvider: ApplicationContextModule_ProvideContextFactory

  lateinit var contactsRepositoryProvider: ContactsQueryRepositoryImpl_Factory

  lateinit var contactsPickerSessionProviderRepositoryProvider:
      ContactsPickerSessionProviderRepositoryImpl_Factory

  lateinit var privacyBannerRepositoryProvider: PrivacyBannerRepositoryImpl_Factory

  /**
   * Unlike the other providers, this one is nullable, so get() checks it with requireNonNull,
   * which throws NullPointerException while it is still null.
   */
  @JvmField
  var profileSelectionHandlerProvider: DoubleCheck<*>? = null

  lateinit var selectionHandlerFactoryProvider: InstanceFactory<ContactsSelectionHandler_Factory_Impl>

  lateinit var contactsPickerLoggerProvider: DoubleCheck<ContactsPickerLoggerImpl>

  override fun `get`(): ContactsPickerViewModel {
    val applicationContext: Context = contextProvider.get()
    // The cast throws ClassCastException if the provider yields some other repository type.
    val contactsRepository = contactsRepositoryProvider.get() as ContactsQueryRepositoryImpl
    val contactsPickerSessionProviderRepository = contactsPickerSessionProviderRepositoryProvider.get()
    val privacyBannerRepository = privacyBannerRepositoryProvider.get()
    // The provider itself, not its value, is handed to the view model.
    @Suppress("UNCHECKED_CAST")
    val profileSelectionHandler =
        Objects.requireNonNull(profileSelectionHandlerProvider) as DoubleCheck<ProfileSelectionHandler>
    val selectionHandlerFactory = selectionHandlerFactoryProvider.get()
    val contactsPickerLogger = contactsPickerLoggerProvider.get()

    val model = ContactsPickerViewModel()
    model.context = applicationContext
    model.contactsRepository = contactsRepository
    model.contactsPickerSessionProviderRepository = contactsPickerSessionProviderRepository
    model.privacyBannerRepository = privacyBannerRepository
    model.profileSelectionHandler = profileSelectionHandler
    model.selectionHandlerFactory = selectionHandlerFactory
    model.contactsPickerLogger = contactsPickerLogger
    // The content resolver comes from the same application context that the model receives above.
    model.contentResolver = applicationContext.contentResolver
    // Each mutable holder is assigned before its read-only view, because the view is derived from
    // it.
    model._uiState = MutableStateFlow(ContactsListState.Loading)
    model.uiState = model._uiState.asStateFlow()
    model._userState = MutableStateFlow(PickerUserState.Loading)
    model.userState = model._userState.asStateFlow()
    // With no replay or extra buffer, an event emitted while nothing collects is dropped.
    model._snackbarEvents = MutableSharedFlow()
    model.snackbarEvents = model._snackbarEvents.asSharedFlow()
    // A buffered channel keeps results until they are received, and receiveAsFlow hands each
    // result to only one collector.
    model._pickerResultEvents = Channel(Channel.BUFFERED)
    model.pickerResultEvents = model._pickerResultEvents.receiveAsFlow()
    model.initialContacts = emptyList()
    model.callingAppUid = -1
    return model
  }
}
