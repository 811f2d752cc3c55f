package com.seltenix.parameters.creation;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 *
 * This class provides a method for displaying a <code>Parameter</code>
 * format.
 *
 */
public class ParameterAnalyzer
{
  /**
   * Only static helpers live here, so the private constructor keeps the class from being
   * instantiated.
   */
  private ParameterAnalyzer()
  {
  }

  /**
   *
   * Displays the parameter names contained in the hashtable. The parameters
   * are indexed by their name.
   *
   * @param pParameters The hashtable which holds the names of <code>Parameter</code> objects.
   *
   * @return The string containing all the names of the parameters contained in the hashtable.
   */
  public static String displayHashKeys( Hashtable pParameters )
  {
    StringBuffer result = new StringBuffer();

    result.append( "\n------------------------------------------------------" );

    // A null table and an empty one both print the same "empty" message between the two separator
    // lines.
    if( pParameters != null && pParameters.isEmpty() == false )
    {
      result.append( "\nThe number of parameters = " + pParameters.size() );
      result.append( "\nThe hashtable keys are: " );

      // Holding the table's own lock for the whole walk keeps other synchronized writers out, so
      // the keys read match the size printed above.
      synchronized ( pParameters )
      {
        Enumeration e = pParameters.keys();

        String key;
        // Numbering starts at 1 and follows the hashtable's enumeration order, not insertion
        // order.
        int i = 1;
        while( e.hasMoreElements() == true )
        {
          // Every key must be a String; any other key type makes this cast throw
          // ClassCastException.
          key = (String)e.nextElement();
          result.append( "\nKey (" + (i++) + "): " + key );
        }
      }
    }
    else
    {
      result.append( "\nThe hashtable is empty." );
    }

    result.append( "\n------------------------------------------------------" );

    return result.toString();
  }

  /**
   * 
   * Displays the parameters mapping contained in the hashtable.
   * 
   * @param pParametersMapping The hashtable which holds the parameter mappings.
   * 
   * @return The string containing all the names of the parameters mapping.
   */
  public static String displayParametersMapping( Hashtable pParametersMapping )
  {
    StringBuffer result = new StringBuffer();
    
    result.append( "\n------------------------------------------------------" );
    
    if( pParametersMapping != null &&
        pParametersMapping.isEmpty() == false )
    {
      result.append( "\nThe number of entries = " + pParametersMapping.size() );
      result.append( "\nThe parameter mappings are: " );
      
      // The lock is held so a concurrent put or remove through the table's synchronized methods
      // cannot change it between keys() and get().
      synchronized ( pParametersMapping )
      {
        Enumeration e = pParametersMapping.keys();
        
        String key;
        String value;
        int i = 1;
        
        while( e.hasMoreElements() == true )
        {
          key = (String)e.nextElement();
          // Every value must be a String as well; a null value cannot occur because a Hashtable
          // rejects null values.
          value = (String)pParametersMapping.get(key);
          result.append( "\nParameter mapping(" + (i++) + "): " + key + " ==> " + value);
        }
      }
    }
    else
    {
      result.append( "\nThe hashtable is empty." );
    }
    
    result.append( "\n------------------------------------------------------" );
    
    return result.toString();
  }

  /**
   *
   * Displays the contents of a hashtable which is indexed by a string value.
   *
   * @param pHashtable The hashtable which holds the entries.
   *
   * @return The string containing all the entries in the hashtable.
   */
  public static String displayHashtableContents( Hashtable pHashtable )
  {
    StringBuffer result = new StringBuffer();

    result.append( "\n------------------------------------------------------" );

    if( pHashtable != null && pHashtable.isEmpty() == false )
    {
      result.append( "\nThe number of entries = " + pHashtable.size() );

      synchronized ( pHashtable )
      {
        Enumeration e = pHashtable.keys();

        String entryName;
        String entryValue;
        int i = 1;
        while( e.hasMoreElements() == true )
        {
          entryName = (String)e.nextElement();
          // Values are formatted through displayStringValue, so Vector values print as a joined
          // list rather than through Vector.toString.
          entryValue = displayStringValue(pHashtable.get(entryName));
          result.append( "\n(" + (i++) + ") " + entryName + " = " + entryValue );
        }
      }
    }
    else
    {
      result.append( "\nThe hashtable is empty." );
    }

    result.append( "\n------------------------------------------------------" );

    return result.toString();
  }

