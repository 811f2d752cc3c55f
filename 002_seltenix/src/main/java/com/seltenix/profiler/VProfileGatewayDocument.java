package com.seltenix.profiler;

public class VProfileGatewayDocument extends VProfileDocument
{
   /**
    * Constructor requiring no parameters
    *
    */
   public VProfileGatewayDocument()
   {
      super();
      // A null key with offset and length 0 is the unset state.
      mGatewayDocKey = null;
      mGatewayDocOffset = 0;
      mGatewayDocLength = 0;
   }
    
   /**
    * Constructor with one parameter; the Gateway Doc Key
    * @param gatewayDocKey String  the Gateway Doc Key.
    */
   public VProfileGatewayDocument(String gatewayDocKey)
   {
      super();
      mGatewayDocKey = gatewayDocKey;
      mGatewayDocOffset = 0;
      mGatewayDocLength = 0;
   }

   /**
    * Constructor with three parameters;
    *    Gateway Doc Key, Offset, and Length
    * 
    * @param gatewayDocKey String -- the Gateway Doc Key.
    * @param gatewayDocOffset int -- Document retrieval offset
    * @param gatewayDocLength int -- Document retrieval length
    */
   public VProfileGatewayDocument(String gatewayDocKey, int gatewayDocOffset, int gatewayDocLength)
   {
      // Offset and length are stored as given; negative values are not checked here.
      super();
      mGatewayDocKey = gatewayDocKey;
      mGatewayDocOffset = gatewayDocOffset;
      mGatewayDocLength = gatewayDocLength;
   }

   /**
    * Returns the Document Key of the document.
    * 
    * @return String the Gateway Doc Key
    * 
    */
   public String getGatewayDocKey()
   {
      return mGatewayDocKey;
   }
    
   /**
    * Sets the Document Key of the document.
    * 
    * @param gatewayDocKey String -- the Gateway Doc Key
    */
   public void setGatewayDocKey(String gatewayDocKey)
   {
      mGatewayDocKey = gatewayDocKey;
   }
    
   /**
    * Returns offset used when retrieving document
    * 
    * @return int -- Offset used to retrieve document
    */
   public int getGatewayDocOffset()
   {
      return mGatewayDocOffset;
   }

   /**
    * Sets the offset used when retrieving the document.
    * 
    * @param gatewayDocOffset int -- Document retrieval offset
    */
   public void setGatewayDocOffset(int gatewayDocOffset)
   {
      mGatewayDocOffset = gatewayDocOffset;
   }
    
   /**
    * Returns the length used to retrieve the document
    * 
    * @return int -- Document retrieval length
    */
   public int getGatewayDocLength()
   {
      return mGatewayDocLength;
   }
   /**
    * Sets the document length retrieval
    * @param gatewayDocLength int -- Document retrieval length
    */
   public void setGatewayDocLength(int gatewayDocLength)
   {
      mGatewayDocLength = gatewayDocLength;
   }
    
   /**
    * Offset and length control how much of the gateway document is read; 0 is the default for
    * both.
    */
   private String mGatewayDocKey;
   private int mGatewayDocOffset;
   private int mGatewayDocLength;
};
