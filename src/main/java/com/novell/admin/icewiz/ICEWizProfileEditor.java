/*
 * On execute, gets the NDS namespace from the context's authentication broker and reads the
 * "merge" request parameter. It keeps neither result. It returns true whenever those lookups
 * complete, and throws if the broker's entry is missing.
 */
package com.novell.admin.icewiz;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class ICEWizProfileEditor extends Task
{
   private static final String fileName = "snapins.icewiz.ICEWizProfileEditor";
    
   public ICEWizProfileEditor()
   {
   }

    public boolean execute(TaskContext context,Properties requestProperties)
    {
      
        AuthenticationBroker ab = context.getAuthenticationBroker();
        ObjectEntry oe = (ObjectEntry) ab.getAPIObject("NDSNamespace");
        NDSNamespace ns = (NDSNamespace) oe.getNamespace();
        
        HttpServletRequest rq = context.getHttpServletRequest();
        rq.getParameter(ICEWizConstants.ICEWIZ_TAG_MERGE);
         
         return true;
         
    }
}
