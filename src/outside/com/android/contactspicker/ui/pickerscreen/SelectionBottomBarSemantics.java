/*
 * Acts as a semantics block. invoke receives the SemanticsPropertyReceiver that a semantics
 * modifier passes in, writes this object's description into it, and returns Unit.
 */
package com.android.contactspicker.ui.pickerscreen;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Both kinds do the same thing, setting the receiver's content description to the description
 * field, which must be assigned before the first invoke.
 */
public final class SelectionBottomBarSemantics implements Function1 {
    public final byte kind;
    /**
     * Read on every invoke, so assigning a new value changes what later calls write.
     */
    public String description;

    public SelectionBottomBarSemantics(byte kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object receiverArg) {
        Unit unit = Unit.INSTANCE;
        String description = this.description;
        SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver) receiverArg;
        switch (this.kind) {
            case 0:
                // Throws NullPointerException on a null receiver before anything is set.
                semanticsPropertyReceiver.getClass();
                SemanticsPropertiesKt.setContentDescription(semanticsPropertyReceiver, description);
                return unit;
            default:
                semanticsPropertyReceiver.getClass();
                SemanticsPropertiesKt.setContentDescription(semanticsPropertyReceiver, description);
                return unit;
        }
    }
}
