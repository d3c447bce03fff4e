/*
 * Supplies the content of the bottom bar's buttons, called with the button's RowScope, the
 * composer and changed flags. The variant, fixed at construction, picks the layout. Variant 0
 * draws the preview string resource and sets text as its content description. Any other variant
 * draws text itself as the label. text is assigned after construction, before the object is handed
 * to Compose.
 */
package com.android.contactspicker.ui.pickerscreen;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;

import com.android.contactspicker.R;

import java.lang.invoke.VarHandle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class SelectionBottomBarButtonLabel implements Function3 {
    // Variant 0: the content description of the preview label; otherwise the label text itself.
    public String text;
    /**
     * SelectionBottomBarContent passes 0 for the preview label and 1 for the done label.
     */
    public final byte variant;

    public SelectionBottomBarButtonLabel(byte variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        String str = this.text;
        RowScope rowScope = (RowScope) obj;
        GapComposer gapComposer = (GapComposer) obj2;
        int changedFlags = (Integer) obj3;
        switch (variant) {
            case 0:
                {
                    // getClass() here only forces a null check; a null rowScope throws
                    // NullPointerException.
                    rowScope.getClass();
                    // Skips when (changedFlags & 17) equals 16, meaning bit 16 is set and bit 0 is
                    // clear. Flags of 0 or 17 run the body.
                    if (!gapComposer.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
                        gapComposer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                    String previewLabel =
                            StringResources_androidKt.stringResource(
                                    R.string.selection_bottom_bar_preview_button_label, gapComposer);
                    boolean changed =
                            gapComposer.changed(str);
                    Object remembered =
                            gapComposer.rememberedValue();
                    // The semantics block is rebuilt only on the first composition or when str
                    // changes, so the label keeps a stable block while the description is the
                    // same.
                    if (changed || remembered == Composer$Companion.Empty) {
                        SelectionBottomBarContentDescription previewDescription =
                                new SelectionBottomBarContentDescription((byte) 1);
                        remembered = previewDescription;
                        previewDescription.description = str;
                        VarHandle.storeStoreFence();
                        gapComposer.updateRememberedValue(remembered);
                    }
                    Modifier labelModifier =
                            SemanticsModifierKt.semantics(Modifier$Companion.$$INSTANCE, false, (Function1) remembered);
                    TextKt.Text_Nvy7gAk(
                            previewLabel,
                            labelModifier,
                            0L,
                            0L,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            gapComposer,
                            0,
                            0,
                            262140);
                    return Unit.INSTANCE;
                }
            default:
                {
                    rowScope.getClass();
                    if (!gapComposer.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
                        gapComposer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                    // Draws text with no modifier of its own. For the done button, the content
                    // description comes from the semantics modifier on the Button.
                    TextKt.Text_Nvy7gAk(
                            str,
                            null,
                            0L,
                            0L,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            gapComposer,
                            0,
                            0,
                            262142);
                    return Unit.INSTANCE;
                }
        }
    }
}
