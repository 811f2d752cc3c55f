package com.seltenix.xmit.k2.para;

import com.seltenix.parametric.entity.CategoryProperties;
import com.seltenix.parametric.entity.ConceptWord;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Reads and writes the parameters of CategoryProperties on the stream
 * 
 */

public class CategoryPropertiesSerializer {
	public static final String CONCEPT_WORDS = "conceptWords";
	public static final String USR_DEFN_PROPS = "userDefProps";
	
	//==========================================================================================
	// Unserialization
	//==========================================================================================
	public static CategoryProperties serializeInto(XmitInputStream is) throws IOException, StreamException {
		// Every key read off the stream goes into the predefined properties first. The user and
		// concept entries are then moved out of them.
		CategoryProperties props = new CategoryProperties();
		Properties preDefProps = props.getPreDefinedProperties();
		
		int numProps = is.readInt(); //Number of properties
		
		//First, read all properties
		for(int idx=0; idx<numProps; idx++) {
			String key = is.readString();
			String value = is.readString();

			if( key != null ) {
				// A null key is dropped and a null value is stored as "", since Properties rejects
				// nulls.
				preDefProps.put( key, (value != null)?value:"");
			}
		}
		
		int count;
						//Next, set the user defined properties
						count = 0; //Reset count
						// The entries are removed rather than read, so only genuinely predefined
						// keys are left behind.
						Object o = preDefProps.remove(USR_DEFN_PROPS + ".Count");
						if(o != null) {
						    try {
							// A count such as "2" leads to reading userDefProps[0] and
							// userDefProps[1], each with a .Name and a .Value.
							count = Integer.parseInt( (String)o );
						    }
						    catch(Exception e) {
							//an unparsable count leaves the count at 0
						    }
			
						    Properties userProps = new Properties();
						    for(int idx=0; idx<count; idx++) {
							//These must all be removed, not just gotten!
							String key = (String)preDefProps.remove(USR_DEFN_PROPS + "[" + idx + "].Name");
							String value = (String)preDefProps.remove(USR_DEFN_PROPS + "[" + idx + "].Value");
			
							if( key != null ) {
								userProps.put( key, (value != null)?value:"");
							}
						    }
						    props.setUserProperties(userProps);
						
						}
						
		
		//Finally, retrieve the conceptWords
		count = 0; //Reset count
		// Concept words are read only when a count entry is present.
		o = preDefProps.remove(CONCEPT_WORDS+ ".Count");
		if(o != null) {
		    try {
			count = Integer.parseInt( (String)o );
		    }
		    catch(Exception e) {
			//an unparsable count leaves the count at 0
		    }
		    
		    for(int idx=0; idx<count; idx++) {
			//These must all be removed, not just gotten!
			String word = (String)preDefProps.remove(CONCEPT_WORDS + "[" + idx + "].Word");
			// A missing or bad weight gives 0; a missing word still adds a ConceptWord with a null
			// word.
			double weight = 0;
                        try {
				weight =
			       ((Double)Double.valueOf((String)preDefProps.remove(CONCEPT_WORDS + "[" + idx + "].Weight"))).doubleValue();
			}
			catch (Exception e) {
			//a missing or unparsable weight leaves the weight at 0
			}				
			props.addConceptWord(new ConceptWord(word, weight));
		    }
		}
		
		return props;
	}
	
	//==========================================================================================
	// Serialization
	//==========================================================================================
	public static void deserializeTo(CategoryProperties props, XmitOutputStream os) throws IOException, StreamException {
		// A null props object is sent as a property count of 0 and nothing else.
		if(props == null) {
			os.writeInt(0);
			return;
		}

		//First, write all properties
		Properties preDefProps = props.getPreDefinedProperties();
		Properties userProps = props.getUserProperties();
		ConceptWord[] concepts = props.getConceptWords();
		
        //The integer count for concepts and user props
		//is included here
		int numProps = 
			((preDefProps==null)?0:
			 preDefProps.size()) +
			((concepts==null)?1:
			 (concepts.length * 2 + 1)) +
			((userProps==null)?1:
			 (userProps.size() * 2 + 1)); //Plus one for each count entry
		os.writeInt(numProps);
		
		if(preDefProps != null) {
		 	for(Enumeration e = preDefProps.keys(); e.hasMoreElements();) {
				String key = (String)e.nextElement();
				String value = (String)preDefProps.get(key);

				os.writeString(key);
				os.writeString(value);
		 	}
		}

		if(userProps != null) {
		 	os.writeString(USR_DEFN_PROPS + ".Count");
		 	// The count is written with writeInt, but the reader parses it as a string value, so
		 	// it must come back as text.
		 	os.writeInt(userProps.size());
			int count = 0;
		 	// The index count goes up once per key, so the entries are numbered from 0 up to
		 	// size-1.
		 	for(Enumeration e = userProps.keys(); e.hasMoreElements(); count++) {
				String name = (String)e.nextElement();
				String value = (String)userProps.get(name);

				os.writeString(USR_DEFN_PROPS + "[" + count + "].Name");
				os.writeString(name);
				os.writeString(USR_DEFN_PROPS + "[" + count + "].Value");
				os.writeString(value);
		 	}
		}
		else {//send a zero count
		 	os.writeString(USR_DEFN_PROPS + ".Count");
		 	os.writeInt(0);
		}

		if(concepts != null) {
			int numConcepts = concepts.length;
			
		 	os.writeString(CONCEPT_WORDS + ".Count");
		 	os.writeInt(numConcepts);
		 	
		 	for(int idx=0; idx<numConcepts; idx++) {
		 		os.writeString(CONCEPT_WORDS + "[" + idx + "].Word");
		 		os.writeString(concepts[idx].getWord());
		 		
				os.writeString(CONCEPT_WORDS + "[" + idx + "].Weight");
		 		// The weight is written as a double, while the reader parses it with
		 		// Double.valueOf on a string.
		 		os.writeDouble(concepts[idx].getWeight());
		 	}	
		}
		else {//send a zero count
		 	os.writeString(CONCEPT_WORDS + ".Count");
		 	os.writeInt(0);
		}
	}
	
}
