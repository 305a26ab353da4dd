/*
 * Checks that strings come from the resource bundle: a formatted message fills its {0}
 * placeholder, and an ICEWizException message carries the bundle's exception header and the
 * detail.
 */
package com.novell.admin.icewiz;

import static org.junit.Assert.*;

import com.novell.emframe.dev.TaskContext;

import org.junit.Test;

public class ICEWizStringsTest
{
	/**
	 * With no request, the stub's localized lookup falls back to the default locale.
	 */
	private final TaskContext context = new TaskContext(null, null);

	@Test
	public void formattedStringAndExceptionUseTheBundle()
	{
		String text = ICEWizStrings.getFormattedString(ICEWizStrings.SPI_EXCEPTION, new Object[] { "no such entry" }, context);
		assertTrue(text, text.endsWith("no such entry"));
		assertFalse(text, text.contains("{0}"));

		String header = ICEWizStrings.getString(ICEWizStrings.EXCEPTION_HEADER, context);
		String message = new ICEWizException("disk full", context).getMessage();
		assertTrue(message, message.contains(header));
		assertTrue(message, message.contains("disk full"));
	}
}
