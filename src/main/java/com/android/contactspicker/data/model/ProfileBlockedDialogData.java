/*
 * Holds a title and a message for a dialog as a mutable value object whose equality, hash and
 * string form are all built from those two fields.
 */
package com.android.contactspicker.data.model;

public final class ProfileBlockedDialogData {
    public String title;
    public String message;

    /**
     * Leaves both fields null; they must be assigned before equals or hashCode is called, since
     * both dereference them.
     */
    public ProfileBlockedDialogData() {
    }

    public ProfileBlockedDialogData(String title, String message) {
        this.title = title;
        this.message = message;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ProfileBlockedDialogData)) return false;
        ProfileBlockedDialogData otherData = (ProfileBlockedDialogData) object;
        if (!title.equals(otherData.title)) return false;
        if (!message.equals(otherData.message)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = title.hashCode();
        // Combines the field hashes as 31 times the title hash plus the message hash; for title
        // "a" and message "b" that is 31 * 97 + 98 = 3105.
        result = 31 * result + message.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ProfileBlockedDialogData(title=" + title + ", message=" + message + ")";
    }
}
