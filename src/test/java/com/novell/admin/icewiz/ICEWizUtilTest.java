package com.novell.admin.icewiz;

import static org.junit.Assert.*;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.TaskHost;

import java.util.Properties;

import org.junit.Test;

public class ICEWizUtilTest
{
	@Test
	public void setErrorRecordsPatchesAndClearErrorResets()
	{
		Properties p = new Properties();
		// A null patch is written as an empty string, and Patches holds the length of the array.
		ICEWizUtil.setError(p, "ICEWiz.Error.ServerDown", new String[] { "ldap.example", null });
		assertEquals("Error", p.getProperty("ICEWiz.Error.Status"));
		assertEquals("ICEWiz.Error.ServerDown", p.getProperty("ICEWiz.Error.ErrorMsgID"));
		assertEquals("2", p.getProperty("ICEWiz.Error.Patches"));
		assertEquals("ldap.example", p.getProperty("ICEWiz.Error.Patch.0"));
		assertEquals("", p.getProperty("ICEWiz.Error.Patch.1"));

		// clearError resets the status and message ID; the patch keys are not checked here.
		ICEWizUtil.clearError(p);
		assertEquals("NoError", p.getProperty("ICEWiz.Error.Status"));
		assertEquals("", p.getProperty("ICEWiz.Error.ErrorMsgID"));

		// The one-patch form, then an empty message ID, which setError treats like clearError.
		ICEWizUtil.setError(p, "ICEWiz.Error.ServerDown", "x");
		ICEWizUtil.setError(p, "");
		assertEquals("NoError", p.getProperty("ICEWiz.Error.Status"));
		assertEquals("", p.getProperty("ICEWiz.Error.ErrorMsgID"));
	}

	@Test
	public void firstSaveAddsTheAuxiliaryClass() throws Exception
	{
		TaskHost host = new TaskHost();
		// A fresh entry has no classes, so the auxiliary class is absent, and reading profiles
		// gives an empty array rather than null.
		assertFalse(ICEWizUtil.isAuxClassDefined(host.directory.getDetails(host.user), "iceAuxInfo"));
		assertEquals(0, ICEWizUtil.retrieveProfiles(host.user).length);

		String[] one = { "lab", "lab.example", "389", "", "cn=admin" };
		assertTrue(ICEWizUtil.saveProfiles(host.user, one));
		assertTrue(ICEWizUtil.isAuxClassDefined(host.directory.getDetails(host.user), "iceAuxInfo"));
		assertArrayEquals(one, ICEWizUtil.retrieveProfiles(host.user));
	}

	@Test
	public void readOnlyUserReadsAndStoresNothing() throws Exception
	{
		TaskHost host = new TaskHost();
		// Read-only makes the stub's effective rights report no write rights.
		host.directory.setReadOnly(host.user, true);
		// Without write rights the read gives null and the save still returns true, yet nothing is
		// stored, as the zero-length read once write access returns shows.
		assertNull(ICEWizUtil.retrieveProfiles(host.user));
		assertTrue(ICEWizUtil.saveProfiles(host.user, new String[] { "lab", "lab.example", "389", "", "cn=admin" }));

		host.directory.setReadOnly(host.user, false);
		assertEquals(0, ICEWizUtil.retrieveProfiles(host.user).length);
	}

	@Test
	public void aRefusedSaveKeepsTheStoredProfilesAndReportsFalse() throws Exception
	{
		// A one-element array lets the anonymous subclass see a flag the test flips later.
		boolean[] refuse = { false };
		NDSNamespace directory = new NDSNamespace(new SchemaDefinition(new ClassDefinition[] { new ClassDefinition("iceAuxInfo") },
			new AttributeDefinition[] { new AttributeDefinition("iceServerList") }), "admin.example")
		{
			// Once the flag is set, any update whose entry carries iceServerList fails with
			// SPIException; otherwise the update is stored as usual.
			public void update(NSObject nameSpaceObject) throws SPIException, SnapinVetoException
			{
				if (refuse[0] && nameSpaceObject.getAttribute("iceServerList") != null)
					throw new SPIException("refused");
				super.update(nameSpaceObject);
			}
		};
		ObjectEntry user = directory.getAuthenticatedIdentity(null);
		String[] one = { "lab", "lab.example", "389", "", "cn=admin" };
		assertTrue(ICEWizUtil.saveProfiles(user, one));

		refuse[0] = true;
		assertFalse(ICEWizUtil.saveProfiles(user, new String[] { "prod", "prod.example", "389", "", "cn=admin" }));
		// The directory keeps its own copy, so the refused update leaves the first profile
		// readable.
		assertArrayEquals(one, ICEWizUtil.retrieveProfiles(user));
	}
}
