/*
 * An empty final class whose instances hold no state or behavior.
 */
package com.android.contactspicker.editor.phone;

public final class PhoneNumberCountryCodesImpl {}
