/*
 * Builds a new ContactsEditorRepositoryImpl on each call for dependency injection, first fetching
 * the application context from its provider.
 */
package com.android.contactspicker.shared.data.repository;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class ContactsEditorRepositoryImpl_Factory implements Provider {
    public ApplicationContextModule_ProvideContextFactory contextProvider;

    @Override
    public final Object get() {
        final Context context = this.contextProvider.get();
        final ContactsEditorRepositoryImpl  impl = new ContactsEditorRepositoryImpl();

        context.getContentResolver();
        // Orders earlier writes before the instance is returned, so another thread receiving it
        // sees them.
        VarHandle.storeStoreFence();
        return impl;
    }
}
