package com.seltenix.services;

import com.seltenix.organize.xmit.lrc.K2ODKLrcOperateArg;
import com.seltenix.organize.xmit.lrc.K2ODKLrcOperateOut;
import com.seltenix.organize.xmit.tm.K2ODKTMOperateArg;
import com.seltenix.organize.xmit.tm.K2ODKTMOperateOut;
import com.seltenix.organize.xmit.topicset.K2ODKTopicsFromAutoExtractArg;
import com.seltenix.organize.xmit.topicset.K2ODKTopicsFromAutoExtractOut;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetCloseArg;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetCommitArg;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetCreateTpcFromCWArg;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetCreateTpcFromCWOut;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetGetInfoArg;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetGetInfoOut;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetOpenArg;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetOpenOut;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetOperateArg;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetOperateOut;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetTpcDeleteArg;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetTpcGetInfoArg;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetTpcGetInfoOut;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetTpcNewArg;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetTpcNewOut;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetTpcUpdateArg;
import com.seltenix.organize.xmit.topicset.K2ODKVQLTreeFromQueryArg;
import com.seltenix.organize.xmit.topicset.K2ODKVQLTreeFromQueryOut;
import com.seltenix.xmit.ServerException;

import java.rmi.RemoteException;

/**
 * Remote interface for topic set, topic, LRC, TM, VQL tree and auto-extraction operations. Each
 * call takes one argument structure and, where it returns anything, one output structure. Every
 * method may fail with RemoteException for transport problems or ServerException for errors
 * reported by the server, so callers must handle both. Topic and topic set calls are listed after
 * tpsetCommit and tpsetGetInfo; openTpset and closeTpset bracket the work on a topic set, and the
 * argument structures carry whatever identifies the set. The service_name constant is the key
 * passed to ServiceRegistry.lookup to obtain an implementation, so changing it breaks lookups by
 * name unless the registration side uses the same string. Methods without a modifier are still
 * public and abstract because they are declared in an interface.
 */
public interface ODKABCService {
     /**
      * The service name this interface is registered under.
      */
    public static final String service_name = "K2OdkABCService";
    /**
     * Interface constants are implicitly public, static and final, so this flag is a compile-time
     * constant that gets inlined into any class reading it. Changing it requires recompiling those
     * callers. Its value is fixed to true here and in the other service interfaces. It sits beside
     * service_name as a per-service setting read by code that uses the interface.
     */
    public static final boolean utf8EncodingAlways = true;

     /**
      * Commits the topic set.
      * 
      * @param topicsetCommitArg
      */           	
    public void tpsetCommit(K2ODKTpsetCommitArg topicsetCommitArg) throws RemoteException,
                                                                          ServerException;    
    /**
     * Returns the topic set info.
     * 
     * @param topicsetGetInfoArg Structure Containing information.
     * @return Topic set info
     * @throws RemoteException
     * @throws ServerException
     */    
    public K2ODKTpsetGetInfoOut tpsetGetInfo(K2ODKTpsetGetInfoArg topicsetGetInfoArg) throws RemoteException,
                                                                                           ServerException;    
    /**
      * Creates a new topic in the topic set.
      * 
      * @param newTopicsetTopicArg
      *           Structure containing information about the new topic.
      * @return Return the topic info of the topic added
      */       
    public K2ODKTpsetTpcNewOut createTopic(K2ODKTpsetTpcNewArg newTopicsetTopicArg) throws RemoteException,
                                                                                           ServerException;      
    /**
      * Deletes a topic from the topic set.
      * 
      * @param deleteTpcArg
      */            
    void deleteTopic(K2ODKTpsetTpcDeleteArg deleteTpcArg) throws RemoteException,
                                                                 ServerException;     
    /**
      * Updates a topic in the topic set.
      * 
      * @param updateTpcArg
  	  */	
    void updateTopic(K2ODKTpsetTpcUpdateArg updateTpcArg) throws RemoteException,
                                                                 ServerException;      
    /** 
      * Performs an operation on the topic set.
      * 
      * @param operateArg
      * @return Output structure
      */                                                          
    K2ODKTpsetOperateOut tpsetOperate(K2ODKTpsetOperateArg operateArg) throws RemoteException, 
                                                                               ServerException;    
    /** 
      * Creates a topic from the given content words.
      * 
      * @param createTpcFromCWArg Structure containing info. about new topic to be made 
      * @return The topic information 
      * @throws RemoteException, ServerException.
      */       
     K2ODKTpsetCreateTpcFromCWOut createTopicUsingCW(K2ODKTpsetCreateTpcFromCWArg createTpcFromCWArg) throws RemoteException,
                                                                                                              ServerException;                                                                                      
     /**
      * Returns the topic info.
      * 
      * @param topicsetTpcGetInfoArg
      * @return Ouput structure
      */       
     K2ODKTpsetTpcGetInfoOut topicGetInfo(K2ODKTpsetTpcGetInfoArg topicsetTpcGetInfoArg) throws RemoteException,
                                                                                                ServerException;                                                                                      
     /**
      * Opens the topic set.
      * 
      * @param tpsetOpenArg
      * @return Output structure
      */       
     K2ODKTpsetOpenOut openTpset(K2ODKTpsetOpenArg  tpsetOpenArg) throws RemoteException,
                                                                         ServerException;  
     /**
      * Closes the topic set.
      * 
      * @param tpsetCloseArg
      */       
     void closeTpset(K2ODKTpsetCloseArg tpsetCloseArg) throws RemoteException, 
                                                    ServerException;     
     /**
      * Performs an LRC operation.
      * 
      * @param lrcOperateArg
      */
      K2ODKLrcOperateOut LRCOperate(K2ODKLrcOperateArg lrcOperateArg) throws RemoteException, 
                                                                                           ServerException;
      /**
       * Performs a TM operation.
       * 
       * @param tmOperateArg
       */
       K2ODKTMOperateOut TMOperate(K2ODKTMOperateArg tmOperateArg) throws RemoteException, 
                                                                                        ServerException;
       /** 
        * Builds a VQL tree from a query.
        *
        * @param queryTreeArg
        */                                                            
       K2ODKVQLTreeFromQueryOut VQLTreeFromQuery(K2ODKVQLTreeFromQueryArg queryTreeArg) throws RemoteException, 
                                                                                                    ServerException;        
       /**
        * Creates topics from auto-extraction.
        * 
        * @param topicsArg
        */      
       K2ODKTopicsFromAutoExtractOut topicsFromAutoExtract(K2ODKTopicsFromAutoExtractArg topicsArg) throws RemoteException,
                                                                                                           ServerException;
		
}
