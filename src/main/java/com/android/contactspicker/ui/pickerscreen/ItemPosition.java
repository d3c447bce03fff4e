package com.android.contactspicker.ui.pickerscreen;

/**
 * Each item takes exactly one value; a single-item group uses ONLY.
 */
public enum ItemPosition {
    // Positions within a group of items.
    FIRST,
    MIDDLE,
    LAST,
    // When an item occupies an entire group.
    ONLY,
}
