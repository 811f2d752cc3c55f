package com.seltenix.component.components.data;

import com.seltenix.component.components.Component;
import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.handlers.Handler;
import com.seltenix.component.handlers.PIHandler;
import com.seltenix.net.MbEncoder;
import com.seltenix.parametric.FieldEnum;
import com.seltenix.xml.VXMLGenerator;

import java.util.Properties;
import java.util.Vector;

/**
 * 
 * @component ParaSelection
 */
public class ParaSelection extends Component {
    public static final String XML_NAME = "ParaSelectionComponent";

    /**
     * Name of the field (bucket set) this component reads and writes in the handler; set through
     * setBucketSet, which also registers it with the handler.
     */
    private String              _bucketSet;
    private boolean             _showOtherAttributes    = false;
    private boolean             _sortByHitCount         = false;
    private boolean             _sortOrderDescending    = false;
    /**
     * Choices added with addStaticChoice; when non-empty they replace the handler's field enums
     * entirely.
     */
    protected Vector             _staticChoices;
    private boolean             _enableMultipleSelections   = false;
    private boolean             _hideOnLast		        = false;

    public ParaSelection() {
        _staticChoices = new Vector();
    }

    public String getDataComponentName() throws ComponentException {
        return XML_NAME;
    }

    /**
     * Runs before drawing, so the page reset and the sort are already applied when getFieldEnums
     * pulls choices from the handler.
     */
    public void init(Handler hand) throws ComponentException {
        PIHandler handler = (PIHandler)hand;
        
        // Reset the current page for this field to 1.
        handler.setCurrentPage(_bucketSet, 1);
        
        // sort choices in the handler before extracting them
        if (_sortByHitCount) {
            // Hit-count sorting takes precedence, and the descending flag then picks its
            // direction.
            handler.sortCategoriesByHitCount(_bucketSet, _sortOrderDescending);
        }
        else if (_sortOrderDescending) {
            // Without hit-count sorting the handler order is kept unless descending is asked for,
            // in which case the categories are sorted by value.
            handler.sortCategoriesByValue(_bucketSet, _sortOrderDescending);
        }
    }

    public Class[] getSupportedHandlers()
        throws ComponentException 
    {
        return new Class[] { PIHandler.class };
    }

    public Vector getSupportedRules() 
        throws ComponentException 
    {
        // Extends the inherited rule list, so rule names from the base class stay supported.
        Vector rules = super.getSupportedRules();
        rules.addElement("LastSelection");
        rules.addElement("LastSelections");
        return rules;
    }

    /**
     * Returns the choices for this field: the static choices if any were added,
     * otherwise the field enums from the handler.
     */
    public SelectionChoice[] getFieldEnums(Handler h)
            throws ComponentException {
        PIHandler handler = (PIHandler)h;
        // An empty static list means the handler's enums are used; adding even one static choice
        // hides every handler enum.
        if (_staticChoices.size()==0){
            FieldEnum[] fieldEnums = handler.getFieldEnums(getBucketSet(), _showOtherAttributes);

            SelectionChoice[] choices = new SelectionChoice[fieldEnums.length];

            for (int i = 0;i<choices.length;i++)
                choices[i] = new SelectionChoice(fieldEnums[i].getName(),null,fieldEnums[i].getHitCount());
            return choices;
        }else{
            SelectionChoice[] choices = new SelectionChoice[_staticChoices.size()];
            // Copies into a new array, so callers cannot change the stored static list through the
            // result.
            _staticChoices.copyInto(choices);
            return choices;
        }
    }

	/**
	 * Returns true if this component should be hidden from display.
	 * 
	 * Returns true if _hideOnLast is true and either:
	 * 		1) the new collection of choices is empty, or
	 * 		2) the new collection of choices has exactly one choice, there is exactly one selection, and both have the same name.
	 * 
	 */
    protected boolean shouldHide(Handler h, SelectionChoice[] newChoices)
            throws ComponentException 
	{
        PIHandler handler = (PIHandler)h;
        // Selections may be null; the single-selection check below guards against that.
        String[] selections = handler.getSelections(_bucketSet);

        if(!_hideOnLast)
        	return false;
        
        //no choices left
        if(newChoices.length==0)
        	return true;
        
        //single choice that is already the single selection
        if(newChoices.length==1 && selections!=null && selections.length==1)
        	if(newChoices[0].getName().equals(selections[0]))
        		return true;
        
        return false;
    }

