/*
 * Supplies the phone number library's process-wide PhoneNumberUtil singleton on every get call,
 * creating nothing itself.
 */
package com.android.contactspicker.inject;

import com.android.i18n.phonenumbers.PhoneNumberUtil;

import dagger.internal.Provider;

public final class PhoneNumberCountryCodesModule_Companion_ProvidePhoneNumberUtilFactory implements Provider {
    @Override
    public final Object get() {
        return PhoneNumberUtil.getInstance();
    }
}
