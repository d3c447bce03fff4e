/*
 * Pairs a contact list with its grouping metadata and defers the groups computed by
 * ContactsGrouper$$ExternalSyntheticLambda0 until they are first requested. SynchronizedLazyImpl
 * runs that lambda at most once, even under concurrent access, and caches its result.
 */
package com.android.contactspicker.viewmodel;

import java.lang.invoke.VarHandle;
import java.util.List;

import kotlin.SynchronizedLazyImpl;

public final class ContactsGrouper {
    public final List contacts;
    public final ContactGroupingMetadata contactGroupingMetadata;
    public final SynchronizedLazyImpl lazyAvailableContactsGroups;

    public ContactsGrouper(List list, ContactGroupingMetadata contactGroupingMetadata) {
        this.contacts = list;
        this.contactGroupingMetadata = contactGroupingMetadata;
        ContactsGrouper$$ExternalSyntheticLambda0 lambda = new ContactsGrouper$$ExternalSyntheticLambda0();
        // f$0 is set and fenced before the lazy is created, so the lambda sees this object
        // whenever it later runs, on any thread.
        lambda.f$0 = this;
        VarHandle.storeStoreFence();
        this.lazyAvailableContactsGroups = new SynchronizedLazyImpl(lambda);
    }
}
