/*
 * Toggles a single child id under a parent id in the selection map. A checked child is removed,
 * and once none of its children remain the parent leaves both the map and selectionSources. An
 * unchecked child is added and the source is recorded. In multi-select mode the addition is
 * refused with a limit snackbar when the selection is already full. Entries for other parents are
 * never touched.
 */
package com.android.contactspicker

import androidx.collection.MutableLongObjectMap
import com.android.contactspicker.data.model.SelectionSource
import com.android.contactspicker.data.model.totalElementCount
import com.android.contactspicker.viewmodel.ContactsPickerViewModel
import com.android.contactspicker.viewmodel.SnackbarEvent
import kotlinx.coroutines.flow.update

internal class ToggleSelectionByIdAction(private val receiver: ContactsPickerViewModel) :
    (Long, Long, SelectionSource) -> Unit {
    override fun invoke(parentId: Long, childId: Long, source: SelectionSource) {
        val currentSelectionHandler = checkNotNull(receiver.selectionHandler)

        currentSelectionHandler._selectedContacts.update {
            val currentIds = it[parentId] ?: emptySet()
            val isChecked = currentIds.contains(childId)

            val count = it.totalElementCount()
            if (!isChecked && currentSelectionHandler.isMultiSelectEnabled) {
                // An addition is allowed only while the count is below the limit. With a limit of
                // 5, a count of 4 passes and a count of 5 is refused.
                if (count >= (currentSelectionHandler.maxSelectionLimit)) {
                    currentSelectionHandler.eventListener(
                        SnackbarEvent.ShowSelectionLimitReached(
                            currentSelectionHandler.maxSelectionLimit
                        )
                    )
                    // Limit reached: keep the current selection unchanged.
                    return@update it
                }
            }

            // Copying into a new map leaves the previous map value unmodified.
            MutableLongObjectMap<Set<Long>>().apply {
                putAll(it)
                if (isChecked) {
                    val newValue = currentIds - childId
                    if (newValue.isEmpty()) {
                        remove(parentId)
                        currentSelectionHandler.selectionSources.remove(parentId)
                    } else {
                        this[parentId] = newValue
                    }
                } else {
                    currentSelectionHandler.selectionSources[parentId] = source
                    // Single-select replaces this parent's entries with the one entry.
                    this[parentId] = if (currentSelectionHandler.isMultiSelectEnabled) currentIds + childId else setOf(childId)
                }
            }
        }
    }
}
