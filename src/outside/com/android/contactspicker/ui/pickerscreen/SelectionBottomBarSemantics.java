package com.android.contactspicker.ui.pickerscreen;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Both ids do the same thing, setting the receiver's content description to f$0. f$0 must be
 * assigned before the first invoke.
 */
public final /* synthetic */ class SelectionBottomBarKt$$ExternalSyntheticLambda3 implements Function1 {
    public final /* synthetic */ byte $r8$classId;
    public /* synthetic */ String f$0;

    public /* synthetic */ SelectionBottomBarKt$$ExternalSyntheticLambda3(byte classId) {
        this.$r8$classId = classId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object receiverArg) {
        Unit unit = Unit.INSTANCE;
        String description = this.f$0;
        SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver) receiverArg;
        switch (this.$r8$classId) {
            case 0:
                // A null receiver fails here with NullPointerException before any description is
                // set.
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
