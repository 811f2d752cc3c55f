package com.seltenix.admin.k2secure;

/**
 * Constants for defining a node type:
 * <UL>
 *
 * <LI>K2SecNode_KnowledgeTree</LI>
 * Information Access Manager Knowledge Tree
 *
 * <LI>K2SecNode_ProfileNet</LI>
 * Information Access Manager ProfileNet
 *
 * <LI>K2SecNode_Collection</LI>
 * Information Access Manager Collection
 *
 * </UL>
 */

public interface NodeConstants
{
    /**
     *  Node Type
     */
    static final public short K2SecNode_Collection       = (short) 0x00;
    /**
     * The reader gets these values as shorts: collection 0, knowledge tree 1, ProfileNet 2.
     */
    static final public short K2SecNode_KnowledgeTree    = (short) 0x01;
    static final public short K2SecNode_ProfileNet       = (short) 0x02;
}
