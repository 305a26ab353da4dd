package com.novell.admin.icewiz;

import static org.junit.Assert.*;

import com.novell.emframe.dev.TaskHost;

import java.util.Properties;

import org.junit.Test;

public class ICEWizUtilTest
{
	@Test
	public void setErrorRecordsPatchesAndClearErrorResets()
	{
		Properties p = new Properties();
		ICEWizUtil.setError(p, "ICEWiz.Error.ServerDown", new String[] { "ldap.example", null });
		assertEquals("Error", p.getProperty("ICEWiz.Error.Status"));
		assertEquals("ICEWiz.Error.ServerDown", p.getProperty("ICEWiz.Error.ErrorMsgID"));
		assertEquals("2", p.getProperty("ICEWiz.Error.Patches"));
		assertEquals("ldap.example", p.getProperty("ICEWiz.Error.Patch.0"));
		assertEquals("", p.getProperty("ICEWiz.Error.Patch.1"));

		ICEWizUtil.clearError(p);
		assertEquals("NoError", p.getProperty("ICEWiz.Error.Status"));
		assertEquals("", p.getProperty("ICEWiz.Error.ErrorMsgID"));

		ICEWizUtil.setError(p, "ICEWiz.Error.ServerDown", "x");
		ICEWizUtil.setError(p, "");
		assertEquals("NoError", p.getProperty("ICEWiz.Error.Status"));
		assertEquals("", p.getProperty("ICEWiz.Error.ErrorMsgID"));
	}

	@Test
	public void firstSaveAddsTheAuxiliaryClass() throws Exception
	{
		TaskHost host = new TaskHost();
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
		host.directory.setReadOnly(host.user, true);
		assertNull(ICEWizUtil.retrieveProfiles(host.user));
		assertTrue(ICEWizUtil.saveProfiles(host.user, new String[] { "lab", "lab.example", "389", "", "cn=admin" }));

		host.directory.setReadOnly(host.user, false);
		assertEquals(0, ICEWizUtil.retrieveProfiles(host.user).length);
	}
}
