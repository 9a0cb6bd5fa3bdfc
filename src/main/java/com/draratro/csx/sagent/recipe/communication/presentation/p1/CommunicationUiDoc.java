package com.draratro.csx.sagent.recipe.communication.presentation.p1;

import com.draratro.csx.sagent.recipe.common.api.contact.ContactItem;
import com.draratro.csx.sagent.recipe.common.uidoc.UiDoc;

import java.util.List;

/**
 * UI doc of the communication recipe.
 */
public interface CommunicationUiDoc extends UiDoc {

    /**
     * Get the contacts in question.
     * 
     * @return Contacts
     */
    List<ContactItem> getContactItems();
}
