/*
 * Supplies three small composable bodies for a profile-blocked dialog: the title text, the message
 * text, and a text button that runs a click action. An instance is built with its kind and then
 * given its captured object. On each call, invoke casts the composer and the change flags, lets
 * the composer decide whether to run or skip the body, and returns Unit.
 */
package com.android.contactspicker.ui.pickerscreen;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.GapComposer;

import com.android.contactspicker.data.model.ProfileBlockedDialogData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Three composable bodies share this class. The kind picks one, and captured must hold the matching
 * object: dialog data for kinds 0 and 1, and a click action for any other kind.
 */
public final class ProfileBlockedDialogContent implements Function2 {
    public final byte kind;
    /**
     * Not set by the constructor, so it must be assigned before the first invoke. If it holds the
     * wrong type for the kind, the cast in that branch throws ClassCastException.
     */
    public Object captured;

    public ProfileBlockedDialogContent(byte kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        // Read once into a local, so the chosen branch sees a single value.
        Object captured = this.captured;
        switch (this.kind) {
            case 0:
                GapComposer gapComposer = (GapComposer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                // Only the low two bits of changed are tested. A value of 2 means unchanged and
                // not forced, so only then is the Text skipped. For example, changed 0 or 3 runs
                // the body, while changed 2 skips it.
                if (gapComposer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    TextKt.Text_Nvy7gAk(((ProfileBlockedDialogData) captured).title, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142);
                } else {
                    // Skipping keeps the Text emitted by the previous composition in place.
                    gapComposer.skipToGroupEnd();
                }
                return unit;
            case 1:
                GapComposer gapComposer2 = (GapComposer) composerArg;
                int changed2 = ((Integer) changedArg).intValue();
                if (gapComposer2.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
                    TextKt.Text_Nvy7gAk(((ProfileBlockedDialogData) captured).message, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, gapComposer2, 0, 0, 262142);
                } else {
                    gapComposer2.skipToGroupEnd();
                }
                return unit;
            // Every kind other than 0 and 1 lands here, for example 2 or 7.
            default:
                GapComposer gapComposer3 = (GapComposer) composerArg;
                int changed3 = ((Integer) changedArg).intValue();
                if (gapComposer3.shouldExecute((changed3 & 3) != 2, changed3 & 1)) {
                    // The button's label content is a shared singleton lambda, so only the click
                    // action varies between instances.
                    ButtonKt.TextButton((Function0) captured, null, false, null, null, null, ComposableSingletons$ContactItemKt._lambda$_2129601751, gapComposer3, 805306368, 510);
                } else {
                    gapComposer3.skipToGroupEnd();
                }
                return unit;
        }
    }
}
