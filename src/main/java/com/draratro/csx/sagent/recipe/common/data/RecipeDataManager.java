/*
 * Keeps a process-wide cache of contacts from the Android contacts provider. loadContacts fills
 * the static list on its first call through readContacts and then returns a copy each time, and
 * clearAll drops the list so the next load queries the provider again. Both methods are
 * synchronized on the class, so a load and a clear never interleave.
 */
package com.draratro.csx.sagent.recipe.common.data;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.draratro.csx.sagent.recipe.common.api.contact.PhoneNumberItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Cache of the device data the recipes use: the contacts, read once from the contacts provider.
 */
public final class RecipeDataManager {

    /** Cached contacts, or null until they are loaded */
    private static List<CachedContact> sContacts;

    private RecipeDataManager() {
    }

    /**
     * Load the contacts: from the cache, or from the contacts provider when the cache is empty.
     * 
     * @param context Context
     * @return Contacts, in the provider's order of contact ids
     */
    public static synchronized List<CachedContact> loadContacts(final Context context) {
        // Null means not loaded; an empty list from a failed query is cached too, so the provider
        // is not asked again until clearAll.
        if (sContacts == null) {
            sContacts = readContacts(context);
        }
        // A new list lets callers add or remove entries without touching the cache; the
        // CachedContact objects themselves are shared.
        return new ArrayList<CachedContact>(sContacts);
    }

    /**
     * Clear all cached data.
     */
    public static synchronized void clearAll() {
        sContacts = null;
    }

    /**
     * Read the names and phone numbers of all contacts.
     * 
     * @param context Context
     * @return Contacts; empty when the provider cannot be read
     */
    private static List<CachedContact> readContacts(final Context context) {
        final Map<Long, String[]> names = new LinkedHashMap<Long, String[]>();
        final Map<Long, List<PhoneNumberItem>> numbers = new LinkedHashMap<Long, List<PhoneNumberItem>>();
        // Name and phone rows both come from the Data table in one query, filtered by the two MIME
        // types and sorted by CONTACT_ID; a null cursor leaves both maps empty.
        final Cursor cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null,
                ContactsContract.Data.MIMETYPE + " IN (?, ?)", new String[] {
                        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                }, ContactsContract.Data.CONTACT_ID);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    final long contactId = cursor.getLong(cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID));
                    final String mimeType = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.MIMETYPE));
                    // Every contact id seen gets an entry in numbers, even one with only a name
                    // row; the output loop walks numbers, so such contacts still appear with an
                    // empty phone list.
                    if (!numbers.containsKey(contactId)) {
                        numbers.put(contactId, new ArrayList<PhoneNumberItem>());
                    }
                    if (ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(mimeType)) {
                        // The slots hold display, given and family name in that order; a second
                        // name row for the same id replaces the first.
                        names.put(contactId, new String[] {
                                cursor.getString(cursor.getColumnIndex(
                                        ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME)),
                                cursor.getString(cursor.getColumnIndex(
                                        ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME)),
                                cursor.getString(cursor.getColumnIndex(
                                        ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME))
                        });
                    } else {
                        // getTypeLabel turns the phone TYPE into a localized label, or uses the
                        // LABEL column for a custom type; a null result becomes an empty string.
                        final CharSequence label = ContactsContract.CommonDataKinds.Phone.getTypeLabel(
                                context.getResources(),
                                cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE)),
                                cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LABEL)));
                        numbers.get(contactId).add(new PhoneNumberItem(
                                cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)),
                                label == null ? "" : label.toString()));
                    }
                }
            } finally {
                cursor.close();
            }
        }
        final List<CachedContact> contacts = new ArrayList<CachedContact>();
        for (final Map.Entry<Long, List<PhoneNumberItem>> entry : numbers.entrySet()) {
            // An id with phones but no name row gets three null slots, which nonNull turns into
            // empty strings, so a number-only contact has names "", "" and "".
            final String[] name = names.containsKey(entry.getKey()) ? names.get(entry.getKey()) : new String[3];
            contacts.add(new CachedContact(nonNull(name[0]), nonNull(name[1]), nonNull(name[2]), entry.getValue()));
        }
        return contacts;
    }

    private static String nonNull(final String value) {
        return value == null ? "" : value;
    }
}
