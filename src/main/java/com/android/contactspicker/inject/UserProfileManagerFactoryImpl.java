package com.android.contactspicker.inject;

import android.app.Application;
import android.os.UserHandle;
import android.os.UserManager;
import android.util.Log;

/**
 * The UserProfileManagerFactory the app module provides: the UserManager of a context created
 * for the given user from {@link #app}, which must be set first.
 */
public final class UserProfileManagerFactoryImpl implements UserProfileManagerFactory {
  public Application app;

  @Override
  public UserManager create(UserHandle userHandle) {
    try {
      return app.createContextAsUser(userHandle, 0).getSystemService(UserManager.class);
    } catch (IllegalStateException | SecurityException e) {
      // A user that can't be reached has no manager; callers fall back to default labels.
      Log.w("UserProfileManagerFactory", "No context for user " + userHandle, e);
      return null;
    }
  }
}
