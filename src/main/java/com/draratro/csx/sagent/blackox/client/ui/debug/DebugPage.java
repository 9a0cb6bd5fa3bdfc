/*
 * Selects which fragment DebugPagerAdapter builds for a tab.
 */
package com.draratro.csx.sagent.blackox.client.ui.debug;

public enum DebugPage
{
    CONTACT_CACHE,
    CALL_OUTGOING_HISTORY,
    CALL_MISSED_HISTORY,
    SMS_MARK_READ,
}