  /**
   *
   * Displays the names contained in the vector.
   *
   * @param pVector The vector which holds the names.
   *
   * @return The string containing all the names of the entries contained in the list.
   */
  public static String displayNames( Vector pVector )
  {
    StringBuffer result = new StringBuffer();

    result.append( "\n------------------------------------------------------" );

    if( pVector != null && pVector.isEmpty() == false )
    {
      result.append( "\nThe number of entries in the list = " + pVector.size() );
      result.append( "\nThe entry names contained in this list are: " );

      // The size is re-read on each pass, and the lock stops synchronized writers from shrinking
      // the vector between size() and elementAt().
      synchronized ( pVector )
      {
        String name;

        // Unlike the hashtable displays, vector entries are numbered from 0, matching their index.
        for( int i = 0; i < pVector.size(); i++ )
        {
          // Elements must be Strings or null; a null prints as "null".
          name = (String)pVector.elementAt(i);
          result.append( "\nEntry (" + i + ") name = " + name );
        }
      }
    }
    else
    {
      result.append( "\nThe list has no entries." );
    }

    result.append( "\n------------------------------------------------------" );

    return result.toString();
  }

  /**
   *
   * Displays the names contained in the vector. The caller is a vector of instances of
   * the SimpleParameter class.
   *
   * @param pVector The vector which holds the instances.
   *
   * @return The string containing all the names of the parameters contained in the list.
   */
  public static String displayParametersNames( Vector pVector )
  {
    StringBuffer result = new StringBuffer();

    result.append( "\n------------------------------------------------------" );

    if( pVector != null && pVector.isEmpty() == false )
    {
      result.append( "\nThe number of parameters in the list = " + pVector.size() );
      result.append( "\nThe parameter names contained in this list are: " );

      synchronized ( pVector )
      {
        SimpleParameter curParameter;

        for( int i = 0; i < pVector.size(); i++ )
        {
          // A non-SimpleParameter element makes this cast throw; only null entries are reported
          // explicitly.
          curParameter = (SimpleParameter)pVector.elementAt(i);

          if( curParameter != null )
          {
            result.append( "\nParameter (" + i + ") name = " + curParameter.getOriginalName() );
          }
          else
          {
            result.append( "\nParameter (" + i + ") is null!!" );
          }
        }
      }
    }
    else
    {
      result.append( "\nThe list has no parameters." );
    }

    result.append( "\n------------------------------------------------------" );

    return result.toString();
  }

  /**
   *
   * Displays the content of the parameters contained in the vector.
   *
   * @param pVector The vector which holds the instances.
   *
   * @return The string containing the content of the parameters contained in the list.
   */
  public static String displayParametersContent( Vector pVector )
  {
    StringBuffer result = new StringBuffer();
    Object curObject;
    Parameter curParameter;

    // An empty but non-null vector still prints the header with a count of 0; only null takes the
    // "empty" branch.
    if( pVector != null )
    {
      result.append( "\n------------------------------------------------------" );
      result.append( "\nThe number of parameters in the list = " + pVector.size() );
      result.append( "\nThe list of parameters are: " );

      synchronized ( pVector )
      {
        for( int i = 0; i < pVector.size(); i++ )
        {
          curObject = pVector.elementAt(i);

          // Parameter is tested first because a Parameter appears also to be a SimpleParameter;
          // both branches end up calling the object's own toString.
          if( curObject instanceof Parameter )
          {
            curParameter = (Parameter)curObject;

            result.append( "\nParameter(" + i + "): " + curParameter );
          }
          else
          if( curObject instanceof SimpleParameter )
          {
            result.append( "\nParameter (" + i + "): " + curObject );
          }
          else
          {
            result.append( "\nParameter(" + i + ") type is unrecognized." );
          }
        }
      }

      result.append( "\n------------------------------------------------------" );
    }
    else
    {
      result.append( "\nThe parameter list is empty." );
    }

    return result.toString();
  }

