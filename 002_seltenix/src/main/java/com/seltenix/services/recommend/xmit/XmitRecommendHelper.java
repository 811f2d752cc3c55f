/*
 * Writes an Entity onto the stream for the request classes in this package: type, ID, query
 * parser, a zero user-field count, parallel arrays of feature terms and weights, and a closing
 * false flag.
 */
package com.seltenix.services.recommend.xmit;

import com.seltenix.search.Entity;
import com.seltenix.search.Feature;
import com.seltenix.search.Features;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

class XmitRecommendHelper
{

static void sendEntityViaXmit(XmitOutputStream stream, Entity entity)
    throws
	IOException,
	StreamException
{
    stream.writeString(entity.getEntityType());
    stream.writeString(entity.getEntityID());
    stream.writeString(entity.getQueryParser());
    stream.writeShort((short)0); // userFields
    Features feats = entity.getFeatures();
    // Without features, two empty arrays keep the layout the same as with them.
    if (feats != null) {
	sendFeaturesViaXmit(stream, feats);
    }
    else {
	stream.writeArray(new String[0]);
	stream.writeArray(new String[0]);
    }
    stream.writeBoolean(false);
}

// writes only non-zero weight features
private static void sendFeaturesViaXmit(XmitOutputStream stream, Features features)
    throws
	IOException,
	StreamException
{
    // Both arrays are sized to the non-zero count so that no slot stays null: weights 5, 0, 12
    // give terms [t1, t3] and weights ["5", "12"].
    String vFeatureName[] = new String[getNonZeroFeatureCount(features)];
    String vFeatureWeight[] = new String[getNonZeroFeatureCount(features)];
    int weight;
    int index = 0;
    int featureCount = features.getCount();
    for (int i = 0; i < featureCount; i++) {
	// At is indexed from 1, hence i + 1.
	Feature ftr = (Feature)features.At(i + 1);
	weight = ftr.getWeight();
	if (weight != 0) {
	    vFeatureName[index] = ftr.getTerm();
	    vFeatureWeight[index] = (new Integer(weight)).toString();
	    index++;
	}
    }
    stream.writeArray(vFeatureName);
    stream.writeArray(vFeatureWeight);
}

private static int getNonZeroFeatureCount(Features features)
{
    int count = 0;
    int featureCount = features.getCount();
    for (int i = 0; i < featureCount; i++) {
	Feature ftr = (Feature)features.At(i + 1);
	int weight = ftr.getWeight();
	if (weight != 0) {
	    count++;
	}
    }
    return count;
}

}
