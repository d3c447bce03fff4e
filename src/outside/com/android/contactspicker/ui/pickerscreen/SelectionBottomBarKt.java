/*
 * Draws a full-width, circle-shaped Surface coloured with the theme's highest surface-container
 * colour. Its content is a remembered lambda that holds the count, the enabled flag and the four
 * actions. The function runs inside a restart group. It builds dirty flags from the arguments,
 * then either draws or skips. After that it registers a restart lambda holding all seven
 * arguments, so the composer can re-run just this function later.
 */
package com.android.contactspicker.ui.pickerscreen;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.MaterialTheme$Values;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import java.lang.invoke.VarHandle;

import kotlin.jvm.functions.Function0;

public abstract class SelectionBottomBarKt {
    public static final void SelectionBottomBar(final int count, final boolean enabled, final Function0 optionalAction, final Function0 mainAction, final Function0 secondaryAction, final Function0 optionalSecondaryAction, Modifier modifier, GapComposer composer, final int changed) {
        // These getClass calls throw NullPointerException at entry for mainAction, secondaryAction
        // and modifier. The two optional actions get no such check.
        mainAction.getClass();
        secondaryAction.getClass();
        modifier.getClass();
        // This group must be closed by endRestartGroup on both the draw and the skip paths.
        composer.startRestartGroup(-1067037923);
        // Each argument gets its own bit slot, where the lower value means unchanged and the
        // higher means changed. For example, count contributes 2 or 4, enabled 16 or 32, and
        // optionalSecondaryAction 65536 or 131072, modifier 524288 or 1048576.
        int dirty = changed | (composer.changed(count) ? 4 : 2) | (composer.changed(enabled) ? 32 : 16) | (true ^ composer.changedInstance(optionalAction) ? 128 : 256) | (true ^ composer.changedInstance(mainAction) ? 1024 : 2048) | (true ^ composer.changedInstance(secondaryAction) ? 8192 : 16384) | (true ^ composer.changedInstance(optionalSecondaryAction) ? 65536 : 131072) | (composer.changed(modifier) ? 1048576 : 524288);
        // 599187 is the force bit plus the "unchanged" bit of every slot
        // (1+2+16+128+1024+8192+65536+524288). A result of 599186 means nothing changed and nothing
        // is forced, so only then is the body skipped.
        if (composer.shouldExecute((599187 & dirty) != 599186, dirty & 1)) {
            // The caller's modifier is applied first, with the full-width sizing chained after it.
            Modifier surfaceModifier = modifier.then(SizeKt.FillWholeMaxWidth);
            RoundedCornerShape shape = RoundedCornerShapeKt.CircleShape;
            // The colour is read through consume of the theme local, so a theme change reaches
            // this call.
            long containerColor = ((MaterialTheme$Values) composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme.surfaceContainerHighest;
            // The content lambda captures every argument except modifier, which is used only on
            // the Surface.
            SelectionBottomBarKt$$ExternalSyntheticLambda0 content = new SelectionBottomBarKt$$ExternalSyntheticLambda0();
            content.f$0 = secondaryAction;
            content.f$1 = count;
            content.f$2 = enabled;
            content.f$3 = optionalSecondaryAction;
            content.f$4 = optionalAction;
            content.f$5 = mainAction;
            // Orders the field stores before the lambda is handed on, so a reader on another
            // thread sees the fields already filled.
            VarHandle.storeStoreFence();
            // Remembering the lambda under a fixed key keeps one instance across recompositions.
            SurfaceKt.Surface_T9BRK9s(surfaceModifier, shape, containerColor, 0L, 4.0f, 8.0f, ComposableLambdaKt.rememberComposableLambda(1152575586, content, composer), composer, 12804096, 72);
        } else {
            composer.skipToGroupEnd();
        }
        // A null result means the composer kept no restart scope for this group, and then no
        // restart block is attached.
        RecomposeScopeImpl endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            SelectionBottomBarKt$$ExternalSyntheticLambda1 restart = new SelectionBottomBarKt$$ExternalSyntheticLambda1();
            restart.f$0 = count;
            restart.f$1 = enabled;
            restart.f$2 = optionalAction;
            restart.f$3 = mainAction;
            restart.f$4 = secondaryAction;
            restart.f$5 = optionalSecondaryAction;
            restart.f$6 = modifier;
            VarHandle.storeStoreFence();
            // On recomposition, this block calls SelectionBottomBar again with the captured
            // arguments.
            endRestartGroup.block = restart;
        }
    }
}
