/*
 * Semantics block that sets the receiver's content description to the description field. It serves
 * the done button (variant 0) and the preview label (variant 1). Both variants run the same code,
 * and description must be assigned before the block is applied.
 */
package com.android.contactspicker.ui.pickerscreen;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectionBottomBarContentDescription implements Function1 {
    public String description;
    public final byte variant;

    public SelectionBottomBarContentDescription(byte variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String str = this.description;
        SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver) obj;
        switch (variant) {
            case 0:
                {
                    // getClass() null-checks the receiver before the description is written to it.
                    semanticsPropertyReceiver.getClass();
                    SemanticsPropertiesKt.setContentDescription(semanticsPropertyReceiver, str);
                    return Unit.INSTANCE;
                }
            default:
                {
                    semanticsPropertyReceiver.getClass();
                    SemanticsPropertiesKt.setContentDescription(semanticsPropertyReceiver, str);
                    return Unit.INSTANCE;
                }
        }
    }
}
