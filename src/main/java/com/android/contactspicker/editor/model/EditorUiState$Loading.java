/*
 * A stateless singleton for the editor's loading state, with a constant hash and the printed form
 * Loading.
 */
package com.android.contactspicker.editor.model;

/** The editor UI state while loading. */
public final class EditorUiState$Loading {
    public static final EditorUiState$Loading INSTANCE = new EditorUiState$Loading();

    @Override
    public boolean equals(Object o) {
        // Matches any Loading object, not only INSTANCE, because the implicit constructor allows
        // other copies.
        return this == o || o instanceof EditorUiState$Loading;
    }

    @Override
    public int hashCode() {
        return -731283015;
    }

    @Override
    public String toString() {
        return "Loading";
    }
}
