/*
 * Turns picker actions, runtime errors and lists of MIME types into the integer codes used for
 * logging. Each enum is matched by its ordinal, so reordering the enum constants changes the
 * logged codes. An unmatched ordinal throws NoWhenBranchMatchedException.
 */
package com.android.contactspicker.logging;

import com.android.contactspicker.config.ContactsPickerAction;
import com.android.contactspicker.shared.data.model.MimeType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public abstract class ContactsPickerLoggerImplKt {
    public static final int toLoggingEnumValue(ContactsPickerAction contactsPickerAction) {
        contactsPickerAction.getClass();
        // Ordinal 0 is logged as 1 and ordinal 1 as 2; any other ordinal takes the helper path.
        int ordinal = contactsPickerAction.ordinal();
        if (ordinal == 0) {
            return 1;
        }
        if (ordinal != 1) {
            throw new NoWhenBranchMatchedException();
        }
        return 2;
    }

    public static final int toLoggingEnumValue(ContactsPickerRuntimeError contactsPickerRuntimeError) {
        contactsPickerRuntimeError.getClass();
        // Ordinals 0, 1 and 2 are logged as 6, 7 and 8, in that order.
        int ordinal = contactsPickerRuntimeError.ordinal();
        if (ordinal == 0) {
            return 6;
        }
        if (ordinal != 1) {
            if (ordinal != 2) {
                throw new NoWhenBranchMatchedException();
            }
            return 8;
        }
        return 7;
    }

    public static final int[] convertToLoggingEnumList(List list) {
        list.getClass();
        // The list is presized from the input size, and the output keeps the input order and any
        // duplicates, one code per element.
        ArrayList loggingValues = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator mimeTypes = list.iterator();
        while (mimeTypes.hasNext()) {
            // Ordinals 0 to 10 map to codes 2 to 12, which is the ordinal plus two, and ordinal 11
            // maps to 1; e.g. ordinal 4 logs as 6.
            switch (((MimeType) mimeTypes.next()).ordinal()) {
                case 0:
                    loggingValues.add(2);
                    break;
                case 1:
                    loggingValues.add(3);
                    break;
                case 2:
                    loggingValues.add(4);
                    break;
                case 3:
                    loggingValues.add(5);
                    break;
                case 4:
                    loggingValues.add(6);
                    break;
                case 5:
                    loggingValues.add(7);
                    break;
                case 6:
                    loggingValues.add(8);
                    break;
                case 7:
                    loggingValues.add(9);
                    break;
                case 8:
                    loggingValues.add(10);
                    break;
                case 9:
                    loggingValues.add(11);
                    break;
                case 10:
                    loggingValues.add(12);
                    break;
                case 11:
                    loggingValues.add(1);
                    break;
                default:
                    // One unknown ordinal abandons the whole conversion instead of skipping that
                    // element, and null is returned.
                    throw new NoWhenBranchMatchedException();
            }
        }
        // Copies the boxed codes into a primitive array of the same length and order; an empty
        // input gives an empty array.
        int[] result = new int[loggingValues.size()];
        Iterator values = loggingValues.iterator();
        int index = 0;
        while (values.hasNext()) {
            result[index] = ((Number) values.next()).intValue();
            index++;
        }
        return result;
    }
}
