/*
 * Checks that panel IDs 0 through 14 and their names convert both ways, with name lookup ignoring
 * case. Out-of-range IDs give the unknown name, and unknown, empty or null names give -1.
 */
package com.novell.admin.icewiz;

import static org.junit.Assert.*;

import org.junit.Test;

public class ICEWizConstantsTest
{
	@Test
	public void panelNamesAndIDsMapBothWays()
	{
		for (int id = 0; id < 15; id++)
		{
			String name = ICEWizConstants.panelIDToName(id);
			assertEquals(name, id, ICEWizConstants.panelNameToID(name));
			assertEquals(name, id, ICEWizConstants.panelNameToID(name.toUpperCase()));
		}
		// 15 is the first ID past the loop's range, so it must already fall outside the named
		// panels.
		assertEquals("*Unknown*", ICEWizConstants.panelIDToName(15));
		assertEquals("*Unknown*", ICEWizConstants.panelIDToName(ICEWizConstants.ICEWIZ_ID_UNKNOWN));
		assertEquals(-1, ICEWizConstants.panelNameToID("ICEWiz.NoSuchPanel"));
		assertEquals(-1, ICEWizConstants.panelNameToID(""));
		assertEquals(-1, ICEWizConstants.panelNameToID(null));
	}
}
