package com.seltenix.admin.das;

import com.seltenix.admin.AdminException;
import com.seltenix.admin.XmitInt;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitParamList;

import java.io.IOException;

/**
    This class implements DAS configuration methods.
*/
 
public class DASCfg extends AdminMethod {
     
    /** No read flags */            
    public static final int NONE = 0;       
            
    /** RPC read child keys flag */          
    public static final int READ_CHILDKEYS = 1;
            
    /** RPC read sub keys flag */            
    public static final int READ_SUBKEYS = 2;
                        
    /** Read recommended keys */             
    public static final int READ_RECOMMEND = 4;
    
    // Cached configuration handle
    
	int cfgHandle = -1;
    
	// New configuration keys to write
	
	CfgKeys newCfgKeys = new CfgKeys();


    //
    // Constructors and destructors
    //    			 				                      
	/*
	  Constructs a new instance of DAS configuration  
	  
	  @param   AdminMethod app -- API defined in AdminMethod
	  @param   CfgKey key  -- Configuration Key
	*/				 					         	 					      							    	
    DASCfg(AdminMethod app, CfgKey key)
      throws IOException, StreamException, AdminException
    {
      // The parent supplies server spec, character set and user before the first request.
      super(app);
      // Opens a configuration handle at once with no read flags; cfgHandle holds -1 until the
      // reply arrives.
      newCfg(key, getCharSet(), 0);
    }
	/*
	   Frees the configuration handle on collection
	*/				 				  
		protected void finalize() throws Throwable {
			// Releasing the handle here needs a request to the server, so a failure at this point
			// is not seen by callers.
			freeCfg();
		}
	/*
	  DAS configuration startup sequence
	  
	  @param   CfgKey key  -- Configuration Key
      @param   String cs   -- the charset.
	  @param  flags                -- the number define by below followings:
				       NONE = 0 READ_CHILDKEYS = 1 READ_SUBKEYS=2 READ_RECOMMEND=4
      @param   IOException         -- rpc exception
      @param   AdminException      -- exception for admin function call and third party components.
      @param   StreamException     -- Xmit exception.
	  					   	
	*/
    private void newCfg(CfgKey key, String charSet, int flags)
    throws IOException, AdminException, StreamException
    {
	 // Check if cfgKey is null
	 if (key == null){
	    // A null key is rejected before any request, leaving cfgHandle at -1.
	    throw new AdminException(this, 
					(short) -13);
	 }
	 // by default, sub keys is not send back to server.
	 key.xmitSubKeys = false; 
	 
	 // Encoding and send to remote side.
	 XmitParamList params = new XmitParamList();
	 // The current handle, -1 on first use, is sent with the request; the reply replaces it.
	 params.addParameter(cfgHandle);
	 // Flags combine NONE, READ_CHILDKEYS, READ_SUBKEYS and READ_RECOMMEND, for example 1|2 = 3
	 // for child and sub keys.
	 params.addParameter(flags);
	 params.addParameter(key);
	 params.addParameter(charSet);
	 params.addParameter(k2user);
         params.addParameter(0);

	 // receive returned cfg handle from remote side 
	 XmitInt retVal  = new XmitInt();
     sendReceive((short) 36,
		 (short) 32, params, retVal);
	 cfgHandle = retVal.getInt();
	
	}
    /*
      Free the config file
    
      @throws  AdminException  -- Admin core exception
      @throws  IOException     -- RPC exception
      @throws  StreamException -- xTalk stream exception
    */
    public void freeCfg()
    throws IOException, AdminException, StreamException
    {
	// check if the config has beed freed
	if (cfgHandle == -1) return;
	
	// A handle of -1 means none is held, so repeated calls send nothing more.
	XmitParamList params = new XmitParamList();
	params.addParameter(cfgHandle);
	params.addParameter(k2user);
        params.addParameter(0);
        sendReceive((short) 36,
		    (short) 33, params, null);
        // Reset only after the server answers; if the request throws, the handle stays set and a
        // later call retries.
        cfgHandle = -1;
    
    }

