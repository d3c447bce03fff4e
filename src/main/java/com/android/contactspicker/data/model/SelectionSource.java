/*
 * Enumerates four selection sources: main list, search, favorites, preview.
 */
package com.android.contactspicker.data.model;

public enum SelectionSource {
    MAIN_LIST,
    SEARCH,
    FAVORITES,
    PREVIEW;
}
