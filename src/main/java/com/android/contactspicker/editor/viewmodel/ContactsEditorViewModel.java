package com.android.contactspicker.editor.viewmodel;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.channels.BufferedChannel;

/**
 * Holds separate buffered channels for messages and for result events.
 */
public final class ContactsEditorViewModel extends ViewModel {
    public BufferedChannel _messages;
    public BufferedChannel _resultEvents;

    /** Its factory hands in the repositories, country codes and photo stager; none is kept yet. */
    public ContactsEditorViewModel(
            Object editorRepository, Object queryRepository, Object countryCodes, Object photoStager) {}
}
