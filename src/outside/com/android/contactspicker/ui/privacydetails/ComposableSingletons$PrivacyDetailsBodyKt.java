/*
 * Holds one shared composable lambda for the privacy details body, created once when the class
 * loads because the field is static final.
 */
package com.android.contactspicker.ui.privacydetails;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons$PrivacyDetailsBodyKt {
    public static final ComposableLambdaImpl _lambda$_711526049 = new ComposableLambdaImpl(-711526049, false, new ComposableSingletons$PrivacyDetailsBodyKt$$ExternalSyntheticLambda0());
}
