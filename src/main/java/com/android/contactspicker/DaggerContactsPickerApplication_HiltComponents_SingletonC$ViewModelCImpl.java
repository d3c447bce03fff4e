/*
 * Dagger component for the view-model scope that gives Hilt the providers it needs to build view
 * models. Each field holds a provider for one dependency. getHiltViewModelMap exposes the
 * view-model providers keyed by class name, and getHiltViewModelAssistedMap reports the view
 * models built with assisted injection. Hilt's view-model factory reads these two maps to decide
 * how to create a requested view model.
 */
package com.android.contactspicker;

import com.android.contactspicker.data.repository.ContactsPickerSessionProviderRepositoryImpl_Factory;
import com.android.contactspicker.data.repository.PrivacyBannerRepositoryImpl_Factory;
import com.android.contactspicker.data.repository.UserRepository_Factory;
import com.android.contactspicker.data.repository.utils.ProfileChangesMonitor_Factory;
import com.android.contactspicker.data.repository.utils.UserProfileFactory_Factory;
import com.android.contactspicker.editor.viewmodel.ContactsEditorViewModel_Factory;
import com.android.contactspicker.shared.data.repository.ContactsEditorRepositoryImpl_Factory;
import com.android.contactspicker.shared.data.repository.ContactsQueryRepositoryImpl_Factory;
import com.android.contactspicker.viewmodel.ContactsPickerViewModel_Factory;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.LazyClassKeyMap;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class DaggerContactsPickerApplication_HiltComponents_SingletonC$ViewModelCImpl
        implements GeneratedComponent, ViewModelComponent,
                HiltViewModelFactory.ViewModelFactoriesEntryPoint {
  /**
   * DoubleCheck wraps a provider so it builds its object once and returns that same instance on
   * every later get within this component.
   */
  public DoubleCheck bindContactsPickerLoggerProvider;

  public ContactsEditorRepositoryImpl_Factory contactsEditorRepositoryImplProvider;

  public ContactsEditorViewModel_Factory contactsEditorViewModelProvider;

  public ContactsPickerSessionProviderRepositoryImpl_Factory contactsPickerSessionProviderRepositoryImplProvider;

  public ContactsPickerViewModel_Factory contactsPickerViewModelProvider;

  public ContactsQueryRepositoryImpl_Factory contactsQueryRepositoryImplProvider;

  /**
   * InstanceFactory returns one fixed object on every get call.
   */
  public InstanceFactory factoryProvider;

  public PrivacyBannerRepositoryImpl_Factory privacyBannerRepositoryImplProvider;

  public ProfileChangesMonitor_Factory profileChangesMonitorProvider;

  public DoubleCheck profileSelectionHandlerProvider;

  public UserProfileFactory_Factory userProfileFactoryProvider;

  public UserRepository_Factory userRepositoryProvider;

  @Override
  public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
    // Keys are class-name strings, which LazyClassKeyMap matches against a looked-up Class by its
    // name; only ContactsPickerViewModel is registered, so a lookup for any other class finds
    // nothing. The cast through Provider<?> lets the factory's own type pass as the
    // Provider<ViewModel> the map holds.
    return LazyClassKeyMap.of(Collections.singletonMap(
        "com.android.contactspicker.viewmodel.ContactsPickerViewModel",
        (Provider<ViewModel>) (Provider<?>) contactsPickerViewModelProvider));
  }

  @Override
  public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    // An empty map means no view model here is created through assisted injection.
    return Collections.emptyMap();
  }
}
