/*
 * Holds the fixed strings and numbers that the wizard's pages, tasks and error handling share, and
 * converts between numeric panel IDs and panel template names. Panel IDs run from 0 to 14, and
 * each one pairs with exactly one template-name constant. panelIDToName maps an ID to its name,
 * and returns "*Unknown*" for any other value. panelNameToID reverses that mapping with
 * case-insensitive matching, and returns -1 when nothing matches. Adding a panel means adding an
 * ID, adding a template name, and adding a branch to both methods, or the new panel will resolve
 * as unknown.
 */
package com.novell.admin.icewiz;

public final class ICEWizConstants
{
   private static final String fileName = "snapins.icewiz.ICEWizConstants";
   //resource bundle name used in all cases requiring generic resource strings   
   public static final String ICEWIZ_RESOURCES = "ICEWizResources";
   
   public static final String ICEWIZ_CLASS_NCP_SERVER = "NCP Server";
   
   /**
    * ICEWIZ_ERR_ERROR and ICEWIZ_ERR_NOERROR are the plain values meant for the displayed-error
    * hidden field below. ICEWIZ_ERR_SERVER_DOESNT_EXIST is a dotted key in the same style as the
    * other ICEWiz.Error tags.
    */
   public static final String ICEWIZ_ERR_ERROR = "Error";
   public static final String ICEWIZ_ERR_NOERROR = "NoError";
   public static final String ICEWIZ_ERR_SERVER_DOESNT_EXIST = "ICEWiz.Error.ServerDoesntExist";

   //used for page navigation 
   public static final String ICEWIZ_HIDDEN_PANEL_ID = "ICEWiz_Hidden_PanelID";
   //a given panel had an error - re-display (use the ICEWIZ_ERR_ values)
   public static final String ICEWIZ_HIDDEN_DISPLAYED_ERROR = "ICEWiz_Hidden_HasErrorDisplayed";
   public static final String ICEWIZ_HIDDEN_PB_NAVIGATION = "ICEWiz_Hidden_PB_Navigation";

   //values for selection of possible tasks which can be performed by this snapin
   public static final int ICEWIZ_TASK_IMPORT=0;
   public static final int ICEWIZ_TASK_EXPORT=1;
   public static final int ICEWIZ_TASK_MIGRATE=2;
   
   public static final String ICEWIZ_TASK_IMPORT_NAME="import";
   public static final String ICEWIZ_TASK_EXPORT_NAME="export";
   public static final String ICEWIZ_TASK_MIGRATE_NAME="migrate";

   //default log and export files 
   public static final String ICEWIZ_LOG_FILE_NAME="ice.log";
   public static final String ICEWIZ_EXPORT_FILE_NAME="export.ldf";
   
   //*********************************************************************************************
   //values used for assigning merge names/names to specific panels in the page: (use in panelIDToName() as well)
   public static final int ICEWIZ_ID_CANCEL=0;
   public static final int ICEWIZ_ID_SELECT_TASK=1;
   public static final int ICEWIZ_ID_SELECT_SOURCE=2;
   public static final int ICEWIZ_ID_SELECT_DEST=3;
   public static final int ICEWIZ_ID_LOG_OPTIONS=4;
   public static final int ICEWIZ_ID_SELECT_FILTER=5;
   public static final int ICEWIZ_ID_SELECT_FILTER_DN=6;
   public static final int ICEWIZ_ID_SUMMARY=7;
   public static final int ICEWIZ_ID_FINISH=8;
   public static final int ICEWIZ_ID_PRE_ALIST_EDIT=9;
   public static final int ICEWIZ_ID_ATTR_LIST_EDIT=10;
   public static final int ICEWIZ_ID_ADVANCED=11;
   public static final int ICEWIZ_ID_PROGRESS=12;
   public static final int ICEWIZ_ID_SELECT_SOURCE_ADVANCED=13;
   public static final int ICEWIZ_ID_SELECT_DEST_ADVANCED=14;
   //id returned if no matches - unknown panel
   public static final int ICEWIZ_ID_UNKNOWN=-1;
   //corresponding names for above values:
   public static final String ICEWIZ_TEMPLATE_CANCEL = "ICEWiz.ICEWizCancel";
   public static final String ICEWIZ_TEMPLATE_SELECT_SOURCE = "ICEWiz.ICEWizSelectSource";
   public static final String ICEWIZ_TEMPLATE_SELECT_DEST = "ICEWiz.ICEWizSelectDest";
   public static final String ICEWIZ_TEMPLATE_LOG_OPTIONS = "ICEWiz.ICEWizLogOptions";
   public static final String ICEWIZ_TEMPLATE_SUMMARY = "ICEWiz.ICEWizSummary";
   public static final String ICEWIZ_TEMPLATE_FINISH = "ICEWiz.ICEWizFinish";
   public static final String ICEWIZ_TEMPLATE_SELECT_TASK = "ICEWiz.ICEWizSelectTask";
   
