package com.novell.admin.icewiz;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.CaseIgnoreListFacade;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectRights;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class ICEWizUtil
	{
	private final static String fileName = "snapins.icewiz.ICEWizUtil";
	
	public static boolean hasBytes( byte[] data )
		{
		return null != data && 0 < data.length;
		}
	
	public static boolean hasString( String s )
		{
		return null != s && 0 < s.length();
		}
	
	/**
	 * determines if auxClassName is an auxiliary class of nameSpaceObject
	 */
	static public boolean isAuxClassDefined(NSObject nameSpaceObject, String auxClassName)
		{
		// Get the Aux class definitions
		ClassDefinition[] classDefs = nameSpaceObject.getClassDefinitions();

		// Loop through the aux classes and see if we got a match?
		for (int i = 0; i < classDefs.length; i++)
			{
			if (classDefs[i].getName().equals(auxClassName))
				{
				return true;
				}
			}
		return false;
		}
	
	static public void validateAuxClass( NDSNamespace nameSpace, NSObject nameSpaceObject, ClassDefinition auxClassDef, String auxClassName )
		{
		try
			{
			// If the object doesn't have the auxclass, add it
			if (!isAuxClassDefined(nameSpaceObject, auxClassName))
				{
				// Add the aux class to the class
				nameSpaceObject.addAuxiliaryClassDefinition(auxClassDef,
												 new ObjectAttribute[0]);
				// Commit the additional class to the server
				nameSpace.update(nameSpaceObject);
				}
			}
		catch (NamespaceException e)
			{}
		catch (SnapinVetoException e)
			{}
		catch (SPIException e)
			{}
		}
	
	static public boolean isOEReadOnly( ObjectEntry objectEntry )
		{		
		boolean reply = false;
		
		try
			{
			NDSNamespace nameSpace = (NDSNamespace)objectEntry.getObjectType().getNamespace();
			ObjectEntry user = nameSpace.getAuthenticatedIdentity( objectEntry );
			NDSObjectRights rights = (NDSObjectRights)nameSpace.getObjectEffectiveRights( objectEntry, user );
			reply = !rights.hasWriteRights();
			}
		catch (SPIException e)
			{}
				
		return reply;		
		}
	
	// adds the strings as one case ignore list value to the object attribute
	static public void getStringOA
	(
	ObjectAttribute objectAttribute,
	String[] strArray
	)
		{	
		try
			{
			if( null != strArray && 0 < strArray.length )
				{								
				Vector list = new Vector();
				for( int i = 0; i < strArray.length; i++ )
					{
					list.addElement( strArray[ i ] );
					}
				
				objectAttribute.addComponent( NDSSyntax.SYN_CI_LIST.createValueComponent( list ) );
				}
			}
		catch(NamespaceException e)
			{}
		catch(ComponentCreationException e)
			{}		
		}
	
	// Replaces the values of auxAttrName with those of objectAttribute in one update,
	// adding the aux class first if needed. Returns false on error.
	static public boolean saveObjectAttributes
	(
	ClassDefinition cd,
	NDSNamespace nameSpace,
	NSObject nameSpaceObject,	// User's name space NSObject
	String auxClass,			// Class to add if needed
	String auxAttrName,			// Attribute name
	ObjectAttribute objectAttribute
	)
		{		
		try
			{
			// If the object doesn't have the aux class, add it
			if ( !isAuxClassDefined(nameSpaceObject, auxClass)) validateAuxClass(nameSpace, nameSpaceObject, cd, auxClass );

				// Clear out the old values
			nameSpaceObject.deleteAttribute(auxAttrName);

			// Make sure the object attribute class has something to add.
			if (objectAttribute.getComponentCount() > 0)
				{
				nameSpaceObject.addAttribute(objectAttribute);
				}
			// Save the values back to the server
			nameSpace.update(nameSpaceObject);
			return true;
			}
		catch(NamespaceException e)
			{}
		catch (SPIException ne)
			{}
		catch (SnapinVetoException e)
			{}
		return false;
		}
	
	/** This function will read the specified aux class attribute from the eDirectory
	 *  and return the values back as an array of strings  
	 * 
	 */
	public static String[ ] readStrings
	(
	NSObject nameSpaceObject,  
	String attribute
	)
		{
		Vector values = new Vector( );
		
		ObjectAttribute oa = nameSpaceObject.getAttribute( attribute );
	
		if (null != oa)
			{
			Enumeration valueComponents = oa.getValueComponents( );
					
			while (valueComponents.hasMoreElements( )) 
				{
				ValueList vl = (ValueList)( valueComponents.nextElement( ) );
		   		CaseIgnoreListFacade facade = ( CaseIgnoreListFacade ) vl.createFacade( );
		   		String[ ] stringList =  facade.getStrings( );
		   		int i;
		   			   		
		   		for ( i = 0; i < stringList.length; i++ )
		   			{
		   			values.addElement( stringList[ i ] ); 
		   			} 		   		
   				} 
			} 
			
		int size = values.size( );
		String[ ] reply = new String[ size ];
		int i;
		
		for ( i = 0; i < size; i++ )
			{
			reply[ i ] = (String)values.elementAt( i );
			}
		
		return reply;
		} 
	
	// return the string array containing iceServerList map
	static public String[] retrieveProfiles( ObjectEntry userOE )
		{
		if( !isOEReadOnly( userOE ) )
			{
			try
				{				
				NDSNamespace nameSpace = (NDSNamespace)userOE.getObjectType().getNamespace();
				NSObject nameSpaceObject = nameSpace.getDetails( userOE );
	
				return ICEWizUtil.readStrings( nameSpaceObject, "iceServerList" );
				}
			catch (SPIException e)
				{}
			}
			
		return null;
		}
	
	// Save the attribute value in the userOE, in groups of five strings per value.
	// Nothing is saved if the user has no write rights; returns false if the save fails.
	static public boolean saveProfiles(	ObjectEntry userOE, String[] strArray )
		{
		if( !isOEReadOnly( userOE ) )
			{
			try
				{				
				NDSNamespace nameSpace = (NDSNamespace)userOE.getObjectType().getNamespace();
				NSObject nameSpaceObject = nameSpace.getDetails( userOE );
				SchemaDefinition sd = nameSpace.getSchemaDefinition( userOE );
				AttributeDefinition ad = sd.getAttributeDefinition( "iceServerList" );
				ClassDefinition cd = sd.getClassDefinition( "iceAuxInfo" );
				ObjectAttribute objectAttribute = new ObjectAttribute( ad );
				
				for ( int i = 0; i < strArray.length; i += 5 )
					{
					String strTemp[] = new String[ 5 ];
					strTemp[ 0 ] = strArray[ i + 0 ];
					strTemp[ 1 ] = strArray[ i + 1 ];
					strTemp[ 2 ] = strArray[ i + 2 ];
					strTemp[ 3 ] = strArray[ i + 3 ];
					strTemp[ 4 ] = strArray[ i + 4 ];
								
					ICEWizUtil.getStringOA( objectAttribute, strTemp );
					}
				return ICEWizUtil.saveObjectAttributes( cd, nameSpace,	nameSpaceObject, "iceAuxInfo", "iceServerList", objectAttribute );
				}
			catch( SPIException e )
				{ return false; }
			catch (NamespaceException e)
				{ return false; }
			}
	
		return true;
		}
	
	//-- Error routines ----------------------------------------------------------
	
	public static void clearError( Properties requestProperties )
		{
	    if ( null != requestProperties )
			{
		    requestProperties.put( ICEWizConstants.ICEWIZ_TAG_ERROR_STATUS, ICEWizConstants.ICEWIZ_ERR_NOERROR );
		    requestProperties.put( ICEWizConstants.ICEWIZ_TAG_ERROR_MSG_ID, "" );
			}
		}
	
	public static void setError( Properties requestProperties, String errorMsgID )
		{	    
	    setError( requestProperties, errorMsgID, (String[])null ); // The null is to tell Java which version to use
		}
		    
	public static void setError( Properties requestProperties, String errorMsgID, String patch )
	    {
	    setError( requestProperties, errorMsgID, new String[]{ patch } );
	    }
		    
	public static void setError( Properties requestProperties, String errorMsgID, String[] patches ) 
		{
		if ( !ICEWizUtil.hasString( errorMsgID ) )
			{
			ICEWizUtil.clearError( requestProperties );
			return;
			}
		
		if ( null != requestProperties )
			{
			int patchCount = null == patches ? 0 : patches.length;
			
		    requestProperties.put( ICEWizConstants.ICEWIZ_TAG_ERROR_MSG_ID, errorMsgID );
		    requestProperties.put( ICEWizConstants.ICEWIZ_TAG_ERROR_STATUS, ICEWizConstants.ICEWIZ_ERR_ERROR );
		    requestProperties.put( ICEWizConstants.ICEWIZ_TAG_ERROR_PATCHES, Integer.toString( patchCount ) );
	
		    for ( int i = 0; i < patchCount; i++ ) 
		    	{
		    	String patch = patches[ i ];
		    	
		    	if ( null == patch ) patch = "";
		    	
		    	requestProperties.put( ICEWizConstants.ICEWIZ_TAG_ERROR_PATCH_BASE + i, patch );
		    	} 
			} 
		}
	
	public static String getResourceString( String ID, TaskContext context )
		{
		return eMFrameUtils.getLocalizedString( "templates.ICEWizResources", ID, context );
		} 


	}