  /**
   *
   * Displays the family content of each parameter contained in the vector.
   *
   * @param pVector The vector of <code>SimpleParameter</code> instances.
   *
   * @return The string containing all the the parameters contained in the list.
   */
  public static String displayFamilyContent( Vector pVector )
  {
    StringBuffer result = new StringBuffer();
    Object curObject;
    SimpleParameter curParameter;

    // As in displayParametersContent, only null counts as empty; a zero-size vector still prints
    // the header.
    if( pVector != null )
    {
      result.append( "\n------------------------------------------------------" );
      result.append( "\nThe number of parameters in the list = " + pVector.size() );
      result.append( "\nThe list of parameters are: " );

      synchronized ( pVector )
      {
        for( int i = 0; i < pVector.size(); i++ )
        {
          curObject = pVector.elementAt(i);

          if( curObject instanceof SimpleParameter )
          {
            curParameter = (SimpleParameter)curObject;

            // Each element is shown as an indented tree through the SimpleParameter overload.
            result.append( "\nParameter (" + i + "): " + displayFamilyContent(curParameter));
          }
          else
          {
            result.append( "\nParameter(" + i + ") type is unrecognized." );
          }
        }
      }

      result.append( "\n------------------------------------------------------" );
    }
    else
    {
      result.append( "\nThe parameter list is empty." );
    }

    return result.toString();
  }

  /**
   *
   * Displays the names of all parameters in the parameter family tree.
   *
   * @param pParameter The parent parameter.
   *
   * @return The string.
   */
  public static String displayFamilyNames( SimpleParameter pParameter )
  {
    // The top level starts indented by two spaces; each deeper level adds two more.
    return displayFamilyNames( pParameter, "  " );
  }

  /**
   * 
   * Represents a parameter value as a string.
   * 
   * @param pEntryValue The value to be formatted as string.
   * 
   * @return The string value.
   */
  private static String displayStringValue( Object pEntryValue )
  {
    // A null value returns null, which then prints as "null" when concatenated.
    if( pEntryValue == null )
    {
      return null;
    }
    
    if( pEntryValue instanceof Vector )
    {
      Vector list = (Vector)pEntryValue;
      StringBuffer value = new StringBuffer();
      
      for( int i = 0; i < list.size(); i++ )
      {
        // Each element is followed by "<->", so the separator also trails the last one; for
        // elements a and b the result is "a<->b<->".
        value.append(list.elementAt(i) + "<->");
      }
      
      return value.toString();
    }
    else
    {
      return pEntryValue.toString();
    }
  }
  
  /**
   *
   * Displays the names of all parameters in the parameter family tree.
   *
   * @param pParameter The parent parameter.
   * @param pSpacer The spacer used to indent at each level.
   *
   * @return The string.
   */
  private static String displayFamilyNames( SimpleParameter pParameter, String pSpacer )
  {
    // A null node contributes nothing, so a null child or root adds no line.
    if( pParameter == null )
    {
      return "";
    }

    StringBuffer result = new StringBuffer();
    result.append( "\n" + pSpacer + "Name = " + pParameter.getOriginalName());
    Object parValue = pParameter.getValue();
    
    if( parValue instanceof Vector )
    {
      Vector values = (Vector)parValue;
      result.append("; Value = ");
      
      for(int i=0;i<values.size();i++)
      {
        result.append(values.elementAt(i) + "<->");
      }
    }
    else
    {
      result.append("; Value = " + pParameter.getValue());
    }

    // Only Parameter instances have an HTML name and display name to show.
    if( pParameter instanceof Parameter )
    {
      result.append( "; HTML Code = " + ((Parameter)pParameter).getHTMLName() );
      result.append( "; Display name = " + ((Parameter)pParameter).getDisplayName() );
    }

    Vector children = pParameter.getChildren();
    if( children != null && children.isEmpty() == false )
    {
      // The children lock is held for the whole loop; deeper levels take their own children's
      // locks while this one is still held.
      synchronized ( children )
      {
        Object curChild = null;

        for( int i = 0; i < children.size(); i++ )
        {
          curChild = children.elementAt(i);

          // Non-SimpleParameter children are skipped silently, unlike the top-level lists, which
          // report them as unrecognized.
          if( curChild instanceof SimpleParameter )
          {
            // The recursion ends only at leaves, so a cycle in the children would recurse until
            // the stack overflows.
            result.append( ParameterAnalyzer.displayFamilyNames((SimpleParameter)curChild,
                                                                pSpacer + "  ") );
          }
        }
      }
    }

    return result.toString();
  }

