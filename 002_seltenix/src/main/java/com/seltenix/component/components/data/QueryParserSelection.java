/*
 * Offers the choice of query parser as XML. The constructor fills a list of nine parser names,
 * some with display aliases. drawXml writes the parser used by the handler's query as
 * CurrentValue, then one Value element per list entry, and marks each entry whose name matches as
 * selected. getQueryParser and setQueryParser read and change the parser on a SearchHandler, and
 * QueryParser is added to the inherited rule set.
 */
package com.seltenix.component.components.data;

import com.seltenix.component.components.Component;
import com.seltenix.component.components.data.utils.Value;
import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.handlers.Handler;
import com.seltenix.component.handlers.SearchHandler;
import com.seltenix.component.handlers.impl.SearchHandlerImpl;
import com.seltenix.xml.VXMLGenerator;

import java.util.Vector;

/**
 * 
 * @component QueryParserSelection
 */
public class QueryParserSelection extends Component {

    public static final String XML_NAME = "QueryParserComponent";

    /**
     * Ordered list of Value entries; drawXml writes them in this order, and addValue appends
     * without checking for duplicates.
     */
    public Vector values;
    
    public QueryParserSelection() {
   	 	values = new Vector();

        Value value = new Value();
        value.setName("Simple");
        addValue (value);

        value = new Value();
        value.setName("BoolPlus");
        addValue (value);

        value = new Value();
        value.setName("Prefix");
        addValue (value);        
      
        value = new Value();
        value.setName("FreeText");
        addValue (value);        
      
        // The Internet entries use underscores in the name and spaces in the alias; drawXml
        // compares and writes the name as text and puts the alias in the Alias attribute.
        value = new Value();
        value.setName("Internet_Basic");
        value.setAlias("Internet Basic");
        addValue (value);        

        value = new Value();
        value.setName("Internet_BasicWeb");
        value.setAlias("Internet Basic Web");
        addValue (value);        
        
        value = new Value();
        value.setName("Internet_Advanced");
        value.setAlias("Internet Advanced");
        addValue (value);        
        
        value = new Value();
        value.setName("Internet_AdvancedWeb");
        value.setAlias("Internet Advanced Web");
        addValue (value);        
        
        // The match in drawXml ignores case but compares whole names, so a parser string
        // "INTERNET" selects this entry, while "Internet_Basic" selects only its own entry.
        value = new Value();
        value.setName("Internet");
        value.setAlias("internet");
        addValue (value);        
    }
  
    public String getDataComponentName() throws ComponentException {
        return XML_NAME;
    }
  
    public boolean drawXml(VXMLGenerator xmlGenerator, Handler handlerInstance) throws ComponentException {
       // The cast needs the concrete SearchHandlerImpl, the same class getSupportedHandlers lists.
       SearchHandlerImpl handler = (SearchHandlerImpl) handlerInstance;

        // The parser name is read from the query object rather than through getQueryParser; a null
        // name falls back to Simple, the first entry in the list.
        String name = handler.getQuery().getParserString();
        if ( name == null){
            name = "Simple";
        }
        
        xmlGenerator.setAttribute("CurrentValue",name);   

        xmlGenerator.openTag("Values");              
            // If the name matches no entry, CurrentValue is still written but no Value gets the
            // selected attribute.
            for (int i = 0; i< getValues().size();i++){   
                Value valueObj = (Value) getValues().elementAt(i);
                xmlGenerator.openTag("Value");
                    xmlGenerator.setAttribute("Alias",valueObj.getAlias());
                    if (name.equalsIgnoreCase(valueObj.getName())){
                        xmlGenerator.setAttribute("selected","true");
                    }
                    xmlGenerator.setCharactersData(valueObj.getName());
                xmlGenerator.closeTag();
            }
        xmlGenerator.closeTag();      
        return true;
    }
  
    //------------------------------------------------------------------------------
    // bit of glue to get the format data from the Handler
    //------------------------------------------------------------------------------
    public Class[] getSupportedHandlers() throws ComponentException {
        return new Class[] { SearchHandlerImpl.class };
    }
  
    /**
    * Return the set of rules supported by this component.
    */
    public Vector getSupportedRules() 
        throws ComponentException 
    {
        // Adds QueryParser to the inherited rule list, the same name as the getQueryParser and
        // setQueryParser pair below.
        Vector rules = super.getSupportedRules();
        rules.addElement("QueryParser");
        return rules;
    }       

    public void init(Handler h) throws ComponentException {
    }
  
    public void refreshHandler(Handler h) throws ComponentException {
    }
  
    public String getQueryParser(Handler h) throws ComponentException { 
       SearchHandler handler = (SearchHandler) h;
       return handler.getQueryParser();
    }
  
    public void setQueryParser(Handler h, String s){ 
       SearchHandler handler = (SearchHandler) h;      
       handler.setQueryParser(s);
    }
  
    public Vector getValues(){   
        return values;
    }
  
    public void addValue(Value value){ 
        values.addElement(value);
    }
    
}
