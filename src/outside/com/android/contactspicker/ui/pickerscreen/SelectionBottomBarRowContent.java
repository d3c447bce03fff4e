/*
 * Provides the row content drawn inside the selection bottom bar. Kind 0 shows a fixed string
 * resource as its label and attaches a semantics modifier that gives the row its content
 * description. The semantics lambda is remembered and rebuilt only when text changes. Any other
 * kind just draws text. Both kinds let the composer skip the body when nothing changed.
 */
package com.android.contactspicker.ui.pickerscreen;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;

import com.android.contactspicker.R;

import java.lang.invoke.VarHandle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Two row-content bodies share this class. Kind 0 shows the preview button label and uses text as
 * its content description. Any other kind shows text itself.
 */
public final class SelectionBottomBarRowContent implements Function3 {
    public final byte kind;
    /**
     * Must be set before the first invoke. Kind 0 uses it only as the description, and any other
     * kind displays it.
     */
    public String text;

    public SelectionBottomBarRowContent(byte kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object rowScopeArg, Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        String text = this.text;
        RowScope rowScope = (RowScope) rowScopeArg;
        GapComposer composer = (GapComposer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (this.kind) {
            case 0:
                // Null-checks the row scope, throwing NullPointerException if it is null.
                rowScope.getClass();
                // Mask 17 is the force bit plus the unchanged bit 16, so a value of exactly 16
                // skips the body. For example, 17 runs because it is forced, and 0 also runs.
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    String label = StringResources_androidKt.stringResource(R.string.selection_bottom_bar_preview_button_label, composer);
                    boolean changed = composer.changed(text);
                    Object rememberedValue = composer.rememberedValue();
                    // Empty means nothing is remembered yet, as on first composition. Otherwise
                    // the old lambda is reused while text is unchanged, so the semantics modifier
                    // gets the same instance.
                    if (changed || rememberedValue == Composer$Companion.Empty) {
                        // Kind 1 of the semantics class behaves exactly like kind 0.
                        SelectionBottomBarSemantics description = new SelectionBottomBarSemantics((byte) 1);
                        rememberedValue = description;
                        description.description = text;
                        VarHandle.storeStoreFence();
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // The visible text is the resource label, and text only reaches accessibility
                    // through the semantics block.
                    TextKt.Text_Nvy7gAk(label, SemanticsModifierKt.semantics(Modifier$Companion.$$INSTANCE, false, (Function1) rememberedValue), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262140);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                rowScope.getClass();
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    // No semantics modifier is attached here, so the text itself is what gets
                    // shown.
                    TextKt.Text_Nvy7gAk(text, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
        }
    }
}