  /**
   *
   * Displays the content of all parameters in the parameter family tree.
   *
   * @param pParameter The parent parameter.
   *
   * @return The string.
   */
  public static String displayFamilyContent( SimpleParameter pParameter )
  {
    return ParameterAnalyzer.displayFamilyContent( pParameter, "  ");
  }

  /**
   *
   * Displays the content of all parameters in the parameter family tree.
   *
   * @param pParameter The parent parameter.
   * @param pSpacer The spacer used to indent at each level.
   *
   * @return The string.
   */
  private static String displayFamilyContent( SimpleParameter pParameter, String pSpacer )
  {
    if( pParameter == null )
    {
      return "";
    }

    StringBuffer result = new StringBuffer();

    // Both branches produce the same text through toString; the cast does not change which
    // toString runs.
    if( pParameter instanceof Parameter )
    {
      result.append( "\n" + pSpacer + (Parameter)pParameter );
    }
    else
    {
      result.append( "\n" + pSpacer + pParameter );
    }

    Vector children = pParameter.getChildren();
    if( children != null && children.isEmpty() == false )
    {
      synchronized ( children )
      {
        Object curChild = null;

        for( int i = 0; i < children.size(); i++ )
        {
          curChild = children.elementAt(i);

          if( curChild instanceof SimpleParameter )
          {
            result.append( ParameterAnalyzer.displayFamilyContent((SimpleParameter)curChild,
                                                                  pSpacer + "  ") );
          }
        }
      }
    }

    return result.toString();
  }

  /**
   *
   * Displays the names of the children of a parent parameter.
   *
   * @param pParent The parent parameter instance.
   *
   * @return The string containing the names of the children for the given parent.
   */
  public static String displayChildrenNames( SimpleParameter pParent )
  {
    if( pParent == null )
    {
      // A null parent yields an empty string rather than the "no children" message.
      return "";
    }

    StringBuffer result = new StringBuffer();
    Vector children = pParent.getChildren();

    if( children != null &&
        children.isEmpty() == false )
    {
      result.append( "\nThe children for " + pParent.getOriginalName() + " are: " );

      synchronized ( children )
      {
        Object curChild = null;

        for( int i = 0; i < children.size(); i++ )
        {
          curChild = children.elementAt(i);

          if( curChild instanceof SimpleParameter )
          {
            result.append( "\n  Name = " + ((SimpleParameter)curChild).getOriginalName() );
            result.append( "; Value = " + ((SimpleParameter)curChild).getValue() );
          }

          // This check runs separately from the SimpleParameter one, so a Parameter child gets its
          // HTML and display names appended to the same line.
          if( curChild instanceof Parameter )
          {
            result.append( "; HTML Code = " + ((Parameter)curChild).getHTMLName() );
            result.append( "; Display name = " + ((Parameter)curChild).getDisplayName() );
          }
        }
      }
    }
    else
    {
      result.append( "\nThis parameter has no children." );
    }

    return result.toString();
  }

