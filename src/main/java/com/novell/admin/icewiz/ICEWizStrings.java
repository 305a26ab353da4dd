/*
 * Looks up wizard message text by key in the "templates.ICEWizResources" bundle through
 * eMFrameUtils, using the task context. getFormattedString passes that text through MessageFormat,
 * so placeholders such as {0} and {1} are filled from zArgs in order.
 */
package com.novell.admin.icewiz;

import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.text.MessageFormat;


public class ICEWizStrings
{
   private static final String fileName = "snapins.icewiz.ICEWizStrings";
    public static final String EXCEPTION_HEADER = "ICEWiz.Java.EXCEPTION_HEADER";
    public static final String SPI_EXCEPTION = "ICEWiz.Java.SPI_EXCEPTION";
    
   public static String getFormattedString(String strKey, Object [] zArgs, TaskContext tskcontext)
   {
    // The looked-up text is used as a MessageFormat pattern. Any literal apostrophes or braces in
    // the resource text are therefore read as format syntax.
    return new MessageFormat(getString( strKey, tskcontext)).format(zArgs);
   }

   public static String getString(String strKey, TaskContext tskcontext)
   {
     return eMFrameUtils.getLocalizedString( "templates.ICEWizResources", strKey, tskcontext);
   }
}
