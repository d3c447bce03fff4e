/*
 * Holds the application's singleton component in an ApplicationComponentManager fed by a
 * ContactsPickerApplicationComponentSupplier that knows this application. Activities reach the
 * component by casting the application to GeneratedComponentManager and calling
 * generatedComponent, which is answered by this manager.
 */
package com.android.contactspicker;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/** Generated-style base of {@link ContactsPickerApplication}: builds and holds the singleton component. */
public abstract class Hilt_ContactsPickerApplication extends Application
    implements GeneratedComponentManagerHolder {
  private final ApplicationComponentManager componentManager;

  protected Hilt_ContactsPickerApplication() {
    ContactsPickerApplicationComponentSupplier supplier = new ContactsPickerApplicationComponentSupplier();
    // The supplier gets the application before the manager is built around it, so the component it
    // produces can reach the application.
    supplier.application = (ContactsPickerApplication) this;
    componentManager = new ApplicationComponentManager(supplier);
  }

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