  /**
   *
   * Displays the names of the top chief parameters from a list.
   *
   * @param pParameters The list of parameters.
   *
   * @return The string containing the names of the top chief parameters.
   */
  public static String displayChiefNames( Hashtable pParameters )
  {
    StringBuffer result = new StringBuffer();

    if( pParameters != null &&
        pParameters.isEmpty() == false )
    {
      result.append( "\n------------------------------------------------------" );
      result.append( "\nThe number of chief parameters = " + pParameters.size() );
      result.append( "\nThe names of chief parameters: " );

      synchronized ( pParameters )
      {
        Enumeration e = pParameters.elements();

        SimpleParameter curParameter = null;
        // This counter is never printed or incremented; names are listed without numbering.
        int i = 1;
        while( e.hasMoreElements() == true )
        {
          // Every value must be a SimpleParameter; a value of another type makes this cast throw.
          curParameter = (SimpleParameter)e.nextElement();

          result.append( "\n  Name = " + curParameter.getOriginalName() );
          result.append( "; Value = " + curParameter.getValue() );

          if( curParameter instanceof Parameter )
          {
            result.append( "; HTML Code = " + ((Parameter)curParameter).getHTMLName() );
            result.append( "; Display name = " + ((Parameter)curParameter).getDisplayName() );
          }
        }
      }

      result.append( "\n------------------------------------------------------" );
    }
    else
    {
      result.append( "\nThere are no parameters." );
    }

    return result.toString();
  }

  /**
   *
   * Displays the contents of the top chief parameters from a list.
   *
   * @param pParameters The list of parameters.
   *
   * @return The string containing the contents of the top chief parameters.
   */
  public static String displayChiefContent( Hashtable pParameters )
  {
    StringBuffer result = new StringBuffer();

    if( pParameters != null &&
        pParameters.isEmpty() == false )
    {
      result.append( "\n------------------------------------------------------" );
      result.append( "\nThe number of chief parameters = " + pParameters.size() );

      synchronized ( pParameters )
      {
        Enumeration e = pParameters.elements();

        SimpleParameter curParameter = null;
        int i = 1;
        while( e.hasMoreElements() == true )
        {
          curParameter = (SimpleParameter)e.nextElement();

          result.append( "\nThe content of chief parameter(" + (i++) + "): " + curParameter );
        }
      }

      result.append( "\n------------------------------------------------------" );
    }
    else
    {
      result.append( "\nThere are no parameters." );
    }

    return result.toString();
  }

  /**
   *
   * Displays the names of the parameter families from a list.
   *
   * @param pParameters The list of parameters.
   *
   * @return The string containing the names of the parameter families.
   */
  public static String displayFamilyNames( Vector pParameters )
  {
      StringBuffer result = new StringBuffer();
      Object curObject = null;
      if( pParameters != null &&
          pParameters.isEmpty() == false )
      {
        result.append( "\n------------------------------------------------------" );
        result.append( "\nThe number of parameters = " + pParameters.size() );
        result.append( "\nThe parameter family names are: " );

        synchronized ( pParameters )
        {
          // Only recognized elements advance familyNumber, while unrecognized ones are reported by
          // their index i, so the two numberings can diverge.
          int familyNumber = 1;
          for( int i = 0; i < pParameters.size(); i++ )
          {
            curObject = pParameters.elementAt(i);

            if( curObject instanceof SimpleParameter )
            {
              result.append( "\nParameter Family (" + familyNumber++ + "):" +
                             displayFamilyNames((SimpleParameter)curObject) );
            }
            else
            {
              result.append( "\nParameter(" + i + ") type is unrecognized." );
            }
          }
        }

        result.append( "\n------------------------------------------------------" );
      }
      else
      {
        result.append( "\nThe parameter list is empty." );
      }

      return result.toString();
  }

  /**
   *
   * Displays the names of the chief parameter families from a list.
   *
   * @param pParameters The list of parameters.
   *
   * @return The string containing the names of the chief parameter families.
   */
  public static String displayFamilyNames( Hashtable pParameters )
  {
    StringBuffer result = new StringBuffer();
    if( pParameters != null &&
        pParameters.isEmpty() == false )
    {
      result.append( "\n------------------------------------------------------" );
      result.append( "\nThe number of chief parameters = " + pParameters.size() );
      result.append( "\nThe chief parameter family names are: " );

      synchronized ( pParameters )
      {
        Enumeration e = pParameters.elements();

        int i = 1;
        while( e.hasMoreElements() == true )
        {
          // Each value is cast to SimpleParameter, so a table holding other types throws here.
          result.append( "\nParameter Family (" + i++ + "):" +
                         displayFamilyNames((SimpleParameter)e.nextElement()) );
        }
      }

      result.append( "\n------------------------------------------------------" );
    }
    else
    {
      result.append( "\nThe list has no parameters." );
    }

    return result.toString();
  }

