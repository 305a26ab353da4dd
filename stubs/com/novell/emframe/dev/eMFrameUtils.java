// Stand-in for the web console host: localized strings from the resource bundles on the class path.
package com.novell.emframe.dev;

import java.util.Locale;
import java.util.ResourceBundle;

public class eMFrameUtils
{
	public static String getLocalizedString(String bundleName, String key, TaskContext context)
	{
		Locale locale = context.getHttpServletRequest() == null ? Locale.getDefault() : context.getHttpServletRequest().getLocale();
		return ResourceBundle.getBundle(bundleName, locale).getString(key);
	}
}
