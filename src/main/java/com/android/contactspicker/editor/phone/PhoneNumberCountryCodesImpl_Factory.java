/*
 * Builds PhoneNumberCountryCodesImpl instances for dependency injection: each get call first
 * resolves the shared phone number utility provider, then returns a new empty instance.
 */
package com.android.contactspicker.editor.phone;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class PhoneNumberCountryCodesImpl_Factory implements Provider {
    public ApplicationContextModule_ProvideContextFactory contextProvider;
    public DoubleCheck phoneNumberUtilProvider;

    @Override
    public final Object get() {
        // Resolves the shared PhoneNumberUtil before building the instance
        this.phoneNumberUtilProvider.get();

        // A new instance is made on every call; nothing is cached here.
        return new PhoneNumberCountryCodesImpl();
    }
}
