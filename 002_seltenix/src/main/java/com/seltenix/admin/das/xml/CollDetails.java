/*
 * Holds the settings of one index alias or collection and moves them over xmit. receiveViaXmit
 * takes in more than sendViaXmit puts out: besides the common strings and numbers, it reads the
 * topic set aliases, a VDKSetting, a group of recommendation settings, an IndexViewDetails and
 * finally internalFlag. The VDK and view objects are created in receiveViaXmit, so on a freshly
 * constructed instance their getters return null.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * CollDetails contains details about a K2 IndexAlias or a K2 collection.
 */
public class CollDetails implements IndexConstants, Xmitable {

    public String	alias;
    public String	path;
    public short	docAccess;
    public String	qParser;
    public String	description;
    public String	gateway;
    public String	styleAlias;
    public int		maxSearchTime;
    public String	topicSetAliasArray[];
    public short internalFlag;

    VDKSetting          vdkSettings;

    IndexViewDetails    viewDetail;

    private short reSettingDocRecommendation;
    private short reSettingVdkFeaturesReqdForDoc; 
    private short reSettingVdkFeaturesReqdForUser;
    private String reSettingIdFieldForUser; 
    private String reSettingFieldsForUser;
    private String reSettingFieldsForDoc;
    private String reSettingPath;

    public VDKSetting getVdkSettings() {
	return vdkSettings;
    }

    public IndexViewDetails getViewDetails() {
	return viewDetail;
    }

    public void sendViaXmit(XmitOutputStream ostream) throws IOException, 
							     StreamException { 

	ostream.writeString(alias);
	ostream.writeString(path);
	ostream.writeString(qParser);
	ostream.writeString(description);
	ostream.writeString(gateway);
	ostream.writeString(styleAlias); 
	ostream.writeInt(maxSearchTime); 
	ostream.writeShort(docAccess);
	ostream.writeShort(internalFlag);
    }

    public void receiveViaXmit(XmitInputStream istream) throws IOException, 
							       StreamException {

	alias		  = istream.readString();
	path		  = istream.readString();
	qParser		  = istream.readString();
	description	  = istream.readString();
	gateway		  = istream.readString(); 
	styleAlias	  = istream.readString();
	docAccess	  = istream.readShort();
	maxSearchTime = istream.readInt();

	topicSetAliasArray = (String[])istream.readStringArray();

	// A new VDKSetting replaces any earlier one on every receive, and readObject then fills it in.
	vdkSettings = new VDKSetting();
	istream.readObject(vdkSettings);

	// These recommendation values are read in sequence so that viewDetail and internalFlag are
	// taken from the right positions in the stream.
	reSettingDocRecommendation = istream.readShort();
	reSettingVdkFeaturesReqdForDoc = istream.readShort();
	reSettingVdkFeaturesReqdForUser  = istream.readShort();
	reSettingIdFieldForUser = istream.readString();	
	reSettingFieldsForUser = istream.readString();
	reSettingFieldsForDoc = istream.readString();
	reSettingPath = istream.readString();

	viewDetail = new IndexViewDetails();
	istream.readObject(viewDetail);

	internalFlag = istream.readShort();
    }

}
// EOF
