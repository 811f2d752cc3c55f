package com.seltenix.parametric.render;

import com.seltenix.net.MbEncoder;
import com.seltenix.parametric.ParaDocumentSearcher;
import com.seltenix.parametric.util.HTMLStringProcessor;
import com.seltenix.parametric.view.EnumView;
import com.seltenix.xmit.internationalize.VerityCharMap;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class acts as a renderer to generate simple hyperlink for display.
 *
 * @see ParaDocument
 * @see ParaDocumentSearcher
 */
public class URLRenderer implements Renderable { 
    /**
     * Hashtable of all request parameters.
     */
     protected Hashtable req = new Hashtable();

    /**
     * The servlet to post the request to .
     */
    private String postTo;
    /**
     *  The string to display as a link.  
     */
    private String display; 
    /**
     * The charset to convert to when generating HREF.
     */
    private String charSet = null;

    /**
     * Accepts a render format; this renderer ignores it.
     */ 
    public void setRenderFormat( RenderFormat format ) {  }

    /**
     * Defines the servlet that the request should be posted to.
     * @param s the server where the request should be posted .
     */ 
    public void setAction(String s){
     postTo = s;   
    }

    /**
     * Defines the string to appear on the link as the anchor.
     * @param s the string to be displayed as the document link.
     */
    public void setDisplayString(String s){ 
      display = HTMLStringProcessor.normalizeString(s);
    }

    /**
     * Returns the servlet which will process the query.
     */
    public String getAction(){
     return postTo;
    }

    /**
     * Returns the string which is displayed as the anchor for the link.
     */
    public String getDisplayString(){ 
      return display;
    }


    /**
     * Utility method; given an initial url, return a new string which has all the
     * nonalphanumerics escaped.
     * @param s1 the String to escape all nonalphanumerics.
     * @param char1 the String representing the character set to escape to.
     */
    private static String normalizeURL(String s1,String char1)
    {
        String s2 = null;
    try{
            // When the charset is not supported, the stack trace is printed and null is returned,
            // so getHREF appends the text "null" for that key or value.
            s2 = MbEncoder.encode(s1, VerityCharMap.mapping (char1));
        } 
    catch(UnsupportedEncodingException ex){
        ex.printStackTrace();
        s2 = null;
        }
    return s2;
    }

    /**
     * Builds the actual HTML upon a hyperlink. This string thrown in to 
     * &lt;A HREF&gt; tag
     */
    public String getHREF()
    {
        // Builds "action?key=v1&key=v2&other=" from req. Each key and value is encoded in charSet,
        // and a key with values a,b becomes "k=a&k=b". Keys come in Hashtable order, so parameter
        // order is not fixed.
        StringBuffer stringbuffer ;
        boolean flag;
        Enumeration enumeration;
        stringbuffer = new StringBuffer(200);
        stringbuffer.append(getAction());
        flag = true;
        // With no parameters the result is just the action, with no "?".
        if(req != null && req.size() > 0)
        {
            for(enumeration = req.keys(); enumeration.hasMoreElements();)
            {
                // The first parameter gets "?" and every later one gets "&". The flag is cleared
                // after the first pass, so this holds across all keys.
                if(flag)
                {
                    stringbuffer.append("?");
                    flag = false;
                } else
                {
                    stringbuffer.append("&");
                }
                String s = (String)enumeration.nextElement();
                String s4 = normalizeURL(s,charSet);
                // Every value in req must be a Vector. All the put and add methods here store one,
                // and a missing or non-Vector value fails at this cast.
                Vector vector1 = (Vector)req.get(s);
                String as1[] = new String[vector1.size()];
                vector1.copyInto(as1);
                if(as1.length > 0)
                {
                    int i;
                    // All values but the last end with "&". The loop exits with i at the last
                    // index, which the next line uses.
                    for(i = 0; i < as1.length - 1; i++)
                    {
                        String s5=normalizeURL(as1[i],charSet);
                        stringbuffer.append((new StringBuffer()).append(s4)
                        .append("=").append(s5).append("&").toString());
                    }
                    String s6 = normalizeURL(as1[i],charSet);
                    stringbuffer.append((new StringBuffer()).append(s4)
                    .append("=").append(s6).toString());
                    continue;
                }
                // A key with an empty Vector still appears, as "key=" with no value.
                stringbuffer.append((new StringBuffer()).append(s4)
                .append("=").toString());
            }

        }
        return stringbuffer.toString();
    }

   
    /**
     * Builds a linkable request by reading each view from the specified
     * searcher object. 
     */
    public void setParametricSearcher( ParaDocumentSearcher pdrs )
    { 
           if( pdrs == null) 
               return; 
           // Each view's name becomes a key and its selections become the values. A key already
           // present is replaced, not merged.
           Enumeration views = pdrs.getAllViews();
           while (views.hasMoreElements () ) { 
               EnumView view = (EnumView) views.nextElement(); 
               String key = view.getName(); 
               String selection[] = view.getSelections();
               Vector v = new Vector();
               for (int j=0;j<selection.length;j++) { 
                   v.addElement( selection[j] ); 
               } 
               req.put( key, v);
           } 
    }


    /**
     * Removes a parameter associated with the key. The value associated with this
     * parameter is also removed. 
     */
    public void removeData(String s)
    {
        req.remove(s);
    }

    /**
     * Puts a value into the request that will unconditionally set the parameter associated with key.
     */
    public void putPostingData( String key, String value )
    {
        // This replaces any earlier values for the key with this single value.
        Vector vector = new Vector();
        vector.addElement(value);
        req.put(key,vector);
    }

    /**
     * Adds a data for the parameter associated with key. Multiple data values
     * can be set for one key. Used in situations when you have values set for
     * one key, i.e. a check box.
     */
    public void addPostingData( String key, String value )
    {
        // The first add for a key creates its Vector, and later adds append to it. Duplicate
        // values are kept.
        Vector vector = (Vector)req.get(key);
        if(vector == null)
        {
            vector = new Vector();
            req.put(key,vector);
        }
        vector.addElement(value);
    }

    /**
     * Gives an array of values to a given key.
     */
    public void putPostingList( String key,  String list[] )
    {
        Vector vector = new Vector();
        int i;
        // A null list throws here. An empty list stores an empty Vector, which renders as "key=".
        for(i = 0; i < list.length; i++)
            vector.addElement(list[i]);

        req.put(key,vector);
    }

    /*
     * Returns a Vector of String objects that were 
     * previously posted by a putPostingData(), putPostingList(), 
     * or addPostingData() method call. 
     */
    public Vector getPostedData( String key)
    { 
         // Returns the live Vector, or null for an unknown key. Changes to it show up in later
         // getHREF output.
         return (Vector)req.get(key); 
    }

    /**
     * Writes out a string representation of the renderable.
     */
    public String renderOut()
    {
        StringBuffer stringbuffer = new StringBuffer(200);
        // getHREF is not escaped for HTML attributes. The display string was normalized by
        // HTMLStringProcessor when it was set.
        stringbuffer.append((new StringBuffer("<a href=\"")).append(getHREF()).toString());
        stringbuffer.append((new StringBuffer("\">")).append(getDisplayString()).append("</a>").toString());
        return stringbuffer.toString();
    }

    /**
     * Returns the character set to which the return value of
     * getHREF() should be converted.
     */
    public String getCharSet()
    {
        return charSet;
    }

    /**
     * Sets the character set to which the return value of
     * <code>getHREF()</code> should be converted.
     */
    public void setCharSet( String s1 )
    {
    charSet = s1;
    }
}