  /**
   *
   * Displays the content of the chief parameter families from a list.
   *
   * @param pParameters The list of parameters.
   *
   * @return The string containing the content of the chief parameter families.
   */
  public static String displayFamilyContent( Hashtable pParameters )
  {
    StringBuffer result = new StringBuffer();
    if( pParameters != null &&
        pParameters.isEmpty() == false )
    {
      result.append( "\n------------------------------------------------------" );
      result.append( "\nThe number of chief parameters = " + pParameters.size() );
      result.append( "\nThe chief parameter family content are: " );

      synchronized ( pParameters )
      {
        Enumeration e = pParameters.elements();

        int i = 1;
        while( e.hasMoreElements() == true )
        {
          result.append( "\nParameter Family (" + i++ + "):" +
                         displayFamilyContent((SimpleParameter)e.nextElement()) );
        }
      }

      result.append( "\n------------------------------------------------------" );
    }
    else
    {
      result.append( "\nThe list has no parameters." );
    }

    return result.toString();
  }

  /**
   * 
   * This method displays the contents of the selected workers parameters hashtable.
   * 
   * @param pSelectedWorkersParameters The hastable containing the parameters for the 
   *        workers which were selected by the user.
   * 
   * @return The contents of the hashtable as a string.
   */
  public static String displaySelectedWorkersParametersFamilyNames( Hashtable pSelectedWorkersParameters )
  {
    StringBuffer result = new StringBuffer();

    result.append( "\n------------------------------------------------------" );

    if( pSelectedWorkersParameters != null &&
        pSelectedWorkersParameters.isEmpty() == false )
    {
      result.append( "\nThe number of workers in the list = " + pSelectedWorkersParameters.size() );

      synchronized ( pSelectedWorkersParameters )
      {
        String workerId;
        Hashtable workerParameters;
        Enumeration e = pSelectedWorkersParameters.keys();

        while( e.hasMoreElements() == true )
        {
          workerId = (String)e.nextElement();
          // Each value must be a Hashtable of chief parameters; a null value prints the "no
          // parameters" message through the Hashtable overload.
          workerParameters = (Hashtable)pSelectedWorkersParameters.get( workerId );
          result.append( "\nThe parameters family names for worker (" + workerId + ") are: " );

          result.append( displayFamilyNames(workerParameters) );
        }
      }
    }
    else
    {
      result.append( "\nThe list has no parameters." );
    }

    result.append( "\n------------------------------------------------------" );

    return result.toString();
  }

  /**
   *
   * This method displays the family names of workers parameters hashtable.
   *
   * @param pWorkersParameters The hastable containing the parameters.
   *
   * @return The contents of the hashtable as a string.
   */
  public static String displayWorkersParametersFamilyNames( Hashtable pWorkersParameters )
  {
    StringBuffer result = new StringBuffer();

    result.append( "\n------------------------------------------------------" );

    if( pWorkersParameters != null &&
        pWorkersParameters.isEmpty() == false )
    {
      result.append( "\nThe number of workers in the list = " + pWorkersParameters.size() );

      synchronized ( pWorkersParameters )
      {
        String workerId;
        Vector workerParameters;
        Enumeration e = pWorkersParameters.keys();

        while( e.hasMoreElements() == true )
        {
          workerId = (String)e.nextElement();
          // Here each value must be a Vector of parameters, unlike the selected-workers display,
          // which expects a Hashtable per worker.
          workerParameters = (Vector)pWorkersParameters.get( workerId );
          result.append( "\nThe parameters family names for worker (" + workerId + ") are: " );

          result.append( displayFamilyNames(workerParameters) );
        }
      }
    }
    else
    {
      result.append( "\nThe list has no parameters." );
    }

    result.append( "\n------------------------------------------------------" );

    return result.toString();
  }
}
