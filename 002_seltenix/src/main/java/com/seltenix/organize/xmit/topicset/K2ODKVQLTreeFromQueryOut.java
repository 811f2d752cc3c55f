package com.seltenix.organize.xmit.topicset;

import com.seltenix.organize.impl.VQLMutableTreeNode;
import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.search.query.VQLNodeData;
import com.seltenix.search.query.VQLTreeNode;
import com.seltenix.search.query.VQLTreeNodeOperator;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 * Reply of VQL tree method "62": parsing code, diagnostics, then the tree depth first. Each node
 * is a flag (0 = no node), name, operator name (empty for none), weight, field, zone, topic set
 * name, expanded flag, node expression, then its child count and children.
 */
public class K2ODKVQLTreeFromQueryOut extends RPCOut
{
	public short _parsingCode;
	public String[] _diagMsgs;
	public VQLTreeNode _root;

	public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException
	{
		_parsingCode = xis.readShort();
		_diagMsgs = xis.readStringArray();
		_root = readNode(xis);
	}

	/**
	 * Reads one node and then its children, depth first. Returns null when the leading flag is
	 * false.
	 */
	private VQLMutableTreeNode readNode(XmitInputStream xis) throws IOException, StreamException
	{
		if (!xis.readBoolean())
			return null;
		VQLNodeData data = new VQLNodeData();
		data.setName(xis.readString());
		String op = xis.readString();
		if (op != null && op.length() > 0)
			data.setOperator(new VQLTreeNodeOperator(op));
		// Sent as a double but kept as a float, so precision past about seven significant digits
		// is lost.
		data.setWeight((float) xis.readDouble());
		data.setFieldName(xis.readString());
		data.setZoneName(xis.readString());
		data.setTopicsetName(xis.readString());
		data.setIsNodeExpanded(xis.readBoolean());
		data.setNodeExpression(xis.readString());
		VQLMutableTreeNode node = new VQLMutableTreeNode();
		node.setVQLNodeData(data);
		// A count of zero or less adds no children. A child whose flag is false is passed to
		// addChild as null.
		int n = xis.readInt();
		for (int i = 0; i < n; i++)
			node.addChild(readNode(xis));
		return node;
	}
}