   public static final String ICEWIZ_TEMPLATE_SELECT_FILTER_DN = "ICEWiz.ICEWizSelectFilterDN";
   public static final String ICEWIZ_TEMPLATE_SELECT_FILTER = "ICEWiz.ICEWizSelectFilter";
   public static final String ICEWIZ_TEMPLATE_PRE_ALIST_EDIT = "ICEWIz.ICEWizPreAttributeListEditor";
   public static final String ICEWIZ_TEMPLATE_ATTR_LIST_EDIT = "ICEWiz.ICEWizAttributeListEditor";
   public static final String ICEWIZ_TEMPLATE_ADVANCED = "ICEWIZ.ICEWizSelectTaskAdvanced";
   public static final String ICEWIZ_TEMPLATE_SELECT_SOURCE_ADVANCED = "ICEWIZ.ICEWizSelectSourceAdvanced";
   public static final String ICEWIZ_TEMPLATE_SELECT_DEST_ADVANCED = "ICEWIZ.ICEWizSelectDestAdvanced";
   public static final String ICEWIZ_TEMPLATE_PROGRESS = "ICEWiz.ICEWizProgress";
   //name in case ICEWiz encounters an unrecognized panel id
   public static final String ICEWIZ_TEMPLATE_UNKNOWN = "*Unknown*";

   //*********************************************************************************************


   public static final String ICEWIZ_INTERR_MERGE_FILE_MISSING = "ICEWiz.InternalError.MergeFileMissing";

   //used for error handling only:
   public static final String ICEWIZ_TAG_DUMPALL = "ICEWiz.Dumpall";
   public static final String ICEWIZ_TAG_ERROR_MSG_ID = "ICEWiz.Error.ErrorMsgID";
   public static final String ICEWIZ_TAG_ERROR_STATUS = "ICEWiz.Error.Status";
   public static final String ICEWIZ_TAG_ERROR_PATCH_BASE = "ICEWiz.Error.Patch.";
   public static final String ICEWIZ_TAG_ERROR_PATCHES = "ICEWiz.Error.Patches";
   public static final String ICEWIZ_TAG_ICON = "Icon";
   //tag specifying template file to be used for merging
   public static final String ICEWIZ_TAG_MERGE = "merge";
   //key used for retrieving the merge file name
   public static final String ICEWIZ_TAG_MERGE_FILE = "ICEWiz.MergeFile";

   public static final String ICEWIZ_WIDGET_PB_CANCEL = "ICEWizPB_Cancel";
   //widget used to navigate back
   public static final String ICEWIZ_WIDGET_PB_BACK = "ICEWizPB_Back";    
   
   //to be used for value of true or false passed from JS to the server via the widget values
   public static final String ICEWIZ_VALUE_FALSE = "false";
   public static final String ICEWIZ_VALUE_TRUE = "true";
   
   //panel id to panel name conversion
   public static String panelIDToName(int panelid)
   {
      String reply;
      switch(panelid)
      {
         case ICEWIZ_ID_CANCEL: reply = ICEWIZ_TEMPLATE_CANCEL;
            break;
            
         case ICEWIZ_ID_SELECT_TASK: reply = ICEWIZ_TEMPLATE_SELECT_TASK;
            break;
            
         case ICEWIZ_ID_SELECT_SOURCE: reply = ICEWIZ_TEMPLATE_SELECT_SOURCE;
            break;
            
         case ICEWIZ_ID_SELECT_DEST: reply = ICEWIZ_TEMPLATE_SELECT_DEST;
            break;
            
         case ICEWIZ_ID_LOG_OPTIONS: reply = ICEWIZ_TEMPLATE_LOG_OPTIONS;
            break;
            
         case ICEWIZ_ID_SUMMARY: reply = ICEWIZ_TEMPLATE_SUMMARY;
            break;
            
         case ICEWIZ_ID_SELECT_FILTER: reply = ICEWIZ_TEMPLATE_SELECT_FILTER;
            break;
            
         case ICEWIZ_ID_SELECT_FILTER_DN: reply = ICEWIZ_TEMPLATE_SELECT_FILTER_DN;
            break;
            
         case ICEWIZ_ID_PRE_ALIST_EDIT: reply = ICEWIZ_TEMPLATE_PRE_ALIST_EDIT;
            break;
            
         case ICEWIZ_ID_ATTR_LIST_EDIT: reply = ICEWIZ_TEMPLATE_ATTR_LIST_EDIT;
            break;

         case ICEWIZ_ID_ADVANCED: reply = ICEWIZ_TEMPLATE_ADVANCED;
            break;

         case ICEWIZ_ID_PROGRESS: reply = ICEWIZ_TEMPLATE_PROGRESS;
            break;
            
         case ICEWIZ_ID_SELECT_SOURCE_ADVANCED: reply = ICEWIZ_TEMPLATE_SELECT_SOURCE_ADVANCED;
            break;

         case ICEWIZ_ID_SELECT_DEST_ADVANCED: reply = ICEWIZ_TEMPLATE_SELECT_DEST_ADVANCED;
            break;

         case ICEWIZ_ID_FINISH: reply = ICEWIZ_TEMPLATE_FINISH;
            break;
            
         // This default branch also catches ICEWIZ_ID_UNKNOWN itself, because -1 has no case of
         // its own.
         default: reply = ICEWIZ_TEMPLATE_UNKNOWN;
            
      }
      return reply;
   }
   
