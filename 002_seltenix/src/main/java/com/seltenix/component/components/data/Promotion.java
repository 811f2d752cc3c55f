/*
 * Renders promotion results from a PromotionHandler as XML. init stores the handler, and drawXml
 * reads an array of property sets through getPromotions. Each set is written as a Promotion
 * element of Key/value Items, followed by one Keys list that holds every distinct key seen across
 * all sets. init, or refreshHandler which calls it, has to run before drawXml, since getPromotions
 * reads the stored handler.
 */
package com.seltenix.component.components.data;

import com.seltenix.component.components.Component;
import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.handlers.Handler;
import com.seltenix.component.handlers.PromotionHandler;
import com.seltenix.xml.VXMLGenerator;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * 
 * @component Promotion
 */
public class Promotion extends Component {

    public static final String XML_NAME = "PromotionComponent";
    
    /**
     * Handler stored by init and read by getPromotions; it stays null until init runs.
     */
    protected PromotionHandler qlh;   
    
    //------------------------------------------------------------------------------
    // Component abstract methods implementation
    //------------------------------------------------------------------------------    
    
    public String getDataComponentName() throws ComponentException {
        return XML_NAME;
    }
    
    public boolean drawXml(VXMLGenerator xmlGenerator, Handler handlerInstance) throws ComponentException {
        
        try{
                                  
            // Collects the distinct key strings across all promotions; each key is stored as both
            // key and value, so the table works as a set.
            Hashtable currentKeys = new Hashtable();   
			Properties[] promotions = getPromotions(); 
            
			// A null or empty result writes nothing and makes drawXml return false.
			if (promotions!=null && promotions.length!=0){
                xmlGenerator.openTag("Promotions");
                    for (int j=0;j<promotions.length; j++){
                        xmlGenerator.openTag("Promotion");                    
                        // Properties is a Hashtable, so the set is walked as a plain table: each
                        // entry becomes an Item with the key's string form as the Key attribute
                        // and the value's string form as text.
                        Hashtable  oneProp = (Hashtable) promotions[j];
                        Enumeration en = oneProp.keys();
                        // Hashtable enumeration order is not defined, so the Item order inside a
                        // Promotion need not match the order the entries were added.
                        while(en.hasMoreElements()){
                            Object key =  en.nextElement(); 
                            xmlGenerator.openTag("Item");
                                xmlGenerator.setAttribute("Key",key.toString());
                                
                                // If two promotions both carry a Title key, it is stored once, so
                                // the Keys list gets a single Title entry.
                                if (!currentKeys.containsKey(key.toString())){
                                    currentKeys.put(key.toString(),key.toString());
                                }
                                xmlGenerator.setCharactersData(oneProp.get(key).toString());
                            xmlGenerator.closeTag();
                        }
                        xmlGenerator.closeTag();
                    }
                    
                    //output the set of keys for the promotions
                    xmlGenerator.openTag("Keys");
                        // Written after all promotions, so it holds the union of their keys, again
                        // in Hashtable enumeration order.
                        Enumeration en = currentKeys.keys();
                        while(en.hasMoreElements()){
                            Object key = en.nextElement();
                            xmlGenerator.openTag("Key");     
                                xmlGenerator.setCharactersData(key.toString());
                            xmlGenerator.closeTag();
                        }
                    xmlGenerator.closeTag();                    
                    
                xmlGenerator.closeTag();
            }else{
            	return false;	//no query or no results
            }
            
        }catch(ComponentException e){
            throw e;
        }catch(Exception e){
            throw new ComponentException(e);
        }
        return true;
    }

    //------------------------------------------------------------------------------
    // handler
    //------------------------------------------------------------------------------
    
    public Class[] getSupportedHandlers() throws ComponentException {        
        return new Class[] { 
            PromotionHandler.class 
        };
    }
    
    public void init(Handler hand) throws ComponentException {        
        qlh = (PromotionHandler)hand;       
    }   
    
    /**
     * Rebinds to the given handler by repeating init.
     */
    public void refreshHandler(Handler h) throws ComponentException {
           init(h);
    }    
    
    //------------------------------------------------------------------------------
    // Misc
    //------------------------------------------------------------------------------   
    
    protected Properties[] getPromotions() throws ComponentException {
        return qlh.getPromotionsResults();
    }   
    
}
