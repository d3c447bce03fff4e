/*
 * Renders the section headers of the contacts picker list as Compose content, through an explicit
 * composer and changed-flag masks. The SectionKey overload resolves a SectionDisplay and hands it
 * to one of two leaf overloads. One leaf draws a plain text label. The other draws a row with an
 * icon, an 8 dp gap and an optional label. Both leaves paint the same full-width strip: the
 * theme's surfaceContainer colour, the shared padding, the test tag contacts_list_section_header
 * and onSurfaceVariant content. Each overload opens a restart group, skips its body when no input
 * changed, and on leaving stores a block that re-invokes it with the same captured arguments.
 */
package com.android.contactspicker.ui.pickerscreen;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme$Values;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;

import com.android.contactspicker.data.model.SectionKey;
import com.android.contactspicker.data.model.SectionKey$FavoriteSection;
import com.android.contactspicker.ui.SectionDisplay;
import com.android.contactspicker.ui.SectionDisplay$Icon;
import com.android.contactspicker.ui.SectionDisplay$Text;
import com.android.contactspicker.ui.SectionKeyDisplayInfoKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class SectionHeaderKt {
    /**
     * Start, top, end and bottom padding in dp: 24 dp at the sides, 8 dp above and below. Both the
     * text and icon headers use it, so the two kinds of header line up.
     */
    public static final PaddingValuesImpl SECTION_HEADER_PADDING_VALUES =
            new PaddingValuesImpl(24.0f, 8.0f, 24.0f, 8.0f);

    /**
     * Draws a header that is only a text label in the theme's labelLarge style. The strip modifier
     * sits on the Text itself, so the label's bounds are the whole coloured strip. The int carries
     * the caller's changed flags; the SectionKey overload passes 0.
     */
    public static final void SectionHeader(final String text, GapComposer gapComposer, int i) {
        gapComposer.startRestartGroup(-2040507886);
        // The low slot of the mask describes text: 4 when changed() sees a new value, 2 when it is
        // the same. With i = 0 and the same text, dirty is 2, so (dirty & 3) != 2 is false and the
        // body is skipped. A new text gives 4 and the body runs.
        int dirty = i | (gapComposer.changed(text) ? 4 : 2);
        if (gapComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            FillElement fillElement = SizeKt.FillWholeMaxWidth;
            StaticProvidableCompositionLocal localMaterialTheme = MaterialThemeKt._localMaterialTheme;
            // Fill and background come first so the colour spans the full width. The padding then
            // insets the text inside that coloured area, and the test tag marks the whole strip.
            Modifier headerModifier =
                    TestTagKt.testTag(
                            PaddingKt.padding(
                                    BackgroundKt.background_bw27NRU(
                                            fillElement,
                                            ((MaterialTheme$Values) gapComposer.consume(localMaterialTheme))
                                                    .colorScheme.surfaceContainer,
                                            RectangleShapeKt.RectangleShape),
                                    SECTION_HEADER_PADDING_VALUES),
                            "contacts_list_section_header");
            TextStyle labelLarge =
                    ((MaterialTheme$Values) gapComposer.consume(localMaterialTheme))
                            .typography
                            .labelLarge;
            // dirty & 14 keeps only the bits for text and passes them as the changed flags of
            // Text's first argument, so Text can skip work when the label is unchanged.
            TextKt.Text_Nvy7gAk(
                    text,
                    headerModifier,
                    ((MaterialTheme$Values) gapComposer.consume(localMaterialTheme))
                            .colorScheme.onSurfaceVariant,
                    0L,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    labelLarge,
                    gapComposer,
                    dirty & 14,
                    0,
                    131064);
        } else {
            gapComposer.skipToGroupEnd();
        }
        RecomposeScopeImpl recomposeScope = gapComposer.endRestartGroup();
        if (recomposeScope != null) {
            // Re-runs this header when its scope is invalidated.
            recomposeScope.block =
                    new Function2() {
                        @Override
                        public final Object invoke(Object obj, Object obj2) {
                            // updateChangedFlags(1) gives the re-run a mask with bit 0 set. That
                            // makes (dirty & 3) equal 3 or 5, never 2, so the body runs even when
                            // text is unchanged.
                            SectionHeaderKt.SectionHeader(
                                    text, (GapComposer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                            return Unit.INSTANCE;
                        }
                    };
        }
    }

    /**
     * Chooses how a section is shown. getSectionDisplay turns the key into text or icon content,
     * and the matching leaf overload draws it. Leaf calls get changed flags of 0, so each leaf
     * checks its own arguments with changed().
     */
    public static final void SectionHeader(
            final SectionKey sectionKey,
            Modifier modifier,
            GapComposer gapComposer,
            int i) {
        gapComposer.startRestartGroup(931984354);
        // The modifier argument is always treated as left at its default.
        int dirty = i | (gapComposer.changed(sectionKey) ? 4 : 2) | 48;
        // The 48 OR'd in sets the modifier slot's bits, including 16. (dirty & 19) therefore
        // equals 18 only when sectionKey reported the same (2) and bit 0 is clear, so the skip
        // decision rests on sectionKey alone.
        if (gapComposer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            SectionDisplay sectionDisplay = SectionKeyDisplayInfoKt.getSectionDisplay(sectionKey, gapComposer);
            Modifier$Companion companion = Modifier$Companion.$$INSTANCE;
            // Each branch opens its own replace group with a distinct key. When a section switches
            // between text and icon, the old branch's slots are replaced rather than reused for
            // different content.
            if (sectionDisplay instanceof SectionDisplay$Text) {
                gapComposer.startReplaceGroup(2077468069);
                SectionHeader(((SectionDisplay$Text) sectionDisplay).text, gapComposer, 0);
                gapComposer.end(false);
            } else if (!(sectionDisplay instanceof SectionDisplay$Icon)) {
                gapComposer.startReplaceGroup(-2011197113);
                gapComposer.end(false);
                throw new NoWhenBranchMatchedException();
            } else {
                gapComposer.startReplaceGroup(2077573655);
                SectionDisplay$Icon icon = (SectionDisplay$Icon) sectionDisplay;
                ImageVector iconVector = icon.icon;
                String contentDescription = icon.iconContentDescription;
                String text = icon.text;
                Modifier iconModifier;
                // Only favorite sections mark their icon as a heading for accessibility. Other
                // icon sections pass a bare Modifier, and text sections get no heading semantics.
                if (sectionKey instanceof SectionKey$FavoriteSection) {
                    gapComposer.startReplaceGroup(2077836194);
                    // The semantics block is built on the first composition, when the slot holds
                    // Composer.Empty. The cached instance is reused afterwards, so the semantics
                    // modifier gets the same block each time.
                    Object remembered = gapComposer.rememberedValue();
                    if (remembered == Composer$Companion.Empty) {
                        remembered =
                                new Function1() {
                                    @Override
                                    public final Object invoke(Object obj) {
                                        SemanticsPropertiesKt.heading((SemanticsPropertyReceiver) obj);
                                        return Unit.INSTANCE;
                                    }
                                };
                        gapComposer.updateRememberedValue(remembered);
                    }
                    iconModifier = SemanticsModifierKt.semantics(companion, false, (Function1) remembered);
                    gapComposer.end(false);
                } else {
                    gapComposer.startReplaceGroup(2077934216);
                    gapComposer.end(false);
                    iconModifier = companion;
                }
                SectionHeader(iconVector, contentDescription, text, iconModifier, gapComposer, 0);
                gapComposer.end(false);
            }
            // When the body runs, the caller's modifier is replaced with Modifier.Companion, so
            // the re-run block captures that. On a skipped pass the caller's modifier is captured
            // unchanged.
            modifier = companion;
        } else {
            gapComposer.skipToGroupEnd();
        }
        final Modifier recomposeModifier = modifier;
        RecomposeScopeImpl recomposeScope = gapComposer.endRestartGroup();
        if (recomposeScope != null) {
            // Re-runs this header when its scope is invalidated.
            recomposeScope.block =
                    new Function2() {
                        @Override
                        public final Object invoke(Object obj, Object obj2) {
                            SectionHeaderKt.SectionHeader(
                                    sectionKey,
                                    recomposeModifier,
                                    (GapComposer) obj,
                                    RecomposeScopeImplKt.updateChangedFlags(1));
                            return Unit.INSTANCE;
                        }
                    };
        }
    }

    /**
     * Draws a header row: an icon sized to the label text, an 8 dp spacer, then the text when str
     * is not null. The modifier argument is applied to the icon only; the row always uses the
     * shared strip modifier.
     */
    public static final void SectionHeader(
            final ImageVector imageVector,
            final String contentDescription,
            final String str,
            final Modifier modifier,
            GapComposer gapComposer,
            int i) {
        gapComposer.startRestartGroup(-1668548474);
        int dirty = i
                | (gapComposer.changed(imageVector) ? 4 : 2)
                | (gapComposer.changed(contentDescription) ? 32 : 16)
                | (gapComposer.changed(str) ? 256 : 128)
                | (gapComposer.changed(modifier) ? 2048 : 1024);
        // Each argument has a same/changed bit pair: 2/4, 16/32, 128/256 and 1024/2048. 1171 is
        // the four same-bits (1170) plus bit 0. The body is therefore skipped only when all four
        // arguments are unchanged and bit 0 is clear; any one changed argument makes it run.
        if (gapComposer.shouldExecute((dirty & 1171) != 1170, dirty & 1)) {
            FillElement fillElement = SizeKt.FillWholeMaxWidth;
            StaticProvidableCompositionLocal localMaterialTheme = MaterialThemeKt._localMaterialTheme;
            Modifier headerModifier =
                    TestTagKt.testTag(
                            PaddingKt.padding(
                                    BackgroundKt.background_bw27NRU(
                                            fillElement,
                                            ((MaterialTheme$Values) gapComposer.consume(localMaterialTheme))
                                                    .colorScheme.surfaceContainer,
                                            RectangleShapeKt.RectangleShape),
                                    SECTION_HEADER_PADDING_VALUES),
                            "contacts_list_section_header");
            // Places children from the start edge and centres them vertically, so an icon and a
            // label of different heights share one centre line.
            RowMeasurePolicy rowMeasurePolicy =
                    RowKt.rowMeasurePolicy(
                            Arrangement.Start, Alignment$Companion.CenterVertically, gapComposer, 48);
            int compositeKeyHash = Long.hashCode(gapComposer.compositeKeyHashCode);
            PersistentCompositionLocalHashMap localScope = gapComposer.currentCompositionLocalScope();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(gapComposer, headerModifier);
            ComposeUiNode.Companion.getClass();
            // Emits the Row's layout node by hand. A new node is created while inserting,
            // otherwise the existing one is reused. Its measure policy, composition locals, key
            // hash and modifier are then written through Updater. The node stays open until
            // end(true), so the icon, spacer and text become its children.
            gapComposer.startReusableNode();
            if (gapComposer.inserting) {
                gapComposer.createNode(ComposeUiNode$Companion.Constructor);
            } else {
                gapComposer.useNode();
            }
            Updater.set_impl(gapComposer, rowMeasurePolicy, ComposeUiNode$Companion.SetMeasurePolicy);
            Updater.set_impl(gapComposer, localScope, ComposeUiNode$Companion.SetResolvedCompositionLocals);
            Updater.set_impl(gapComposer, compositeKeyHash, ComposeUiNode$Companion.SetCompositeKeyHash);
            Updater.reconcile_impl(gapComposer, ComposeUiNode$Companion.ApplyOnDeactivatedNodeAssertion);
            Updater.set_impl(gapComposer, materializedModifier, ComposeUiNode$Companion.SetModifier);
            gapComposer.startReplaceGroup(-267451628);
            // The icon is sized to match the label's font size.
            float iconSize =
                    ((Density) gapComposer.consume(CompositionLocalsKt.LocalDensity))
                            .toDp_GaN1DYA(
                                    ((MaterialTheme$Values) gapComposer.consume(localMaterialTheme))
                                            .typography.labelLarge.spanStyle.fontSize);
            gapComposer.end(false);
            // dirty & 126 forwards the bits for imageVector and contentDescription, which occupy
            // the same slots as Icon's first two arguments. The size modifier is appended to the
            // caller's modifier.
            IconKt.Icon_ww6aTOc_2(
                    imageVector,
                    contentDescription,
                    SizeKt.size_3ABfNKs(modifier, iconSize),
                    ((MaterialTheme$Values) gapComposer.consume(localMaterialTheme))
                            .colorScheme.onSurfaceVariant,
                    gapComposer,
                    dirty & 126,
                    0);
            SpacerKt.Spacer(
                    gapComposer,
                    SizeKt.width_3ABfNKs(Modifier$Companion.$$INSTANCE, 8.0f));
            // A null str draws only the icon. The else branch still opens an empty group under its
            // own key, so the end(false) after it balances in both cases.
            if (str != null) {
                gapComposer.startReplaceGroup(299323703);
                TextStyle labelLarge =
                        ((MaterialTheme$Values) gapComposer.consume(localMaterialTheme))
                                .typography
                                .labelLarge;
                // (dirty >> 6) & 14 moves str's bits into the first slot, matching str's place as
                // Text's first argument; for example 256 >> 6 = 4.
                TextKt.Text_Nvy7gAk(
                        str,
                        null,
                        ((MaterialTheme$Values) gapComposer.consume(localMaterialTheme))
                                .colorScheme.onSurfaceVariant,
                        0L,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        labelLarge,
                        gapComposer,
                        (dirty >> 6) & 14,
                        0,
                        131066);
            } else {
                gapComposer.startReplaceGroup(294639200);
            }
            gapComposer.end(false);
            // Closes the Row node opened by startReusableNode.
            gapComposer.end(true);
        } else {
            gapComposer.skipToGroupEnd();
        }
        RecomposeScopeImpl recomposeScope = gapComposer.endRestartGroup();
        if (recomposeScope != null) {
            // Re-runs this header when its scope is invalidated.
            recomposeScope.block =
                    new Function2() {
                        @Override
                        public final Object invoke(Object obj, Object obj2) {
                            SectionHeaderKt.SectionHeader(
                                    imageVector,
                                    contentDescription,
                                    str,
                                    modifier,
                                    (GapComposer) obj,
                                    RecomposeScopeImplKt.updateChangedFlags(1));
                            return Unit.INSTANCE;
                        }
                    };
        }
    }
}