   /**
    * Walks one equalsIgnoreCase test per panel, so "icewiz.icewizsummary" returns 7. The order of
    * the branches does not matter, because no two template names are equal when case is ignored.
    * For a known name, panelIDToName(panelNameToID(name)) returns the constant's own spelling.
    */
   public static int panelNameToID(String panelname)
   {
      int reply = ICEWIZ_ID_UNKNOWN;
      // If ICEWizUtil.hasString rejects the input, no comparison runs and the result stays -1.
      if(ICEWizUtil.hasString(panelname))
      {
         if(panelname.equalsIgnoreCase(ICEWIZ_TEMPLATE_CANCEL))
         {
            reply = ICEWIZ_ID_CANCEL;
         } else if(panelname.equalsIgnoreCase(ICEWIZ_TEMPLATE_FINISH))
         {
            reply = ICEWIZ_ID_FINISH;
         } else if(panelname.equalsIgnoreCase(ICEWIZ_TEMPLATE_SELECT_TASK))
         {
            reply = ICEWIZ_ID_SELECT_TASK;
         } else if(panelname.equalsIgnoreCase(ICEWIZ_TEMPLATE_SELECT_SOURCE))
         {
            reply = ICEWIZ_ID_SELECT_SOURCE;
         } else if(panelname.equalsIgnoreCase(ICEWIZ_TEMPLATE_SELECT_DEST))
         {
            reply = ICEWIZ_ID_SELECT_DEST;
         } else if(panelname.equalsIgnoreCase(ICEWIZ_TEMPLATE_LOG_OPTIONS))
         {
            reply = ICEWIZ_ID_LOG_OPTIONS;         
         } else if(panelname.equalsIgnoreCase(ICEWIZ_TEMPLATE_SUMMARY))
         {
            reply = ICEWIZ_ID_SUMMARY;
         } else if(panelname.equalsIgnoreCase(ICEWIZ_TEMPLATE_SELECT_FILTER))
         {
            reply = ICEWIZ_ID_SELECT_FILTER;
         } else if(panelname.equalsIgnoreCase(ICEWIZ_TEMPLATE_SELECT_FILTER_DN))
         {
            reply = ICEWIZ_ID_SELECT_FILTER_DN;
         } else if(panelname.equalsIgnoreCase(ICEWIZ_TEMPLATE_PRE_ALIST_EDIT))
         {
            reply = ICEWIZ_ID_PRE_ALIST_EDIT;
         } else if(panelname.equalsIgnoreCase(ICEWIZ_TEMPLATE_ATTR_LIST_EDIT))
         {
            reply = ICEWIZ_ID_ATTR_LIST_EDIT;
         } else if(panelname.equalsIgnoreCase(ICEWIZ_TEMPLATE_ADVANCED))
         {
            reply = ICEWIZ_ID_ADVANCED;
         } else if(panelname.equalsIgnoreCase(ICEWIZ_TEMPLATE_PROGRESS))
         {
            reply = ICEWIZ_ID_PROGRESS;
         } else if(panelname.equalsIgnoreCase(ICEWIZ_TEMPLATE_SELECT_SOURCE_ADVANCED))
         {
            reply = ICEWIZ_ID_SELECT_SOURCE_ADVANCED;
         } else if(panelname.equalsIgnoreCase(ICEWIZ_TEMPLATE_SELECT_DEST_ADVANCED))
         {
            reply = ICEWIZ_ID_SELECT_DEST_ADVANCED;
         }
         
      }
      return reply;
   }
   
}
