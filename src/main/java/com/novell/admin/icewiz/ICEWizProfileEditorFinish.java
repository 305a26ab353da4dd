/*
 * Adds, edits or deletes one connection profile of the authenticated NDS user. The profile list is
 * a flat String array with five slots per profile: name, address, port, DER file and DN. The list
 * is read with ICEWizUtil.retrieveProfiles and written back whole with saveProfiles. The
 * ProfileMode request parameter selects the branch. A name clash (ignoring case) goes through
 * DoError, which sends the user back to the editor page with the entered values. An SPIException
 * gives false.
 */
package com.novell.admin.icewiz;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.webaccess.common.I18NServletRequest;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class ICEWizProfileEditorFinish extends Task
{
   private static final String fileName = "snapins.icewiz.ICEWizProfileEditorFinish";

   public ICEWizProfileEditorFinish()
   {
    }

    /**
     * Marks the request with a duplicate-name error and rewrites the "merge" parameter so the
     * editor page is merged next. This cast requires rq to be an I18NServletRequest. It then
     * copies the entered fields into requestProperties under the same keys the form posts, so the
     * page shows them again. It returns true so that page flow continues to the editor.
     */
    public boolean DoError(Properties requestProperties, HttpServletRequest rq, String sMode, String sDupName,
                           String sProfName, String sProfAddr, String sProfPort, String sProfDerF, String sProfDN)
    {
                        ICEWizUtil.setError(requestProperties, "ICEWiz.Error.DuplicateProfileName");
			                                                                                                                                     
	                // force jump to editor page

                        ((I18NServletRequest)rq).setParameter(ICEWizConstants.ICEWIZ_TAG_MERGE, "ICEWiz.ICEWizProfileEditor"); 

                        requestProperties.put("ICEWizProfile.ProfileMode", sMode);
                        requestProperties.put("ICEWizProfile.ProfileName", sProfName);
                        requestProperties.put("ICEWizProfile.ProfileAddress", sProfAddr);
                        requestProperties.put("ICEWizProfile.ProfilePort", sProfPort);
                        requestProperties.put("ICEWizProfile.ProfileDerFile", sProfDerF);
                        requestProperties.put("ICEWizProfile.ProfileDN", sProfDN);

			return true;
    }
   
    /**
     * adds, edits or deletes a stored profile of the authenticated user
     */
    public boolean execute(TaskContext context,Properties requestProperties)
    {
      try
      {
        HttpServletRequest rq = context.getHttpServletRequest();
        // A request without ProfileMode makes the equalsIgnoreCase calls below throw a
        // NullPointerException, which the SPIException handler does not catch.
        String sMode = rq.getParameter("ICEWizProfile.ProfileMode");
        AuthenticationBroker ab = context.getAuthenticationBroker();
        ObjectEntry oe = (ObjectEntry) ab.getAPIObject("NDSNamespace");
        NDSNamespace ns = (NDSNamespace) oe.getNamespace();
        ObjectEntry user = ns.getAuthenticatedIdentity(oe);

        // profiles are stored as flat arrays of 5 values per profile
        if(sMode.equalsIgnoreCase("new"))
        {
                String sProfName = rq.getParameter("ICEWizProfile.ProfileName");
                String sProfAddr = rq.getParameter("ICEWizProfile.ProfileAddress");
                String sProfPort = rq.getParameter("ICEWizProfile.ProfilePort");
                String sProfDerF = rq.getParameter("ICEWizProfile.ProfileDerFile");
                String sProfDN = rq.getParameter("ICEWizProfile.ProfileDN");
	
		String[] saNew;
		String[] saOld = ICEWizUtil.retrieveProfiles(user);
		// nStartIndex is the first slot the new profile fills: 0 for an empty list, or the old
		// length when appending.
		int nStartIndex=0;
		// A null or empty stored list skips the duplicate check and starts a fresh five-slot
		// array.
		if( (null != saOld) && (0 < saOld.length) )
		{
			// check for duplicates

			for(int i=0; i<saOld.length; i += 5)
				if(saOld[i].equalsIgnoreCase(sProfName))
				{
					return DoError(requestProperties, rq, sMode, sProfName, "", sProfAddr, 
							sProfPort,sProfDerF, sProfDN);
                                }

			// append to existing info

			saNew = new String[saOld.length +5];
			System.arraycopy(saOld, 0, saNew, 0, saOld.length);
			nStartIndex=saOld.length;
                }
		else
			saNew = new String[5];

		saNew[nStartIndex + 0] = sProfName;
		saNew[nStartIndex + 1] = sProfAddr;
		saNew[nStartIndex + 2] = sProfPort;
		saNew[nStartIndex + 3] = sProfDerF;
		saNew[nStartIndex + 4] = sProfDN;
             
		return ICEWizUtil.saveProfiles(user, saNew);
	} else if(sMode.equalsIgnoreCase("edit"))
        {
           String sProfNameOrig = rq.getParameter("ICEWizProfile.ProfileNameOrig");
           String sProfName = rq.getParameter("ICEWizProfile.ProfileName");
           String sProfAddr = rq.getParameter("ICEWizProfile.ProfileAddress");
           String sProfPort = rq.getParameter("ICEWizProfile.ProfilePort");
           String sProfDerF = rq.getParameter("ICEWizProfile.ProfileDerFile");
           String sProfDN = rq.getParameter("ICEWizProfile.ProfileDN");

	   String[] sa = ICEWizUtil.retrieveProfiles(user);	
	   // With nothing stored there is nothing to edit, so this returns true without saving.
	   if (null == sa) return true;
	  	   // A new name that matches any stored profile is rejected, unless it equals the original
	  	   // name ignoring case. That exception lets a user keep a profile's name, or change only
	  	   // its case.
	  	   for(int i=0; i<sa.length; i += 5)
			if(sa[i].equalsIgnoreCase(sProfName) && !sProfName.equalsIgnoreCase(sProfNameOrig))
				return DoError(requestProperties, rq, sMode, sProfName, sProfNameOrig, sProfAddr, sProfPort,sProfDerF, sProfDN);

	  // Overwrites all five slots of the first profile whose name matches the original, and saves
	  // the same array. If none matches, control falls through to the final return true, and
	  // nothing is saved.
	  for(int i=0; i<sa.length; i += 5)
	  {
                  if (sa[i].equalsIgnoreCase(sProfNameOrig))
                  {
                        sa[i + 0] = sProfName;
                        sa[i + 1] = sProfAddr;
                        sa[i + 2] = sProfPort;
                        sa[i + 3] = sProfDerF;
                        sa[i + 4] = sProfDN;
                  
			return ICEWizUtil.saveProfiles(user, sa);
                  }
	  }
	} else if(sMode.equalsIgnoreCase("delete"))
        {
           String sProfName = rq.getParameter("ICEWizProfile.ProfileName");

	   String[] saNew, saOld = ICEWizUtil.retrieveProfiles(user);

		saNew = null;
	    if( (null != saOld) && (0 < saOld.length) )
	  {
		if(saOld.length == 5 && saOld[0] == sProfName)
			return ICEWizUtil.saveProfiles(user, saNew);

		// The result is always exactly one record shorter than the stored list, even before a
		// matching name is found.
		saNew = new String[(saOld.length - 5)];
	 		
		int nStartIndex=0;
	  	for(int i=0; i<saOld.length; i += 5)
		{
	  		if (saOld[i].equalsIgnoreCase(sProfName))
			{
	  			// There are three cases: the first record drops the leading five slots, the last
	  			// drops the trailing five, and a middle record copies the parts on either side of
	  			// it.
	  			if(i==0)
					System.arraycopy(saOld, 5, saNew, 0, saOld.length - 5);
	  			else if( (i+5) == saOld.length)
					System.arraycopy(saOld, 0, saNew, 0, saOld.length - 5);
	  			else
				{
					// For a length of 15 with a match at i = 5, this copies slots 0 to 4, then
					// copies saOld[10..14] into saNew[5..9]. The count is 15 − 5 − 5 = 5.
					System.arraycopy(saOld, 0, saNew, 0, i);
					nStartIndex=i;
					System.arraycopy(saOld, i+5, saNew, nStartIndex, saOld.length - 5 - i);
	  			} 

				return ICEWizUtil.saveProfiles(user, saNew);
			}
	  		
		}
 	  }
	}
        
       // This is reached for an unrecognised mode, or when no stored name matches. In both cases
       // nothing is saved.
       return true;
  }
  catch (SPIException excp)
  {
  }
  // Only an SPIException from the namespace or profile calls leads here, and it makes the task
  // report failure.
  return false;
  }

}
