/*
 * Builds a new ContactsQueryRepositoryImpl on each call for dependency injection, setting the
 * application context and that context's content resolver on the instance.
 */
package com.android.contactspicker.shared.data.repository;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class ContactsQueryRepositoryImpl_Factory implements Provider {
    public ApplicationContextModule_ProvideContextFactory contextProvider;

    @Override
    public final Object get() {
        final Context context = this.contextProvider.get();
        final ContactsQueryRepositoryImpl impl = new ContactsQueryRepositoryImpl();

        impl.context = context;
        impl.contentResolver = context.getContentResolver();
        // The fence keeps those two field writes ordered before the instance is handed out.
        VarHandle.storeStoreFence();

        return impl;
    }
}
