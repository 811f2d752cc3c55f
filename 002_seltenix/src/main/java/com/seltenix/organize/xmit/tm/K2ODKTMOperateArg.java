/*
 * Request argument for the TM operate call, method code 67. validArg checks the TMProperties, and
 * sendViaXmit writes the character map, taxonomy handle, an option word, the collections, the
 * document keys and the numeric TM settings in a fixed order. _docs may be null, in which case a
 * zero int is written where the key array would go.
 */
package com.seltenix.organize.xmit.tm;

import com.seltenix.organize.tm.TMProperties;
import com.seltenix.organize.tm.TMTrainingDocuments;
import com.seltenix.rpc.transport.InvalidArgumentException;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;
import com.seltenix.xmit.k2.para.TaxHandle;

import java.io.IOException;

public class K2ODKTMOperateArg extends K2ODKTMArg implements Internationalizable
{
	/**
	 * Option bits; sendViaXmit sets only the key-format bit, and only from _docs.
	 */
	public static final short K2OdkTmOpearteOpt_VdkVgwKeyFormat = 0x01;
	public static final short K2OdkTmOpearteOpt_IdxAsync = 0x02;

	public String _charMap;
	public TaxHandle _taxHandle; //the handle of the associated taxonomy workspace or null

	public TMProperties _tmProp;
	public TMTrainingDocuments _docs; //may be null

	public K2ODKTMOperateArg()
	{
	}

	public void setCharSet(String x)	{ _charMap =  x; }
	public String getCharSet() 			  { return _charMap; }

	/**
	 * Throws on the first failed check rather than returning false; the ranges are inclusive, so a
	 * noise factor of 10.0 passes and 10.01 fails, and a depth factor of -5.0 passes.
	 */
	public boolean validArg() throws InvalidArgumentException
	{

		if(_tmProp == null){
			throw new InvalidArgumentException("Null TM property specified.");
		}

		if(_tmProp.getMaxTerms()<0){
			throw new InvalidArgumentException("Max. number of terms must be positive.");
		}

		if(_tmProp.getNoiseReductionFactor()< 0.0 || _tmProp.getNoiseReductionFactor()> 10.0){
			throw new InvalidArgumentException("Noice reduction factor must be between 0.00 and 10.0.");
		}

		if(_tmProp.getDepthControlFactor()< -5.0 || _tmProp.getDepthControlFactor()> 5.0){
			throw new InvalidArgumentException("Depth control factor must be between -5.0 and 5.0.");
		}

		return true;

	}

	public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException
	{
		long operateOptions =0;
		xos.writeString(_charMap);
		xos.writeObject(_taxHandle);

		// The key-format bit is set only when documents exist and report that format, giving
		// options 0x01; otherwise 0 is sent.
		if(_docs!=null && _docs.isVDKVgwFormat())
			operateOptions |= K2OdkTmOpearteOpt_VdkVgwKeyFormat;
		xos.writeUInt(operateOptions);

		xos.writeArray(_tmProp.getCollections());
		if(_docs!=null) xos.writeArray(_docs.getDocKeys());
		else xos.writeInt(0);

		xos.writeInt(_tmProp.getMaxTerms());
		xos.writeShort(_tmProp.getTermSelCriteria());
		xos.writeDouble(_tmProp.getNoiseReductionFactor());
		xos.writeDouble(_tmProp.getDepthControlFactor());
		xos.writeShort(_tmProp.getConceptLabelingMethod());

	}


	public String getMethod() { return "67"; }
}
