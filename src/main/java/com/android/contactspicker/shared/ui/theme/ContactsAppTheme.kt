/*
 * Wraps composable content in a Material 3 theme whose colors come from the platform's system
 * color resources. It picks a dark or light scheme from the night-mode bits of the current
 * configuration. Each composition reads LocalConfiguration, builds one ColorScheme from those
 * resources, and hands it with the content to MaterialTheme, so descendants reading
 * MaterialTheme.colorScheme see these values. The two branches map the same roles. Only the dark
 * branch sets the error family and scrim, with fixed RGB values.
 */
package com.android.contactspicker.shared.ui.theme

import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource

/**
 * The content lambda is passed through unchanged and rendered inside MaterialTheme, with no layout
 * added around it. Callers place this at the root of whatever tree should use these colors.
 * Typography and shapes are not supplied, so MaterialTheme's own defaults apply to them.
 */
@Composable
fun ContactsAppTheme(content: @Composable () -> Unit) {
    // uiMode packs the night flag together with the UI type bits, so comparing it whole against
    // UI_MODE_NIGHT_YES would fail. Masking keeps only the night bits. For example, uiMode 0x21
    // (normal type, night yes) masks to 0x20 and gives dark. 0x11 masks to 0x10 and gives light.
    // An undefined night mode masks to 0x00 and also falls to the light branch.
    val isDarkThemeOn = LocalConfiguration.current.uiMode.and(UI_MODE_NIGHT_MASK) == UI_MODE_NIGHT_YES
    // Both branches resolve colors through colorResource during composition, so the values always
    // come from the current resources. The inverse roles deliberately cross over to the other
    // mode's resources. inversePrimary and inverseSurface in the dark scheme use the _light
    // colors, and the light scheme uses the _dark ones.
    val colorScheme = if(isDarkThemeOn) {
        // Dark roles read the _dark system resources, and surfaceTint reuses system_primary_dark
        // so the tint matches primary. The error family and scrim are literal Color(red, green,
        // blue) values on a 0 to 255 scale with alpha left at its opaque default, so scrim here is
        // opaque black. The *Fixed roles use resources without a light or dark suffix and are
        // identical in both branches. They therefore do not change when night mode flips.
        darkColorScheme(
            primary = colorResource(id = android.R.color.system_primary_dark),
            onPrimary = colorResource(id = android.R.color.system_on_primary_dark),
            primaryContainer = colorResource(id = android.R.color.system_primary_container_dark),
            onPrimaryContainer = colorResource(id = android.R.color.system_on_primary_container_dark),
            inversePrimary = colorResource(id = android.R.color.system_primary_light),
            secondary = colorResource(id = android.R.color.system_secondary_dark),
            onSecondary = colorResource(id = android.R.color.system_on_secondary_dark),
            secondaryContainer = colorResource(id = android.R.color.system_secondary_container_dark),
            onSecondaryContainer = colorResource(id = android.R.color.system_on_secondary_container_dark),
            tertiary =colorResource(id = android.R.color.system_tertiary_dark),
            onTertiary = colorResource(id = android.R.color.system_on_tertiary_dark),
            tertiaryContainer = colorResource(id = android.R.color.system_tertiary_container_dark),
            onTertiaryContainer = colorResource(id = android.R.color.system_on_tertiary_container_dark),
            background = colorResource(id = android.R.color.system_background_dark),
            onBackground =  colorResource(id = android.R.color.system_on_background_dark),
            surface = colorResource(id = android.R.color.system_surface_dark),
            onSurface = colorResource(id = android.R.color.system_on_surface_dark),
            surfaceVariant = colorResource(id = android.R.color.system_surface_variant_dark),
            onSurfaceVariant = colorResource(id = android.R.color.system_on_surface_variant_dark),
            surfaceTint = colorResource(id = android.R.color.system_primary_dark),
            inverseSurface = colorResource(id = android.R.color.system_surface_light),
            inverseOnSurface =  colorResource(id = android.R.color.system_on_surface_light),
            error = Color(242, 184, 181),
            onError = Color(96, 20, 16),
            errorContainer = Color(140, 29, 24),
            onErrorContainer = Color(249, 222, 220),
            outline = colorResource(id = android.R.color.system_outline_dark),
            outlineVariant = colorResource(id = android.R.color.system_outline_variant_dark),
            scrim = Color(0, 0, 0),
            surfaceBright = colorResource(id = android.R.color.system_surface_bright_dark),
            surfaceDim = colorResource(id = android.R.color.system_surface_dim_dark),
            surfaceContainer = colorResource(id = android.R.color.system_surface_container_dark),
            surfaceContainerHigh = colorResource(id = android.R.color.system_surface_container_high_dark),
            surfaceContainerHighest = colorResource(id = android.R.color.system_surface_container_highest_dark),
            surfaceContainerLow = colorResource(id = android.R.color.system_surface_container_low_dark),
            surfaceContainerLowest = colorResource(id = android.R.color.system_surface_container_lowest_dark),
            primaryFixed = colorResource(id = android.R.color.system_primary_fixed),
            primaryFixedDim = colorResource(id = android.R.color.system_primary_fixed_dim),
            onPrimaryFixed = colorResource(id = android.R.color.system_on_primary_fixed),
            onPrimaryFixedVariant = colorResource(id = android.R.color.system_on_primary_fixed_variant),
            secondaryFixed = colorResource(id = android.R.color.system_secondary_fixed),
            secondaryFixedDim = colorResource(id = android.R.color.system_secondary_fixed_dim),
            onSecondaryFixed = colorResource(id = android.R.color.system_on_secondary_fixed),
            onSecondaryFixedVariant = colorResource(id = android.R.color.system_on_secondary_fixed_variant),
            tertiaryFixed = colorResource(id = android.R.color.system_tertiary_fixed),
            tertiaryFixedDim = colorResource(id = android.R.color.system_tertiary_fixed_dim),
            onTertiaryFixed = colorResource(id = android.R.color.system_on_tertiary_fixed),
            onTertiaryFixedVariant = colorResource(id = android.R.color.system_on_tertiary_fixed_variant)
        )
    } else {
        // The light scheme mirrors the dark mapping with _light resources, and surfaceTint again
        // reuses primary. Arguments are named, so their order here differs from the dark branch
        // without effect. error, onError, errorContainer, onErrorContainer and scrim are not
        // passed, so lightColorScheme's built-in defaults fill those roles. Adding them here would
        // override those defaults.
        lightColorScheme(
            primary = colorResource(id = android.R.color.system_primary_light),
            onPrimary = colorResource(id = android.R.color.system_on_primary_light),
            primaryContainer = colorResource(id = android.R.color.system_primary_container_light),
            onPrimaryContainer = colorResource(id = android.R.color.system_on_primary_container_light),
            inversePrimary = colorResource(id = android.R.color.system_primary_dark),
            secondary = colorResource(id = android.R.color.system_secondary_light),
            onSecondary = colorResource(id = android.R.color.system_on_secondary_light),
            secondaryContainer = colorResource(id = android.R.color.system_secondary_container_light),
            onSecondaryContainer = colorResource(id = android.R.color.system_on_secondary_container_light),
            tertiary =colorResource(id = android.R.color.system_tertiary_light),
            onTertiary = colorResource(id = android.R.color.system_on_tertiary_light),
            tertiaryContainer = colorResource(id = android.R.color.system_tertiary_container_light),
            onTertiaryContainer = colorResource(id = android.R.color.system_on_tertiary_container_light),
            background = colorResource(id = android.R.color.system_background_light),
            onBackground =  colorResource(id = android.R.color.system_on_background_light),
            surface = colorResource(id = android.R.color.system_surface_light),
            onSurface = colorResource(id = android.R.color.system_on_surface_light),
            surfaceVariant = colorResource(id = android.R.color.system_surface_variant_light),
            onSurfaceVariant = colorResource(id = android.R.color.system_on_surface_variant_light),
            inverseSurface = colorResource(id = android.R.color.system_surface_dark),
            inverseOnSurface =  colorResource(id = android.R.color.system_on_surface_dark),
            outline = colorResource(id = android.R.color.system_outline_light),
            outlineVariant = colorResource(id = android.R.color.system_outline_variant_light),
            surfaceBright = colorResource(id = android.R.color.system_surface_bright_light),
            surfaceDim = colorResource(id = android.R.color.system_surface_dim_light),
            surfaceContainer = colorResource(id = android.R.color.system_surface_container_light),
            surfaceContainerHigh = colorResource(id = android.R.color.system_surface_container_high_light),
            surfaceContainerHighest = colorResource(id = android.R.color.system_surface_container_highest_light),
            surfaceContainerLow = colorResource(id = android.R.color.system_surface_container_low_light),
            surfaceContainerLowest = colorResource(id = android.R.color.system_surface_container_lowest_light),
            surfaceTint = colorResource(id = android.R.color.system_primary_light),
            primaryFixed = colorResource(id = android.R.color.system_primary_fixed),
            primaryFixedDim = colorResource(id = android.R.color.system_primary_fixed_dim),
            onPrimaryFixed = colorResource(id = android.R.color.system_on_primary_fixed),
            onPrimaryFixedVariant = colorResource(id = android.R.color.system_on_primary_fixed_variant),
            secondaryFixed = colorResource(id = android.R.color.system_secondary_fixed),
            secondaryFixedDim = colorResource(id = android.R.color.system_secondary_fixed_dim),
            onSecondaryFixed = colorResource(id = android.R.color.system_on_secondary_fixed),
            onSecondaryFixedVariant = colorResource(id = android.R.color.system_on_secondary_fixed_variant),
            tertiaryFixed = colorResource(id = android.R.color.system_tertiary_fixed),
            tertiaryFixedDim = colorResource(id = android.R.color.system_tertiary_fixed_dim),
            onTertiaryFixed = colorResource(id = android.R.color.system_on_tertiary_fixed),
            onTertiaryFixedVariant = colorResource(id = android.R.color.system_on_tertiary_fixed_variant),
        )
    }

    // MaterialTheme exposes colorScheme to everything composed inside content. A component that
    // reads, for instance, MaterialTheme.colorScheme.surfaceContainer receives the
    // system_surface_container resource matching the current mode.
    MaterialTheme(colorScheme = colorScheme, content = content)
}
