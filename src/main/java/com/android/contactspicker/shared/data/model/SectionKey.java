/*
 * Identifies a contact section; each key supplies a string id.
 */
package com.android.contactspicker.shared.data.model;

public interface SectionKey {
  String getUniqueId();
}
