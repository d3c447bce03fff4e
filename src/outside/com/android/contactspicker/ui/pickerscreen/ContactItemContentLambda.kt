/*
 * Draws one contact row: a clickable row with avatar, name, secondary text and, for enabled
 * expandable rows, an animated arrow, followed by ExpandedContact while expandedState is true.
 * invoke reads only constructor values, so the row shows exactly what this instance was built
 * with. Row taps go to onRowClick. In multi-select mode an accessibility click action labelled
 * select or deselect all calls onSelectToggle. expandedState drives the click label, the arrow's
 * rotation and whether the details are shown, so one change to it updates all three.
 */
package com.android.contactspicker.ui.pickerscreen

import android.provider.ContactsContract
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.FilledIconToggleButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.android.contactspicker.R
import com.android.contactspicker.shared.data.model.Contact

/**
 * Implements Function2 so Compose can call it with a Composer and an Int of changed flags.
 */
internal class ContactItemContentLambda(
    private val isSelectionMode: Boolean,
    private val contact: Contact,
    private val selectedContacts: Set<Contact>?,
    private val isSelected: Boolean,
    private val isExpandable: Boolean,
    private val isDisabled: Boolean,
    private val onRowClick: () -> Unit,
    private val isMultiSelect: Boolean,
    private val onSelectToggle: () -> Unit,
    private val expandedContent: @Composable () -> Unit,
    private val expandedState: MutableState<Boolean>,
    private val onAvatarClick: () -> Unit,
) : Function2<Any?, Any?, Unit> {

    override fun invoke(composer: Any?, changed: Any?) {
        // Both casts throw ClassCastException if anything other than a Composer and an Int is
        // passed.
        composer as Composer
        changed as Int
        // The low two bits of changed go to shouldExecute; when it allows skipping, the else
        // branch keeps the previously emitted row.
        if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
            // Animates the column's height when ExpandedContact below the row is added or removed.
            Column(modifier = Modifier.animateContentSize(), verticalArrangement = Arrangement.Top) {
                // Label for the multi-select accessibility action set in the semantics block
                // below.
                val toggleAction =
                    when {
                        // In selection mode, isFullySelected against selectedContacts decides;
                        // otherwise isSelected does. For example, isSelectionMode false and
                        // isSelected true gives the deselect-all label.
                        if (isSelectionMode) contact.isFullySelected(selectedContacts)
                        else isSelected -> {
                            stringResource(R.string.a11y_deselect_all)
                        }
                        else -> {
                            stringResource(R.string.a11y_select_all)
                        }
                    }

                Row(
                    modifier =
                        Modifier.fillMaxWidth()
                            .clickable(
                                onClickLabel =
                                    if (isExpandable && !isDisabled) {
                                        // Only enabled expandable rows get a label, naming what
                                        // the next click does: collapse while expanded, expand
                                        // while collapsed; other rows pass null.
                                        stringResource(
                                            if (expandedState.value) {
                                                R.string
                                                    .contact_item_collapse_button_content_description
                                            } else {
                                                R.string
                                                    .contact_item_expand_button_content_description
                                            }
                                        )
                                    } else null,
                                onClick = onRowClick,
                            )
                            .semantics {
                                // Selection is exposed here because the avatar's own semantics are
                                // cleared below.
                                selected = isSelected
                                if (isMultiSelect) {
                                    // Multi-select rows get an extra labelled action, so an
                                    // accessibility user can toggle selection through
                                    // onSelectToggle; returning true reports it handled.
                                    this.onClick(label = toggleAction) {
                                        onSelectToggle()
                                        true
                                    }
                                }
                            }
                            .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // The empty clearAndSetSemantics block removes the avatar from the
                    // accessibility tree, leaving the row's semantics as the only description.
                    SelectableAvatar(
                        Modifier.clearAndSetSemantics {},
                        contact,
                        isSelected,
                        onAvatarClick,
                        onSelectToggle,
                    )
                    // weight(1f) gives this column all width left after the avatar and the 48dp
                    // arrow box, keeping the arrow at the row's end.
                    Column(modifier = Modifier.weight(1f)) {
                        // A name sourced from a phone number is annotated as PHONE_NUMBER instead
                        // of DISPLAY_NAME.
                        val isPhoneNumber =
                            contact.displayNameSource == ContactsContract.DisplayNameSources.PHONE
                        Text(
                            text =
                                rememberAnnotatedContactData(
                                    contact.displayName,
                                    if (isPhoneNumber) ContentType.PHONE_NUMBER
                                    else ContentType.DISPLAY_NAME,
                                    isPhoneNumber,
                                ),
                            modifier =
                                Modifier.semantics {
                                    // Accessibility reads getA11yLabel instead of the annotated
                                    // text.
                                    contentDescription = contact.getA11yLabel()
                                },
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                        // A null selectedContacts is passed on as an empty set.
                        ContactSecondaryText(contact, selectedContacts ?: emptySet(), null)
                    }

                    // Same condition as the click label, so the arrow shows exactly when the row
                    // announces expand or collapse.
                    if (isExpandable && !isDisabled) {
                        // Animates between 0 and 180 degrees when expandedState flips; at 180 the
                        // down arrow points up.
                        val iconRotationAngle by
                            animateFloatAsState(
                                targetValue =
                                    if (expandedState.value) {
                                        180f
                                    } else {
                                        0f
                                    },
                                label = "expand_collapse_icon_rotation",
                            )

                        // Hidden from accessibility; the row's click label carries the
                        // expand/collapse action.
                        Box(
                            modifier = Modifier.size(48.dp).clearAndSetSemantics {},
                            contentAlignment = Alignment.Center,
                        ) {
                            // enabled = false means the toggle handles no touches itself, so a tap
                            // on the arrow reaches the row's clickable and onRowClick.
                            FilledIconToggleButton(
                                checked = expandedState.value,
                                onCheckedChange = { expandedState.value = it },
                                modifier = Modifier.size(width = 32.dp, height = 40.dp),
                                enabled = false,
                                shape = CircleShape,
                                colors =
                                    IconButtonDefaults.filledIconToggleButtonColors(
                                        containerColor = MaterialTheme.colorScheme.surfaceContainer,
                                        contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                                        disabledContainerColor = Color.Unspecified,
                                        disabledContentColor = Color.Unspecified,
                                        checkedContainerColor =
                                            MaterialTheme.colorScheme.surfaceContainer,
                                        checkedContentColor =
                                            MaterialTheme.colorScheme.onSurfaceVariant,
                                    ),
                            ) {
                                // The angle is read inside graphicsLayer, so each animation frame
                                // updates only the drawn layer.
                                Icon(
                                    imageVector = Icons.Filled.KeyboardArrowDown,
                                    contentDescription = null,
                                    modifier =
                                        Modifier.graphicsLayer { this.rotationZ = iconRotationAngle },
                                )
                            }
                        }
                    }
                }

                // The details are added below the row only while expanded, again with null
                // selectedContacts treated as empty.
                if (expandedState.value) {
                    ExpandedContact(
                        contact,
                        selectedContacts ?: emptySet(),
                        isSelectionMode,
                        expandedContent,
                    )
                }
            }
        } else {
            // Nothing changed: Compose keeps the previously emitted row and its children.
            composer.skipToGroupEnd()
        }
    }
}
