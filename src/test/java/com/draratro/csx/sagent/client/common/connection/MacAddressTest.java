/*
 * Checks MacAddress.parse on six colon-separated hex fields in any case, printed in lowercase
 * without leading zeros, and the offset its ParseException carries.
 */
package com.draratro.csx.sagent.client.common.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.text.ParseException;
import org.junit.Test;

/** The accessory address sent with a dialog start is parsed by these rules. */
public class MacAddressTest {
    @Test
    public void parsesSixHexFieldsAndRejectsOthersWithTheirOffset() throws Exception {
        assertEquals("0:1a:2b:3:4:ff", MacAddress.parse("00:1A:2b:03:4:FF").toString());
        // Null and a seven-field string give offset -1; otherwise the offset is the index of the
        // bad field: empty sixth gives 5, "-1" third gives 2, "100" fourth gives 3.
        assertOffset(null, -1);
        assertOffset("1:2:3:4:5:6:7", -1);
        assertOffset("1:2:3:4:5:", 5);
        assertOffset("1:2:-1:4:5:6", 2);
        assertOffset("1:2:3:100:5:6", 3);
    }

    private static void assertOffset(String text, int offset) {
        try {
            MacAddress.parse(text);
            fail(text);
        } catch (ParseException e) {
            assertEquals(offset, e.getErrorOffset());
        }
    }
}