    /**
     * Renders the current value to the XmlGenerator.
     * Return true if successful. False otherwise. 
     */
    public boolean drawXml(VXMLGenerator xmlGenerator, Handler h)
            throws ComponentException {
        PIHandler handler = (PIHandler)h;

        // The bucket set name is encoded with the application charset, while startingPoint is
        // written as returned, with null turned into an empty string.
        xmlGenerator.setAttribute("bucketSet",MbEncoder.encode(_bucketSet, getApp().getCharset()));
        
        String start = getStartingPoint(handler);
        if (start==null) start = "";
        xmlGenerator.setAttribute("startingPoint",start);

        xmlGenerator.setAttribute("totalHits",handler.getTotalHits(getBucketSet()));

		String[]				selections = handler.getSelections(_bucketSet);
        SelectionChoice[]       fieldEnums = getFieldEnums(h);

		// A hidden component still has its bucketSet, startingPoint and totalHits attributes set,
		// but opens no View tag and returns false.
		if(shouldHide(h, fieldEnums)){
			return false;
		}else{
            xmlGenerator.openTag("View");

	        xmlGenerator.openTag("selections");
		        if(selections!=null){
			        for (int i = 0; i<selections.length;i++){
		                xmlGenerator.openTag("selection");
		                    xmlGenerator.setAttribute("enum", selections[i]);
		                xmlGenerator.closeTag();
			        }
		        }
	        xmlGenerator.closeTag();

	        xmlGenerator.openTag("values");
		        for (int i = 0; i<fieldEnums.length;i++){
	                xmlGenerator.openTag("value");
		                SelectionChoice choice = fieldEnums[i];
		    	            xmlGenerator.setAttribute("name", choice.getAlias());
		            	    xmlGenerator.setAttribute("enum", choice.getName());
                           // The enum attribute carries the raw name and path the charset-encoded
                           // one, so both forms of the same name reach the output.
                           xmlGenerator.setAttribute("path",MbEncoder.encode(choice.getName(),getApp().getCharset()));
		                    xmlGenerator.setAttribute("hits",choice.getHitCount());
	                xmlGenerator.closeTag();
		        }
	        xmlGenerator.closeTag();
			
	        xmlGenerator.closeTag();
		}

        return true;
    }

    /**
     * Gets the name of the field from this component.
     */
    public String getBucketSet() {
        return _bucketSet;
    }

    /**
     * Sets the field name to use with this component.
     */
    public void setBucketSet(Handler h, String bucketSet) 
        throws ComponentException 
    {
        PIHandler handler = (PIHandler)h;

        _bucketSet = bucketSet;

        // Registering the field here is what makes the later handler calls on _bucketSet work, so
        // the bucket set must be set before the other properties.
        handler.addField(_bucketSet);
    }

    /**
     * @param    selections [] of enums to remove from selections in _bucketSet;
     */
    public void setUnselect(Handler h, String[] selections) throws ComponentException {
        PIHandler handler = (PIHandler)h;
        // The third argument is passed to the handler unchanged; the enums are removed only from
        // this component's bucket set.
        handler.removeSelections(_bucketSet,selections,true);
    }

    /**
     * @param    selections [] of enums; merged with the current selections when
     *           multiple selections are enabled, otherwise they replace them
     */
     public void setSelections(Handler h, String[] selections) throws ComponentException {
        PIHandler handler = (PIHandler)h;
        // Merging keeps earlier selections, for facet style use; replacing drops any selection not
        // in the new array.
        if(_enableMultipleSelections)
            handler.mergeSelections(_bucketSet,selections);
        else
            handler.setSelections(_bucketSet,selections);
     }

    /**
     * Gets the show other attributes from the _bucketSet.
     */
    public boolean getShowOtherAttributes() {
        return _showOtherAttributes;
    }

    /**
     * Sets the show other attributes for the _bucketSet.
     */

    public void setShowOtherAttributes(boolean showOtherAttributes) {
        _showOtherAttributes = showOtherAttributes;
    }


    /**
     * Gets the number choices to show on a page.
     */
    public int getNumPerPage(Handler h) throws ComponentException {
        PIHandler handler = (PIHandler)h;

        // Reads the handler's range for the bucket set, matching what setNumPerPage sets.
        return handler.getRange(_bucketSet);
    }

    /**
     * Sets the number choices to show on a page.
     */
    public void setNumPerPage(Handler hand, int num) throws ComponentException {
        PIHandler handler = (PIHandler)hand;

        // Values below 1 are rejected before they reach the handler, for example 0 or -5.
        if (num < 1) {
            throw new ComponentException("The number per page for '" + getName()
                    + "' component must be at least 1. Current=" + num);
        }

        handler.setRange(_bucketSet,num);
    }

    /** Returns the starting point of the bucket set. */
    public String getStartingPoint(Handler h) throws ComponentException {
        PIHandler handler = (PIHandler)h;
        return handler.getStartingPoint(_bucketSet);
    }