    /*
       Add a key to be sent with the next write or insert
      
      @param  newKey  -- configuration key, sent with its sub keys
    */
	public void addCfgKey(CfgKey newKey){
	
	 // Keys queued here are sent with their sub keys, unlike the target key of each request.
	 newKey.xmitSubKeys = true;
	 // The queue is not cleared after a write or insert; it is sent again until removeCfgKeys is
	 // called.
	 newCfgKeys.addElement(newKey);
	}
	
	public void removeCfgKeys(){
	
	 newCfgKeys.removeAllElements();
	}

    /*
       Read the configuration keys below the given key
    */
    public CfgKeys readCfg(CfgKey key, String charSet, int flags)
    throws IOException, AdminException, StreamException
    {
	
	// Check if cfgKey is null
	if (key == null){
	   throw new AdminException(this,
				    (short) -13);
	}

	// Only the key itself is sent, without its sub keys.
	key.xmitSubKeys = false;
	
	// encoding and send to remote side
	XmitParamList params = new XmitParamList();
	params.addParameter(cfgHandle);
	params.addParameter(flags);
	params.addParameter(key);
	params.addParameter(charSet);
	params.addParameter(k2user);
        params.addParameter(0);

	// receive the new CfgKeys
	CfgKeys keys = new CfgKeys();
	sendReceive((short) 36,
		    (short) 34, params, keys);
	return keys;
    }
    /*
       write the cfg
      
      @param  key  -- sub/children configuration keys to be write. 
    */
    public void writeCfg(CfgKey key)
	throws IOException, AdminException, StreamException
    {
	if (key == null){
	    throw new AdminException(this, 
				     (short) -13);
	}
	key.xmitSubKeys = false;
	// Use the default char set for CCR string values
	 XmitParamList params = new XmitParamList();
	 params.addParameter(cfgHandle);
	 // The same request type serves write and insert; only this flag tells them apart.
	 params.addParameter(1);   // 1 = write, 0 = insert
	 params.addParameter(key);
	 params.addParameter(newCfgKeys);
	 params.addParameter(k2user);
         params.addParameter(0);

	 sendReceive((short) 36,
		    (short) 35, params, null);   
    }

    /*
       insert the Cfg.
	   @param key    -- sub/children configuration keys to be write. 
    */
    public void insertCfg(CfgKey key)
    	 throws IOException, AdminException, StreamException
    {
		if (key == null){
	    	throw new AdminException(this, 
		                	(short) -13);
		}
		// by default
		key.xmitSubKeys = false;
        // Use the default char set for CCR string values
	 	XmitParamList params = new XmitParamList();
	 	params.addParameter(cfgHandle);
	 	// 0 selects insert here, with the same layout as writeCfg.
	 	params.addParameter(0);
	 	params.addParameter(key);
	 	params.addParameter(newCfgKeys);
	 	params.addParameter(k2user);
         params.addParameter(0);

	 	sendReceive((short) 36,
                    (short) 35, params, null);
 }	
    
    /*
       remove configuration keys
	   @param key -- sub/children configuration keys to be write
	   @param keysToBeRemoved -- a list of keys to be removed
    */
    public void removeCfg(CfgKey key, String[] keysToBeRemoved)
    	throws IOException, AdminException, StreamException
    {
	if (key == null){
	    throw new AdminException(this, 
		                        (short) -13);
	}
	 key.xmitSubKeys = false;

	 XmitParamList params = new XmitParamList();
	 params.addParameter(cfgHandle);
	 // Fixed at 0 here; the key names to remove take the place of the queued keys.
	 params.addParameter(0);
	 params.addParameter(key);
	 params.addParameter(keysToBeRemoved);
	 params.addParameter(k2user);
         params.addParameter(0);
	 sendReceive((short) 36,
		     (short) 36, params, null);
    }
}
