/*
 * Builds the content of the selection bottom bar as a composable lambda: a full-width row with an
 * icon button, the selected count, a flexible gap and then the action buttons. The caller fills
 * the public fields, and invoke reads them on every pass, so a later field change shows only after
 * a recomposition. hidePreviewButton picks the middle button, and the done button always ends the
 * row. Button labels and the done button's content description are built from
 * SelectionBottomBarButtonLabel and SelectionBottomBarContentDescription objects.
 */
package com.android.contactspicker.ui.pickerscreen;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.MaterialTheme$Values;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;

import com.android.contactspicker.R;

import java.lang.invoke.VarHandle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectionBottomBarContent implements Function2 {
    /**
     * The four Function0 fields are click handlers, each passed straight to its button: icon,
     * secondary, preview and done.
     */
    public Function0 onIconClick;
    /**
     * Shown as plain decimal text via String.valueOf, for example 3 becomes "3". No bounds or
     * pluralisation are applied.
     */
    public int selectedCount;
    public boolean hidePreviewButton;
    public Function0 onSecondaryButtonClick;
    public Function0 onPreviewClick;
    public Function0 onDoneClick;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        GapComposer gapComposer = (GapComposer) obj;
        int changedFlags = (Integer) obj2;
        // With flags of 2 (unchanged, bit 0 clear), (changedFlags & 3) equals 2 and the whole row
        // is skipped. Flags of 0, 1 or 3 run the body.
        if (gapComposer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
            // Gives 10 dp of horizontal and 4 dp of vertical padding around a full-width row.
            // spacedBy(8) then puts 8 dp between each pair of children.
            Modifier rowModifier =
                    PaddingKt.padding_VpY3zN4(
                            SizeKt.FillWholeMaxWidth, 10.0f, 4.0f);
            RowMeasurePolicy rowMeasurePolicy =
                    RowKt.rowMeasurePolicy(
                            Arrangement.spacedBy_0680j_4(8.0f),
                            Alignment$Companion.CenterVertically,
                            gapComposer,
                            54);
            int compositeKeyHash =
                    Long.hashCode(gapComposer.compositeKeyHashCode);
            PersistentCompositionLocalHashMap localScope =
                    gapComposer.currentCompositionLocalScope();
            Modifier materializedModifier =
                    ComposedModifierKt.materializeModifier(
                            gapComposer, rowModifier);
            ComposeUiNode.Companion.getClass();
            // Creates the row's layout node on insertion or reuses the existing one, then writes
            // its measure policy, locals, key hash and modifier. end(true) at the end closes it.
            gapComposer.startReusableNode();
            if (gapComposer.inserting) {
                gapComposer.createNode(ComposeUiNode$Companion.Constructor);
            } else {
                gapComposer.useNode();
            }
            Updater.set_impl(
                    gapComposer,
                    rowMeasurePolicy,
                    ComposeUiNode$Companion.SetMeasurePolicy);
            Updater.set_impl(
                    gapComposer,
                    localScope,
                    ComposeUiNode$Companion.SetResolvedCompositionLocals);
            Updater.set_impl(
                    gapComposer,
                    compositeKeyHash,
                    ComposeUiNode$Companion.SetCompositeKeyHash);
            Updater.reconcile_impl(
                    gapComposer, ComposeUiNode$Companion.ApplyOnDeactivatedNodeAssertion);
            Updater.set_impl(
                    gapComposer, materializedModifier, ComposeUiNode$Companion.SetModifier);
            IconButtonKt.IconButton(
                    onIconClick,
                    null,
                    false,
                    null,
                    null,
                    ComposableSingletons$ContactItemKt.lambda$76433380,
                    gapComposer,
                    1572864,
                    62);
            // The count uses the theme's headlineSmall style and no modifier.
            TextKt.Text_Nvy7gAk(
                    String.valueOf(selectedCount),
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
                    ((MaterialTheme$Values)
                                    gapComposer.consume(MaterialThemeKt._localMaterialTheme))
                            .typography
                            .headlineSmall,
                    gapComposer,
                    0,
                    0,
                    131070);
            // Weight 1 with fill true makes this spacer take all leftover width, pushing the
            // buttons after it to the end edge.
            SpacerKt.Spacer(gapComposer, new LayoutWeightElement(1.0f, true));
            // Only one of the secondary and preview buttons is drawn, each under its own replace
            // group. The secondary button uses a fixed singleton label.
            if (hidePreviewButton) {
                gapComposer.startReplaceGroup(164768583);
                ButtonKt.TextButton(
                        onSecondaryButtonClick,
                        null,
                        false,
                        null,
                        null,
                        null,
                        ComposableSingletons$ContactItemKt._lambda$_1402792674,
                        gapComposer,
                        805306368,
                        510);
                gapComposer.end(false);
            } else {
                gapComposer.startReplaceGroup(164964596);
                // The preview content description is resolved here and carried in the label
                // object, where variant 0 attaches it to the visible label.
                String previewDescription =
                        StringResources_androidKt.stringResource(
                                R.string.selection_bottom_bar_preview_button_content_description,
                                gapComposer);
                SelectionBottomBarButtonLabel previewLabel = new SelectionBottomBarButtonLabel((byte) 0);
                previewLabel.text = previewDescription;
                // The fence orders the write of text before the stores that hand previewLabel to
                // the composable lambda.
                VarHandle.storeStoreFence();
                ButtonKt.TextButton(
                        onPreviewClick,
                        null,
                        false,
                        null,
                        null,
                        null,
                        ComposableLambdaKt.rememberComposableLambda(-1768552409, previewLabel, gapComposer),
                        gapComposer,
                        805306368,
                        510);
                gapComposer.end(false);
            }
            // The done string is resolved once and used both as the button's visible text and as
            // its content description.
            String doneLabelText =
                    StringResources_androidKt.stringResource(
                            R.string.selection_bottom_bar_done_button_label, gapComposer);
            boolean changed =
                    gapComposer.changed(doneLabelText);
            Object remembered =
                    gapComposer.rememberedValue();
            // A new semantics block is built only on the first composition or when the resolved
            // string differs from last time. Otherwise the modifier keeps the same block.
            if (changed || remembered == Composer$Companion.Empty) {
                SelectionBottomBarContentDescription doneDescription =
                        new SelectionBottomBarContentDescription((byte) 0);
                remembered = doneDescription;
                doneDescription.description = doneLabelText;
                VarHandle.storeStoreFence();
                gapComposer.updateRememberedValue(remembered);
            }
            Function1 semanticsBlock =
                    (Function1) remembered;
            Modifier doneModifier =
                    SemanticsModifierKt.semantics(
                            Modifier$Companion.$$INSTANCE, false, semanticsBlock);
            SelectionBottomBarButtonLabel doneLabel = new SelectionBottomBarButtonLabel((byte) 1);
            doneLabel.text = doneLabelText;
            VarHandle.storeStoreFence();
            ButtonKt.Button(
                    onDoneClick,
                    doneModifier,
                    false,
                    null,
                    null,
                    null,
                    null,
                    ComposableLambdaKt.rememberComposableLambda(-1842923594, doneLabel, gapComposer),
                    gapComposer,
                    805306368,
                    508);
            gapComposer.end(true);
        } else {
            gapComposer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