    /** 
     * Sets the starting point of the bucket set.
     */
    public void setStartingPoint(Handler h, String canonPath) throws ComponentException {
        PIHandler handler = (PIHandler)h;
        handler.setStartingPoint(_bucketSet,canonPath);
    }
    
    public Vector getStaticChoices()
    {
    	// Returns the live list, so changes made by the caller affect getFieldEnums.
    	return _staticChoices;
    }
    
    /**
     * Adds a Staic Choice to the list of choices text for the bucket
     * @param key
     * @param properties - choice properties
     */
    public void addStaticChoice(String key, Properties properties) {
    	// Missing Name or Alias properties give null; a null alias falls back to the name, and the
    	// hit count of a static choice is always 0.
    	SelectionChoice choice = new SelectionChoice((String)properties.getProperty("Name"),
    													(String)properties.getProperty("Alias"),
    													0);
    	
    	_staticChoices.addElement(choice);
    }  

    /**
     * Gets the depth property
     */
    public int getDepth(Handler h) throws ComponentException {
        PIHandler handler = (PIHandler)h;
        return handler.getDepth(_bucketSet);
    }
    
    /**
     * Sets the depth property
     */
    public void setDepth(Handler h, int depth) throws ComponentException {
        PIHandler handler = (PIHandler)h;
        handler.setDepth(_bucketSet,depth);
    }
    
    /**
     * Sort categories by hit count?
     * If sortByHitCount is set to true then getSortOrderDescending indicates
     * the order in which the categories will be sorted.
     */
    public boolean getSortByHitCount() {
        return _sortByHitCount;
    }

    /**
     * Sort categories by hit count?
     * If sortByHitCount is set to true then getSortOrderDescending indicates
     * the order in which the categories will be sorted.
     */
    public void setSortByHitCount(boolean sort) {
        _sortByHitCount = sort;
    }

    /**
     * Sort order of the categories. true indicates sorting in descending order.
     */
    public boolean getSortOrderDescending() {
        return _sortOrderDescending;
    }

    /**
     * Sort order of the categories. If set to true, categories will be sorted in descending order.
     */
    public void setSortOrderDescending(boolean order) {
        _sortOrderDescending = order;
    }
    
    /** 
    * Multiple Selections
    * If set to false (default) then only the last selection sent to this
    * component will be active. Any previous selections not included in the
    * last set will be removed. If set to true, then any item sent to this
    * component will be added to the active set of selections from this 
    * field. Setting to true allows for a facet style behavior of a field.
    */
    protected boolean getEnableMultipleSelections() {
        return _enableMultipleSelections;
    }

    protected void setEnableMultipleSelections(boolean id) {
        _enableMultipleSelections = id;
    }
    
    /**
    * Returns the last selection for this field. 
    */
    public String getLastSelection(Handler h) throws ComponentException {
        PIHandler handler = (PIHandler)h;
        String[] selections = handler.getSelections(_bucketSet);
        // Returns the first element of the handler's selections, or null when there are none.
        return (selections==null||selections.length==0)?null:selections[0];
    }
    
    /**
     * Returns the last selections for this field. 
     */
     public String[] getLastSelections(Handler h) throws ComponentException {
         PIHandler handler = (PIHandler)h;
         return handler.getSelections(_bucketSet);
     }
     
    
    
    /**
     * The "hidden list" is defined as "the state of the parametric field
     * being hidden based upon the number of choices available to be drawn". 
     * This property, when set equal to "true", will make the hidden list 
     * true when either 1) no choices are available, or 2) the user is 
     * already at the opportunity 'bottom of the list';
     */
	public boolean getHideOnLast() {
		return _hideOnLast;
	}
	
	/**
	 * The "hidden list" is defined as "the state of the parametric field
	 * being hidden based upon the number of choices available to be drawn". 
	 * This property, when set equal to "true", will make the hidden list 
	 * true when either 1) no choices are available, or 2) the user is 
	 * already at the opportunity 'bottom of the list';
	 */
	public void setHideOnLast(boolean hideOnLast) {
		this._hideOnLast = hideOnLast;
	}

    /**
     * Inner class, so each instance is tied to an enclosing ParaSelection; the alias defaults to
     * the name when null.
     */
    public class SelectionChoice{
        String  _name;
        String  _alias;
        long     _hitCount;

        public SelectionChoice(String name, String alias, long hit){
          _name = name;
          if (alias == null){
            alias = name;
          }
          _alias = alias;
          _hitCount = hit;
        }
        
        public String getAlias(){
          return _alias;
        }
      
        public String getName(){
          return _name;
        }
      
        public long getHitCount()  {
          return _hitCount;
        }
        
    }
 
}
