/*
 * Reads an entity lookup reply: a leading boolean says whether an entity follows. If it does, the
 * static reader rebuilds an Entity with its type, ID, query parser and weighted features.
 */
package com.seltenix.services.recommend.xmit;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.search.Entity;
import com.seltenix.search.Feature;
import com.seltenix.search.Features;
import com.seltenix.search.RecommendationException;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

public class K2REEntityLocateOut
	extends RPCOut
{

private Entity _entity;

/**
 * Null when the reply's leading boolean was false.
 */
public Entity getEntity() {
    return _entity;
}

public void receiveViaXmit(XmitInputStream stream)
    throws
	IOException,
	StreamException
{
    boolean hasEntity = stream.readBoolean();
    if (hasEntity) _entity = receiveEntityViaXmit(stream);
}

private static Entity receiveEntityViaXmit(XmitInputStream stream)
    throws
	IOException,
	StreamException
{
    Entity entity = new Entity();
    entity.setEntityType(stream.readString());
    entity.setEntityID(stream.readString());
    try {
	entity.setQueryParser(stream.readString());
    }
    catch (RecommendationException ignore) {
    }
    short userFields = stream.readShort();
    short featureCount = stream.readShort();
    // A negative count would otherwise fail with NegativeArraySizeException at the array
    // allocation below.
    if (featureCount < 0) {
	throw new StreamException("Invalid feature count: " + featureCount);
    }
    Features features = new Features();
    Feature f[] = new Feature[featureCount];
    if (featureCount > 0) {
	for (int i = 0; i < featureCount; i++) {
	    f[i] = new Feature();
	    try {
		f[i].setTerm(stream.readString());
	    }
	    catch (RecommendationException ignore) {
	    }
	}
    }
    short weightCount = stream.readShort();
    if (weightCount > 0) {
	// Weights are applied to features by index; if fewer weights than features arrive, the
	// remaining features get no weight set here.
	for (int i = 0; i < featureCount && i < weightCount; i++) {
	    try {
		// Divides by 100, rounding halves up for non-negative values: "149" gives 199/100 = 1 and
		// "150" gives 200/100 = 2. A non-numeric string is already consumed when parsing fails, so
		// skipping it keeps the stream aligned.
		f[i].setWeight((Integer.parseInt(stream.readString()) + 50) /
			       100);
	    }
	    catch (RecommendationException ignore) {
	    }
	    catch (NumberFormatException ignore) {
	    }
	}
	// Surplus weights, such as 5 weights for 3 features, are still read so that the following
	// fields start at the right position.
	if (weightCount > featureCount) {
	    for (int i = featureCount; i < weightCount; i++) {
		stream.readString();
	    }
	}
    }
    for (int i = 0; i < featureCount; i++) {
	try {
	    features.addFeature(f[i]);
	}
	catch (RecommendationException ignore) {
	}
    }
    entity.setFeatures(features);
    boolean entityAlreadyInIndex = stream.readBoolean();
    short charPosStartArraySize = stream.readShort();
    return entity;
}

}
