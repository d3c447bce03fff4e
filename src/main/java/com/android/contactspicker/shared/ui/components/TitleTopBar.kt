/*
 * Draws a full-width header row with a circular back button at the start and a single-line title
 * filling the remaining space. The button only forwards taps to the caller's onClick, and its
 * tooltip shows the same back label that the icon announces.
 */
package com.android.contactspicker.shared.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.android.contactspicker.R

/**
 * The opt-in is needed because TooltipBox and its state and position helpers are experimental
 * Material 3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TitleTopBar(onClick: () -> Unit,
    title: String,
    modifier: Modifier,
    description: String? = null
) {
    // The caller's modifier is extended with fillMaxWidth, so the row always spans its parent,
    // with 20 dp between button and title.
    Row(modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(20.dp),
        verticalAlignment = Alignment.CenterVertically) {

        TooltipBox(tooltip = { PlainTooltip(caretShape = TooltipDefaults.caretShape()) { Text(text = stringResource(id = R.string.back)) } },
            state = rememberTooltipState(),
            positionProvider = TooltipDefaults.rememberTooltipPositionProvider()) {
            // The 48 dp button holds the 24 dp icon centred on a circular surfaceContainerHighest
            // background.
            IconButton(
                onClick = onClick,
                modifier = Modifier
                    .size(48.dp)
                    .background(MaterialTheme.colorScheme.surfaceContainerHighest, CircleShape)
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_back_filled),
                    tint = MaterialTheme.colorScheme.primary,
                    modifier = Modifier.Companion.size(24.dp),
                    contentDescription = stringResource(id = R.string.back)
                )
            }
        }

        // weight(1f) gives the title all width left after the button, so a long title ends in an
        // ellipsis on one line rather than pushing the button aside. A non-null description
        // replaces what accessibility services read for the title; when it is null, the title text
        // itself is read.
        Text(
            modifier = Modifier
                .weight(1f)
                .semantics(false, properties = {description?.let { contentDescription = it } }),
            text = title,
            style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Medium),
            color = MaterialTheme.colorScheme.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

}
