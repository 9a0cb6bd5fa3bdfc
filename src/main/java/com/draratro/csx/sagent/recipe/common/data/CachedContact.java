package com.draratro.csx.sagent.recipe.common.data;

import com.draratro.csx.sagent.recipe.common.api.contact.ContactItem;
import com.draratro.csx.sagent.recipe.common.api.contact.PhoneNumberItem;

import java.util.List;

/**
 * A contact kept in the recipe data cache.
 */
public class CachedContact extends ContactItem {

    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     * 
     * @param dispName Display name
     * @param namaeDisp Given name for display
     * @param seiDisp Family name for display
     * @param phoneNumbers Phone numbers
     */
    public CachedContact(final String dispName, final String namaeDisp, final String seiDisp,
            final List<PhoneNumberItem> phoneNumbers) {
        super(dispName, namaeDisp, seiDisp, phoneNumbers);
    }
}
