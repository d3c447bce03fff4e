/*
 * Builds an insertion-ordered map from section key to contact list and runs once through the
 * grouper's lazy delegate. Favorites come first, then header sections in the order they are first
 * met in the contact list.
 */
package com.android.contactspicker.shared.data.model;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Groups the contacts by their section header, with favorites first; the favorites section is
 * dropped when it stays empty.
 */
public final class ContactsGrouperGroupingBlock implements Function0 {
  public ContactsGrouper grouper;

  @Override
  public final Object invoke() {
    ContactsGrouper grouper = this.grouper;
    LinkedHashMap groups = new LinkedHashMap();
    List favSection = new ArrayList();
    // Inserted before the loop, so LinkedHashMap iteration puts favorites ahead of every header
    // section.
    groups.put(SectionKey$FavoriteSection.INSTANCE, favSection);
    for (Contact contact : (List<Contact>) grouper.contacts) {
      // A favorite is added both here and to its header section, so it appears in two lists.
      if (contact.isFavorite()) {
        List favorites = (List) groups.get(SectionKey$FavoriteSection.INSTANCE);
        if (favorites != null) {
          favorites.add(contact);
        }
      }
      ContactGroupingMetadata contactGroupingMetadata = grouper.contactGroupingMetadata;
      long contactId = contact.getId();
      String section = (String) contactGroupingMetadata.contactIdToSectionMap.get(contactId);
      // A contact whose id has no section entry lands in the "?" section.
      String labelData = section == null ? "?" : section;
      SectionKey$StringKey group = new SectionKey$StringKey();
      group.header = labelData;
      VarHandle.storeStoreFence();
      // A fresh key finds the existing list because StringKey equality and hash use only the
      // header, so two contacts under "A" share one list.
      Object obj = groups.get(group);
      if (obj == null) {
        obj = new ArrayList();
        groups.put(group, obj);
      }
      List list = (List) obj;
      list.add(contact);
    }
    Collection collection = (Collection) groups.get(SectionKey$FavoriteSection.INSTANCE);
    if (collection == null || collection.isEmpty()) {
      // Dropping the empty list keeps favorites out of the result when no contact is a favorite.
      groups.remove(SectionKey$FavoriteSection.INSTANCE);
    }
    return groups;
  }
}
