/*
 * Groups a list of contacts into ordered display sections, using the id-to-header map from
 * ContactGroupingMetadata. The grouping is computed once, on the first call to
 * getAvailableContactsGroups, and cached by the Lazy. Later calls return that same map, so changes
 * made to the contact list or metadata map after the first call are not reflected.
 */
package com.android.contactspicker.shared.data.model;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class ContactsGrouper {
    public final List contacts;
    public final ContactGroupingMetadata contactGroupingMetadata;
    public final Lazy lazyAvailableContactsGroups;

    /** Sections in display order, favorites first, each with its contacts. */
    public Map<SectionKey, List<Contact>> getAvailableContactsGroups() {
        return (Map<SectionKey, List<Contact>>) lazyAvailableContactsGroups.getValue();
    }

    public ContactsGrouper(List contacts, ContactGroupingMetadata contactGroupingMetadata) {
        super();
        this.contacts = contacts;
        this.contactGroupingMetadata = contactGroupingMetadata;
        VarHandle.storeStoreFence();
        // Lazily groups contacts by section, with favorites first when there are any
        this.lazyAvailableContactsGroups = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                LinkedHashMap groupedMap = new LinkedHashMap();
                List favoritesList = new ArrayList();
                // The favorites entry is put first so that LinkedHashMap insertion order places it
                // ahead of every header section.
                groupedMap.put(SectionKey$FavoriteSection.INSTANCE, favoritesList);
                Iterator iter = ContactsGrouper.this.contacts.iterator();

                while(iter.hasNext()) {
                    Contact contact = (Contact)iter.next();
                    // A favorite is added to the favorites list here and also, below, to its
                    // header section, so it appears in both.
                    if (contact.isFavorite()) {
                        List favorites = (List)groupedMap.get(SectionKey$FavoriteSection.INSTANCE);
                        if (favorites != null) {
                            favorites.add(contact);
                        }
                    }

                    String groupKey = (String)ContactsGrouper.this.contactGroupingMetadata.contactIdToSectionMap.get(contact.getId());
                    // Contacts with no mapped header fall into a section headed "?".
                    if (groupKey == null) {
                        groupKey = "?";
                    }

                    // A fresh key per contact still finds the existing list because StringKey
                    // equality and hash use only the header; for example, two contacts headed "A"
                    // share one list, in input order.
                    SectionKey$StringKey sectionKey = new SectionKey$StringKey();
                    sectionKey.header = groupKey;
                    List groupList;
                    List existing;
                    if ((existing = (List)groupedMap.get(sectionKey)) != null) {
                        groupList = existing;
                    } else {
                        groupList = new ArrayList();
                        groupedMap.put(sectionKey, groupList);
                    }

                    groupList.add(contact);
                }

                List favorites = (List)groupedMap.get(SectionKey$FavoriteSection.INSTANCE);
                // Dropping an empty favorites entry leaves only header sections, in the order each
                // header's first contact appeared.
                if (favorites == null || favorites.isEmpty()) {
                    groupedMap.remove(SectionKey$FavoriteSection.INSTANCE);
                }

                return groupedMap;
            }
        });
    }
}
