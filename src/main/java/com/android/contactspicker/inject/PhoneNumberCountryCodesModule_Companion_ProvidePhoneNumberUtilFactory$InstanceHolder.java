/*
 * Holds one shared factory instance, created when this holder class is first initialized, so
 * callers reuse it instead of constructing their own.
 */
package com.android.contactspicker.inject;

public abstract class PhoneNumberCountryCodesModule_Companion_ProvidePhoneNumberUtilFactory$InstanceHolder {
    public static final PhoneNumberCountryCodesModule_Companion_ProvidePhoneNumberUtilFactory INSTANCE = new PhoneNumberCountryCodesModule_Companion_ProvidePhoneNumberUtilFactory();
}
