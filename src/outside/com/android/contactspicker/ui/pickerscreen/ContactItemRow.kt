/*
 * Renders one contact as a full-width clickable row with a selectable avatar, the name, secondary
 * text and an optional expand toggle. When expanded holds true, the contact's entries are shown
 * below the row. Selection comes either from selectedIds or from the selected flag, and it drives
 * both the avatar and the row's accessibility semantics. The caller owns the expanded state, and
 * row taps go to onClick.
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
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.FilledIconToggleButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource

import com.android.contactspicker.R
import com.android.contactspicker.data.model.Contact

class ContactItemRow(
  private val fullSelectionMode: Boolean,
  private val contact: Contact,
  private val selectedIds: Set<ContactEntryId>?,
  private val selected: Boolean,
  private val expandable: Boolean,
  private val hideToggle: Boolean,
  private val onClick: () -> Unit,
  private val multiSelect: Boolean,
  private val onToggleSelect: () -> Unit,
  private val onEntryClick: ((ContactId, EntryId) -> Unit)?,
  private val expanded: MutableState<Boolean>,
  private val onAvatarClick: () -> Unit,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    Column(
      modifier = Modifier.animateContentSize(),
      horizontalAlignment = Alignment.Start,
    ) {
      // In full selection mode the contact computes its state from selectedIds, so it follows
      // entry-level choices; otherwise the caller's selected flag is used as is.
      val isSelected =
        if (fullSelectionMode) {
          contact.isFullySelected(selectedIds)
        } else {
          selected
        }
      // The label names the action a toggle would take: a selected row announces deselect all, and
      // an unselected one announces select all.
      val stateDescription =
        if (isSelected) {
          stringResource(R.string.a11y_deselect_all)
        } else {
          stringResource(R.string.a11y_select_all)
        }
      // Null when the row cannot expand or the toggle is hidden, so the click action gets no
      // custom label; otherwise it names collapse or expand from the current expanded value.
      val expandButtonLabel =
        if (expandable && !hideToggle) {
          stringResource(
            if (expanded.value) {
              R.string.contact_item_collapse_button_content_description
            } else {
              R.string.contact_item_expand_button_content_description
            }
          )
        } else {
          null
        }
      // clickable comes before padding, so the whole padded area takes taps and carries the click
      // label, not only the inner content.
      Row(
        modifier =
          Modifier.fillMaxWidth()
            .clickable(
              onClickLabel = expandButtonLabel,
              onClick = onClick,
            )
            .semantics(
              mergeDescendants = false,
              properties =
                remember(
                  isSelected,
                  multiSelect,
                  stateDescription,
                  onToggleSelect,
                ) {
                  // Remembered with all four inputs as keys, so a new semantics object is built
                  // only when one of them changes, for example after the selection flips.
                  SelectableSemantics(
                    isSelected,
                    multiSelect,
                    stateDescription,
                    onToggleSelect,
                  )
                }
            )
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // The avatar's own semantics are cleared so it adds no separate accessibility node, and
        // selection is announced through the row's semantics instead.
        SelectableAvatar(
          modifier =
            Modifier.clearAndSetSemantics(properties = {}),
          contact = contact,
          isSelected = isSelected,
          onAvatarClick = onAvatarClick,
          onToggleSelection = onToggleSelect,
        )
        Column(
          modifier = Modifier.weight(1f),
          horizontalAlignment = Alignment.Start,
        ) {
          // Display names taken from a phone number are annotated as phone data.
          val isPhoneDisplayName =
            contact.displayNameSource == ContactsContract.DisplayNameSources.PHONE
          val displayNameData =
            rememberAnnotatedContactData(
              contact.displayName,
              if (isPhoneDisplayName) 1 else 0,
              isPhoneDisplayName,
            )
          // The semantics object is remembered per contact and rebuilt only when a different
          // contact is shown.
          Text(
            text = displayNameData,
            style = MaterialTheme.typography.bodyLarge,
            fontWeight = FontWeight.Medium,
            modifier =
              Modifier.semantics(false, remember(contact) { ContactItemPropertySetter(0, contact) }),
          )
          // A null selectedIds is passed on as an empty set.
          ContactSecondaryText(
            contact = contact,
            selectedIds = selectedIds ?: emptySet(),
            onClick = null,
          )
        }
        // Same condition as expandButtonLabel, so the toggle appears exactly when the row's click
        // carries an expand or collapse label.
        if (expandable && !hideToggle) {
          // Animates toward 180 when expanded and back to 0 when collapsed; the State itself goes
          // to the icon, which reads the changing value.
          val rotation =
            animateFloatAsState(
              targetValue = if (expanded.value) 180f else 0f,
              label = "expand_collapse_icon_rotation",
            )
          // The 48 dp box centers the smaller button, and its semantics are cleared because the
          // row's click label already covers expand and collapse.
          Box(
            modifier =
              Modifier.size(48.dp)
                .then(
                  Modifier.clearAndSetSemantics(properties = {})
                ),
            contentAlignment = Alignment.Center,
          ) {
            // With enabled = false the button does not handle taps itself, so expanding goes
            // through the row's onClick and the button only shows the checked state.
            FilledIconToggleButton(
              checked = expanded.value,
              onCheckedChange =
                remember { ContactItemPropertySetter(2, expanded) },
              modifier = Modifier.size(width = 32.dp, height = 40.dp),
              enabled = false,
              shape = CircleShape,
              colors =
                IconButtonDefaults.filledIconToggleButtonColors(
                  containerColor = MaterialTheme.colorScheme.surfaceContainer,
                  contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                  disabledContainerColor = Color.Unspecified,
                  disabledContentColor = Color.Unspecified,
                  checkedContainerColor = MaterialTheme.colorScheme.surfaceContainer,
                  checkedContentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                ),
              content =
                ExpandArrowIcon(rotation),
            )
          }
        }
      }
      // The outer Column's animateContentSize smooths the height change when this list appears or
      // disappears.
      if (expanded.value) {
        ExpandedContact(
          contact = contact,
          selectedIds = selectedIds ?: emptySet(),
          isForSelectionMode = fullSelectionMode,
          onEntryClick = onEntryClick,
        )
      }
    }
  }
}
