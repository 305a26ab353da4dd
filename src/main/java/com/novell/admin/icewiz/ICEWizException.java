/*
 * Wraps a wizard error message in the framework's PageException. The header is the localized
 * EXCEPTION_HEADER string, looked up through ICEWizStrings for the given task context.
 */
package com.novell.admin.icewiz;

import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.TaskContext;

public class ICEWizException extends PageException
{
   private static final String fileName = "snapins.icewiz.ICEWizException";
   public static final int xxx=1;

   public ICEWizException(String strException, TaskContext tskcontext)
   {
      super(ICEWizStrings.getString(ICEWizStrings.EXCEPTION_HEADER, tskcontext), strException);
   }
}
