/*
 * An empty final class with no fields or methods.
 */
package com.android.contactspicker.shared.data.repository;

public final class ContactsEditorRepositoryImpl {}
