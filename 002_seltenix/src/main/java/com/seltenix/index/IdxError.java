/*
 * Maps signed 16-bit status codes to readable messages, and carries one such message between
 * processes. The public short constants fall into separate numeric bands: client codes near -4096,
 * TCP codes rising from -16384, and ini, job and server codes counting down from -23000.
 * initializeErrorMap fills one static Hashtable, keyed by boxed Short, with a bracket-tagged text
 * for most of these codes. An instance pairs a code with a message, either given by the caller or
 * looked up through toString(short), which fills the table on first use and appends the code in
 * parentheses. sendViaXmit and receiveViaXmit move only the message string over the xmit streams,
 * so the receiving object keeps the code it was constructed with.
 */
package com.seltenix.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Each instance holds one code and its text, while the lookup table and its fill flag are static
 * and shared by every instance; implementing Xmitable lets an instance be written to and read back
 * from the xmit streams.
 */
public class IdxError implements Xmitable {
    // main errors
    public static final short K2S_Success  = (short)0;
    /**
     * Along with K2S_Success (0) above and K2S_Failure (-2) below, this status code gets no entry
     * in errorMap, so toString((short)1) yields "Undefined error code (1)".
     */
    public static final short K2S_Warning  = (short)1;
    /**
     * -2 lies outside every band below, so it cannot collide with a mapped code, but it also has
     * no message of its own.
     */
    public static final short K2S_Failure  = (short)-2;
 
    /**
     * Same value as K2S_Success, so a check against either constant gives the same result; neither
     * has a map entry.
     */
    public static final short SUCCESS      = (short)0;

    /************************************************************
     *   Client API errors
     ************************************************************/
    public static final short K2S_CliErr_ExecFail              = (short)-0x1000;
    /**
     * Client codes step up by one from K2S_CliErr_ExecFail at -0x1000 (-4096); this one is -4095,
     * and the run continues to -4088.
     */
    public static final short K2S_CliErr_StructNull            = (short)-0x0fff;
    /**
     * -0x0ffe is -4094.
     */
    public static final short K2S_CliErr_FileOpen              = (short)-0x0ffe;
    /**
     * -0x0ffd is -4093.
     */
    public static final short K2S_CliErr_Args                  = (short)-0x0ffd;
    /**
     * -0x0ffc is -4092.
     */
    public static final short K2S_CliErr_EmptyFile             = (short)-0x0ffc;
    /**
     * -0x0ffb is -4091.
     */
    public static final short K2S_CliErr_Connection            = (short)-0x0ffb;
    /**
     * -0x0ffa is -4090, the last of the first six consecutive client codes.
     */
    public static final short K2S_CliErr_CtrlNoIni             = (short)-0x0ffa;
    /**
     * -0x0fea is -4074, so this code sits outside the consecutive run -4096..-4088 of its
     * neighbours; it still has its own map entry, and lookup works the same way.
     */
    public static final short K2S_CliErr_FileOpenWrite         = (short)-0x0fea;
    /**
     * -0x0ff9 is -4089, picking up the run one above K2S_CliErr_CtrlNoIni (-4090).
     */
    public static final short K2S_CliErr_Args_CreateCollServer = (short)-0x0ff9;
    /**
     * -0x0ff8 is -4088, the highest consecutive client code; the whole client band stays between
     * -4096 and -4074, clear of the TCP and ini bands.
     */
    public static final short K2S_CliErr_Args_CreateCollGateway= (short)-0x0ff8;
    
    /************************************************************
     *  K2 Spider ini errors
     ************************************************************/
    public static final short K2S_ErrSeq             = (short)-23000; 
    /**
     * K2S_ErrSeq, K2S_IniErrSeq and K2S_IniErr all equal -23000, so all three find the same
     * generic ini message in the table.
     */
    public static final short K2S_IniErrSeq          = K2S_ErrSeq;
    /**
     * The generic ini code itself; it is the base from which every ini offset below is subtracted.
     */
    public static final short K2S_IniErr             = K2S_IniErrSeq;
    /**
     * Each ini code subtracts a hex offset from -23000, so larger offsets give more negative
     * codes; 0x0001 gives -23001 here. The subtraction is an int expression, but both operands are
     * compile-time constants and the result fits in a short, so Java lets it be assigned to a
     * short without a cast; an offset that pushed the value below -32768 would not compile.
     */
    public static final short K2S_IniErr_Start       = K2S_IniErrSeq - 0x0001; 
    /**
     * -23000 - 2 = -23002.
     */
    public static final short K2S_IniErr_Domain      = K2S_IniErrSeq - 0x0002; 
    /**
     * -23003.
     */
    public static final short K2S_IniErr_Sched       = K2S_IniErrSeq - 0x0003; 
    /**
     * -23004.
     */
    public static final short K2S_IniErr_JobName     = K2S_IniErrSeq - 0x0004; 
    /**
     * -23005.
     */
    public static final short K2S_IniErr_GatewayType = K2S_IniErrSeq - 0x0005; 
    /**
     * -23006.
     */
    public static final short K2S_IniErr_Nocache     = K2S_IniErrSeq - 0x0006; 
    /**
     * -23007.
     */
    public static final short K2S_IniErr_RefreshTime = K2S_IniErrSeq - 0x0007; 
    /**
     * -23008.
     */
    public static final short K2S_IniErr_LogLevel    = K2S_IniErrSeq - 0x0008; 
    /**
     * -23009.
     */
    public static final short K2S_IniErr_Indexers    = K2S_IniErrSeq - 0x0009; 
    /**
     * 0x000a is 10, so this is -23010.
     */
    public static final short K2S_IniErr_Crawlers    = K2S_IniErrSeq - 0x000a; 
    /**
     * -23011.
     */
    public static final short K2S_IniErr_HostArray   = K2S_IniErrSeq - 0x000b; 
    /**
     * 0x000c is 12, so this is -23012; this value is the one used in the toString example further
     * down.
     */
    public static final short K2S_IniErr_Open        = K2S_IniErrSeq - 0x000c; 
    /**
     * -23013.
     */
    public static final short K2S_IniErr_Create      = K2S_IniErrSeq - 0x000d; 
    /**
     * -23014.
     */
    public static final short K2S_IniErr_Heap        = K2S_IniErrSeq - 0x000e; 
    /**
     * 0x000f is 15, giving -23015.
     */
    public static final short K2S_IniErr_Copy        = K2S_IniErrSeq - 0x000f; 
    /**
     * 0x0010 is 16, giving -23016.
     */
    public static final short K2S_IniErr_Key         = K2S_IniErrSeq - 0x0010; 
    /**
     * -23017.
     */
    public static final short K2S_IniErr_NoSect      = K2S_IniErrSeq - 0x0011; 
    /**
     * -23018.
     */
    public static final short K2S_IniErr_NoPair      = K2S_IniErrSeq - 0x0012; 
    /**
     * -23019.
     */
    public static final short K2S_IniErr_Memory      = K2S_IniErrSeq - 0x0013; 
    /**
     * 0x0014 is 20, giving -23020; the Format codes run from here to -23025.
     */
    public static final short K2S_IniErr_IniFormat   = K2S_IniErrSeq - 0x0014; 
    /**
     * -23021.
     */
    public static final short K2S_IniErr_AuthFormat  = K2S_IniErrSeq - 0x0015; 
    /**
     * -23022.
     */
    public static final short K2S_IniErr_MetaFormat  = K2S_IniErrSeq - 0x0016; 
    /**
     * -23023.
     */
    public static final short K2S_IniErr_MapFormat   = K2S_IniErrSeq - 0x0017; 
    /**
     * -23024.
     */
    public static final short K2S_IniErr_PrexFormat  = K2S_IniErrSeq - 0x0018; 
    /**
     * 0x0019 is 25, giving -23025.
     */
    public static final short K2S_IniErr_MimeFormat  = K2S_IniErrSeq - 0x0019; 
    /**
     * 0x001a is 26, giving -23026; the NoFile codes run from here to -23034.
     */
    public static final short K2S_IniErr_IniNoFile    = K2S_IniErrSeq - 0x001a; 
    /**
     * -23027.
     */
    public static final short K2S_IniErr_AuthNoFile   = K2S_IniErrSeq - 0x001b; 
    /**
     * -23028.
     */
    public static final short K2S_IniErr_MetaNoFile   = K2S_IniErrSeq - 0x001c; 
    /**
     * -23029.
     */
    public static final short K2S_IniErr_MapNoFile    = K2S_IniErrSeq - 0x001d; 
    /**
     * 0x001e is 30, giving -23030.
     */
    public static final short K2S_IniErr_PrexNoFile   = K2S_IniErrSeq - 0x001e; 
    /**
     * -23031.
     */
    public static final short K2S_IniErr_MimeNoFile   = K2S_IniErrSeq - 0x001f;
    /**
     * 0x0020 is 32, giving -23032.
     */
    public static final short K2S_IniErr_ProcessbifNoFile = K2S_IniErrSeq - 0x0020; 
    /**
     * -23033.
     */
    public static final short K2S_IniErr_CookieNoFile = K2S_IniErrSeq - 0x0021; 
    /**
     * -23034, the last NoFile code.
     */
    public static final short K2S_IniErr_RuleNoFile = K2S_IniErrSeq - 0x0022;  
    /**
     * 0x0023 is 35, giving -23035; the Syntax codes run from here to -23040.
     */
    public static final short K2S_IniErr_IniSyntax   = K2S_IniErrSeq - 0x0023;
    /**
     * -23036.
     */
    public static final short K2S_IniErr_AuthSyntax  = K2S_IniErrSeq - 0x0024; 
    /**
     * -23037.
     */
    public static final short K2S_IniErr_MetaSyntax  = K2S_IniErrSeq - 0x0025; 
    /**
     * -23038.
     */
    public static final short K2S_IniErr_MapSyntax   = K2S_IniErrSeq - 0x0026; 
    /**
     * -23039.
     */
    public static final short K2S_IniErr_PrexSyntax  = K2S_IniErrSeq - 0x0027; 
    /**
     * 0x0028 is 40, giving -23040.
     */
    public static final short K2S_IniErr_MimeSyntax  = K2S_IniErrSeq - 0x0028; 
    /**
     * -23041.
     */
    public static final short K2S_IniErr_RouterType  = K2S_IniErrSeq - 0x0029; 
    /**
     * -23042.
     */
    public static final short K2S_IniErr_Lmd         = K2S_IniErrSeq - 0x002a;
    /**
     * -23043.
     */
    public static final short K2S_IniErr_RuleSyntax  = K2S_IniErrSeq - 0x002b;
    /**
     * 0x002c is 44, giving -23044.
     */
    public static final short K2S_IniErr_MinDocSize  = K2S_IniErrSeq - 0x002c;
    /**
     * -23045.
     */
    public static final short K2S_IniErr_MaxDocSize  = K2S_IniErrSeq - 0x002d;
    /**
     * -23046.
     */
    public static final short K2S_IniErr_Jumps       = K2S_IniErrSeq - 0x002e; 
    /**
     * -23047.
     */
    public static final short K2S_IniErr_PathLen     = K2S_IniErrSeq - 0x002f;
    /**
     * 0x0030 is 48, giving -23048.
     */
    public static final short K2S_IniErr_PortNum     = K2S_IniErrSeq - 0x0030; 
    /**
     * -23049.
     */
    public static final short K2S_IniErr_TimeOut     = K2S_IniErrSeq - 0x0031;
    /**
     * -23050.
     */
    public static final short K2S_IniErr_Retry       = K2S_IniErrSeq - 0x0032; 
    /**
     * -23051.
     */
    public static final short K2S_IniErr_Delay       = K2S_IniErrSeq - 0x0033; 
    /**
     * 0x0034 is 52, giving -23052.
     */
    public static final short K2S_IniErr_MaxNumDocs  = K2S_IniErrSeq - 0x0034; 
    /**
     * 0x0035 is 53, giving -23053; the schedule-part codes Year through Repeat run from here to
     * -23058.
     */
    public static final short K2S_IniErr_Year        = K2S_IniErrSeq - 0x0035; 
    /**
     * -23054.
     */
    public static final short K2S_IniErr_Month       = K2S_IniErrSeq - 0x0036; 
    /**
     * -23055.
     */
    public static final short K2S_IniErr_Day         = K2S_IniErrSeq - 0x0037; 
    /**
     * -23056.
     */
    public static final short K2S_IniErr_Hour        = K2S_IniErrSeq - 0x0038; 
    /**
     * 0x0039 is 57, giving -23057.
     */
    public static final short K2S_IniErr_Minute      = K2S_IniErrSeq - 0x0039; 
    /**
     * -23058, the last ini code that has a map entry in the consecutive run.
     */
    public static final short K2S_IniErr_Repeat      = K2S_IniErrSeq - 0x003a; 
    /**
     * 0x003b is 59, giving -23059. This code and the three after it (-23060, -23061 and -23062)
     * get no map entry, so toString for any of them yields "Undefined error code" followed by the
     * value, for example " (-23059)".
     */
    public static final short K2S_IniErr_BadJobName  = K2S_IniErrSeq - 0x003b; 
    /**
     * -23060.
     */
    public static final short K2S_IniErr_DupSect     = K2S_IniErrSeq - 0x003c; 
    /**
     * -23061.
     */
    public static final short K2S_IniErr_MissingSect = K2S_IniErrSeq - 0x003d;
    /**
     * -23062.
     */
    public static final short K2S_IniErr_InvalidBool = K2S_IniErrSeq - 0x003e;
    /**
     * 0x003f is 63, giving -23063, the same value as K2S_IniErr_Last below. Because the table is
     * keyed by value, looking up K2S_IniErr_Last returns this constant's message.
     */
    public static final short K2S_IniErr_MaxNumDocsPerHost  = K2S_IniErrSeq - 0x003f;
    /**
     * -23063 is the lowest of the consecutive ini run; the job band starts one below it, at
     * -23064.
     */
    public static final short K2S_IniErr_Last        = K2S_IniErrSeq - 0x003f;
    /**
     * 0x0070 is 112, giving -23112. This is below the job run (which ends at -23092) and one below
     * the server run's end (-23111). It equals no other constant here, so its map entry replaces
     * no other entry.
     */
    public static final short K2S_IniErr_ModifyAttribute = K2S_IniErrSeq - 0x0070;
    
    /************************************************************
     *  K2 Spider job related errors
     ************************************************************/
    public static final short K2S_JobErrSeq                = (short)-23064;
    /**
     * -23064 sits one below K2S_IniErr_Last (-23063), so the ini and job runs meet without
     * overlapping; K2S_JobErr is an alias that finds the generic job message.
     */
    public static final short K2S_JobErr                   = K2S_JobErrSeq;
    /**
     * Job codes subtract from -23064 in the same way as the ini codes: -23065 here.
     */
    public static final short K2S_JobErr_Send              = K2S_JobErrSeq - 0x0001; 
    /**
     * -23066.
     */
    public static final short K2S_JobErr_Stop              = K2S_JobErrSeq - 0x0002; 
    /**
     * -23067.
     */
    public static final short K2S_JobErr_Pause             = K2S_JobErrSeq - 0x0003; 
    /**
     * -23068.
     */
    public static final short K2S_JobErr_Start             = K2S_JobErrSeq - 0x0004; 
    /**
     * -23069.
     */
    public static final short K2S_JobErr_Resume            = K2S_JobErrSeq - 0x0005; 
    /**
     * -23070.
     */
    public static final short K2S_JobErr_Delete            = K2S_JobErrSeq - 0x0006; 
    /**
     * -23071.
     */
    public static final short K2S_JobErr_Purge             = K2S_JobErrSeq - 0x0007; 
    /**
     * -23072.
     */
    public static final short K2S_JobErr_JobId             = K2S_JobErrSeq - 0x0008; 
    /**
     * -23073.
     */
    public static final short K2S_JobErr_Modify            = K2S_JobErrSeq - 0x0009;
    /**
     * 0x000a is 10, giving -23074.
     */
    public static final short K2S_JobErr_Create            = K2S_JobErrSeq - 0x000a; 
    /**
     * -23075.
     */
    public static final short K2S_JobErr_Exist             = K2S_JobErrSeq - 0x000b; 
    /**
     * -23076.
     */
    public static final short K2S_JobErr_MissCrawler       = K2S_JobErrSeq - 0x000c; 
    /**
     * -23077.
     */
    public static final short K2S_JobErr_MissIndexer       = K2S_JobErrSeq - 0x000d; 
    /**
     * -23078.
     */
    public static final short K2S_JobErr_OpenFile          = K2S_JobErrSeq - 0x000e; 
    /**
     * 0x000f is 15, giving -23079.
     */
    public static final short K2S_JobErr_Invalid           = K2S_JobErrSeq - 0x000f; 
    /**
     * 0x0010 is 16, giving -23080.
     */
    public static final short K2S_JobErr_SubmitKeys        = K2S_JobErrSeq - 0x0010; 
    /**
     * -23081.
     */
    public static final short K2S_JobErr_SubmitDoc         = K2S_JobErrSeq - 0x0011; 
    /**
     * -23082.
     */
    public static final short K2S_JobErr_SubmitBif         = K2S_JobErrSeq - 0x0012; 
    /**
     * -23083.
     */
    public static final short K2S_JobErr_DocRouterRules    = K2S_JobErrSeq - 0x0013; 
    /**
     * 0x0014 is 20, giving -23084.
     */
    public static final short K2S_JobErr_NoCrawler         = K2S_JobErrSeq - 0x0014; 
    /**
     * -23085.
     */
    public static final short K2S_JobErr_NoIndexer         = K2S_JobErrSeq - 0x0015; 
    /**
     * -23086.
     */
    public static final short K2S_JobErr_ShutDown          = K2S_JobErrSeq - 0x0016;
    /**
     * -23087.
     */
    public static final short K2S_JobErr_CreateIni         = K2S_JobErrSeq - 0x0017;
    /**
     * -23088.
     */
    public static final short K2S_JobErr_State             = K2S_JobErrSeq - 0x0018;
    /**
     * -23089.
     */
    public static final short K2S_JobErr_Abort             = K2S_JobErrSeq - 0x0019;
    /**
     * 0x001a is 26, giving -23090.
     */
    public static final short K2S_JobErr_NoCollCreateJob   = K2S_JobErrSeq - 0x001a;
    /**
     * -23091.
     */
    public static final short K2S_JobErr_SendJobCrwlIndx   = K2S_JobErrSeq - 0x001b; 
    /**
     * 0x001c is 28, giving -23092, the same value as K2S_JobErr_Last, so both constants read back
     * this code's message.
     */
    public static final short K2S_JobErr_SubmitBifExceededLimit   = K2S_JobErrSeq - 0x001c; 
    /**
     * -23092, the lowest of the consecutive job run; the server band begins one below it.
     */
    public static final short K2S_JobErr_Last              = K2S_JobErrSeq - 0x001c; 
    /**
     * 0x0031 is 49, giving -23113. This is the lowest code in the class, placed beyond the ini,
     * job and server runs, and it collides with none of them.
     */
    public static final short K2S_JobErr_InvalidRegExp     = K2S_JobErrSeq - 0x0031; 
    
    /************************************************************
     *   K2 Spider server related errors
     ************************************************************/
    public static final short K2S_SvrErrSeq                  = (short)-23093;
    /**
     * -23093 is one below K2S_JobErr_Last (-23092); K2S_SvrErr aliases it and finds the generic
     * server message.
     */
    public static final short K2S_SvrErr                     = K2S_SvrErrSeq;
    /**
     * Server codes count down from -23093: -23094 here.
     */
    public static final short K2S_SvrErr_Memory              = K2S_SvrErrSeq - 0x0001; 
    /**
     * -23095.
     */
    public static final short K2S_SvrErr_Heap                = K2S_SvrErrSeq - 0x0002; 
    /**
     * -23096.
     */
    public static final short K2S_SvrErr_State               = K2S_SvrErrSeq - 0x0003; 
    /**
     * -23097.
     */
    public static final short K2S_SvrErr_ArgErr              = K2S_SvrErrSeq - 0x0004; 
    /**
     * -23098.
     */
    public static final short K2S_SvrErr_NoJob               = K2S_SvrErrSeq - 0x0005; 
    /**
     * -23099.
     */
    public static final short K2S_SvrErr_NoIndexer           = K2S_SvrErrSeq - 0x0006; 
    /**
     * -23100.
     */
    public static final short K2S_SvrErr_NoCrawler           = K2S_SvrErrSeq - 0x0007; 
    /**
     * -23101.
     */
    public static final short K2S_SvrErr_IO                  = K2S_SvrErrSeq - 0x0008; 
    /**
     * -23102.
     */
    public static final short K2S_SvrErr_InvalidSubmitSize   = K2S_SvrErrSeq - 0x0009; 
    /**
     * 0x000a is 10, giving -23103.
     */
    public static final short K2S_SvrErr_InvalidThreadCount  = K2S_SvrErrSeq - 0x000a; 
    /**
     * -23104.
     */
    public static final short K2S_SvrErr_GatewaySetupFail    = K2S_SvrErrSeq - 0x000b; 
    /**
     * 0x000c is 12, giving -23105.
     */
    public static final short K2S_SvrErr_ServerAlreadyConfiged= K2S_SvrErrSeq - 0x000c; 
    /**
     * -23106.
     */
    public static final short K2S_SvrErr_AttachedToColl      = K2S_SvrErrSeq - 0x000d; 
    /**
     * -23107.
     */
    public static final short K2S_SvrErr_CollCreate          = K2S_SvrErrSeq - 0x000e; 
    /**
     * 0x000f is 15, giving -23108.
     */
    public static final short K2S_SvrErr_IndxDatatype        = K2S_SvrErrSeq - 0x000f; 
    /**
     * 0x0010 is 16, giving -23109.
     */
    public static final short K2S_SvrErr_CrwlNotGateway      = K2S_SvrErrSeq - 0x0010; 
    /**
     * -23110.
     */
    public static final short K2S_SvrErr_CrwlDatatype        = K2S_SvrErrSeq - 0x0011; 
    /**
     * 0x0012 is 18, giving -23111, one above K2S_IniErr_ModifyAttribute (-23112).
     */
    public static final short K2S_SvrErr_KeyNotFound					= K2S_SvrErrSeq - 0x0012; 
    
    /************************************************************
     *   TCP errors
     ************************************************************/        
    public static final short K2S_TcpErr                    = (short)-16384;
    /**
     * TCP codes add multiples of 0x0100 to -16384, so they rise, unlike the other bands: -16384 +
     * 256 = -16128. Since -16384 is a multiple of 256, every TCP code has zero in its low eight
     * bits.
     */
    public static final short K2S_TcpErr_Memory             = K2S_TcpErr + 0x0100; 
    /**
     * -16384 + 512 = -15872.
     */
    public static final short K2S_TcpErr_ConnDrop           = K2S_TcpErr + 0x0200; 
    /**
     * -16384 + 768 = -15616.
     */
    public static final short K2S_TcpErr_WillBlock          = K2S_TcpErr + 0x0300; 
    /**
     * 0x0600 is 1536, giving -14848.
     */
    public static final short K2S_TcpErr_CallDNS            = K2S_TcpErr + 0x0600; 
    /**
     * 0x0700 is 1792, giving -14592.
     */
    public static final short K2S_TcpErr_CallSend           = K2S_TcpErr + 0x0700; 
    /**
     * 0x0800 is 2048, giving -14336.
     */
    public static final short K2S_TcpErr_CallRecv           = K2S_TcpErr + 0x0800; 
    /**
     * 0x0900 is 2304, giving -14080.
     */
    public static final short K2S_TcpErr_CallIoctl          = K2S_TcpErr + 0x0900; 
    /**
     * 0x0a00 is 2560, giving -13824.
     */
    public static final short K2S_TcpErr_CallSocket         = K2S_TcpErr + 0x0a00; 
    /**
     * 0x0b00 is 2816, giving -13568.
     */
    public static final short K2S_TcpErr_CallBind           = K2S_TcpErr + 0x0b00; 
    /**
     * 0x0c00 is 3072, giving -13312.
     */
    public static final short K2S_TcpErr_CallListen         = K2S_TcpErr + 0x0c00; 
    /**
     * 0x0d00 is 3328, giving -13056.
     */
    public static final short K2S_TcpErr_CallAccept         = K2S_TcpErr + 0x0d00; 
    /**
     * 0x0e00 is 3584, giving -12800.
     */
    public static final short K2S_TcpErr_CallSelect         = K2S_TcpErr + 0x0e00; 
    /**
     * 0x0f00 is 3840, giving -12544, the highest TCP code; the band spans -16384..-12544 and stays
     * clear of the client codes near -4096 and of the codes below -23000.
     */
    public static final short K2S_TcpErr_CallConnect        = K2S_TcpErr + 0x0f00; 
    
    /**
     * Set only by the two constructors; receiveViaXmit leaves it unchanged, so it always holds the
     * locally supplied code.
     */
    private short   error;     // IdxErr error number
    /**
     * May hold a caller-supplied text, a looked-up text ending in the code, or a received string;
     * when it is null, toString() fills it from the code.
     */
    private String  msg;       // error message

    // the IdxError hashtable, whose keys are the IdxErr codes
    // and values their associated error messages
    private static Hashtable errorMap = new Hashtable();

    /**
     * Tells whether the shared table has been filled. initializeErrorMap raises it on its first
     * call, and toString(short) tests it before each lookup.
     */
    private static boolean errorMapInitialized = false;
    
    /**
     * Fills the static table once; every later call returns at the flag check. Keys are boxed
     * Short, and Short compares and hashes by value, so a lookup with a fresh Short of -23012
     * finds the entry stored under another Short of -23012, while an Integer key of the same value
     * would not. Hashtable.put replaces an earlier value for an equal key, so two constants of
     * equal value share a single text, and the last put wins. Callers need not invoke this first,
     * because toString(short) does so whenever the flag is clear.
     */
    public static void initializeErrorMap() {
        // On second and later calls the method stops here, so the puts below run only once per
        // class load.
        if(errorMapInitialized) {
            return;
        }
        else {
            // The flag is raised before the first put, so the table is never filled twice, even if
            // this method is entered again while filling.
            errorMapInitialized = true;
        }
        
        // main errors        
        
        /************************************************************
         *   Client API errors
         ************************************************************/
        errorMap.put(new Short(K2S_CliErr_ExecFail), 
                "[K2S_CliErr_ExecFail] An error occurred while executing function.");
        // Stored under -4095; each text begins with its constant name in brackets, so the string
        // returned by toString(short) names the code twice, as text and as a number.
        errorMap.put(new Short(K2S_CliErr_StructNull), 
                "[K2S_CliErr_StructNull] An error occurred in K2Spider server while executing function.");
        // Stored under -4094.
        errorMap.put(new Short(K2S_CliErr_FileOpen), 
                "[K2S_CliErr_FileOpen] An error occurred while trying to open file.");
        // Stored under -4074, the client code that lies outside the consecutive run.
        errorMap.put(new Short(K2S_CliErr_FileOpenWrite), 
                "[K2S_CliErr_FileOpenWrite] An error occurred while opening the file to write.");
        // Stored under -4093. The concatenated literals form one compile-time constant string, so
        // splitting the text across lines costs nothing at run time.
        errorMap.put(new Short(K2S_CliErr_Args),
                "[K2S_CliErr_Args] Invalid, too many or too few arguments. This error " +
                "indicates that the command executed by you is either missing some required " +
                "arguments, has more arguments than allowed or some of the arguments have " +
                "an invalid value.");
        // Stored under -4092.
        errorMap.put(new Short(K2S_CliErr_EmptyFile),
                "[K2S_CliErr_EmptyFile] File submitted to Controller for indexing is empty.");
        // Stored under -4091.
        errorMap.put(new Short(K2S_CliErr_Connection),
                "[K2S_CliErr_Connection] An error occurred while connecting to server.");
        // Stored under -4090.
        errorMap.put(new Short(K2S_CliErr_CtrlNoIni),
                "[K2S_CliErr_CtrlNoIni] An error occurred while retrieving file from the Controller.");
        // Stored under -4089.
        errorMap.put(new Short(K2S_CliErr_Args_CreateCollServer),
                "[K2S_CliErr_Args_CreateCollServer] Argument error: server type.");
        // Stored under -4088, the last client entry.
        errorMap.put(new Short(K2S_CliErr_Args_CreateCollGateway),
                "[K2S_CliErr_Args_CreateCollGateway] Argument error: gateway type.");
        /************************************************************
         *  K2 Spider ini errors
         ************************************************************/

        errorMap.put(new Short(K2S_IniErr),  
                "[K2S_IniErr] Generic .ini file error. This is a generic error " +
                "indicating that there is something wrong with the .ini file " +
                "youre using. Please ensure that the .ini file exists and " +
                "its contents are appropriate." );

        // Stored under -23001; toString(K2S_IniErr_Start) yields this text followed by "
        // (-23001)".
        errorMap.put(new Short(K2S_IniErr_Start),  
                "[K2S_IniErr_Start] One or more start points specified in the [Job] " +
                "section of a <job>.ini file are invalid. Start points specified " +
                "in a jobs .ini file indicate the starting points where crawling " +
                "should start. If one or more start points are invalid, this " +
                "error is returned. Please check the start points specified in " +
                "the jobs .ini file." );

        // Stored under -23002.
        errorMap.put(new Short(K2S_IniErr_Domain),  
                "[K2S_IniErr_Domain] One or more domains specified in the " +
                "[Criterion] section of a <job>.ini file are invalid. " +
                "Domains may be specified in the jobs .ini file to limit " +
                "crawling to the specified domains. This error is returned " +
                "when an invalid domain is specified." );

        // Stored under -23003.
        errorMap.put(new Short(K2S_IniErr_Sched),  
                "[K2S_IniErr_Sched] One or more attributes specified in the [Schedule] " +
                "section of a <job>.ini file are invalid. Schedule section in jobs " +
                ".ini file is "+ 
                "used to specify a schedule when the job should be executed. This " +
                "error is returned when the schedule specification is not correct." );

        // Stored under -23004.
        errorMap.put(new Short(K2S_IniErr_JobName),  
                "[K2S_IniErr_JobName] Invalid or missing jobname in the [Job] " +
                "section of a <job>.ini file. Jobname is a required attribute " +
                "in the [Job] section of an .ini file for a job. If this is missing " +
                "or contains one or more invalid characters that are not allowed " +
                "in a name, this error will be returned." );

        // Stored under -23005.
        errorMap.put(new Short(K2S_IniErr_GatewayType),  
                "[K2S_IniErr_GatewayType] Invalid gateway type in the [Job] section " +
                "of a <job>.ini file. The gatewayType attribute specified in the " +
                "[Job] section of the jobs .ini file is invalid or unrecognized. " +
                "Set it to a correct value and try again." );

        // Stored under -23006.
        errorMap.put(new Short(K2S_IniErr_Nocache),  
                "[K2S_IniErr_Nocache] Invalid nocache attribute in the [Job] " +
                "section of a <job>.ini file. Specifying the nocache " +
                "attribute in the [Job] section of a jobs .ini file disables caching " +
                "of files during indexing. This error indicates an invalid nocache " +
                "option." );

        // Stored under -23007.
        errorMap.put(new Short(K2S_IniErr_RefreshTime),  
                "[K2S_IniErr_RefreshTime] Invalid refreshtime attribute in the " +
                "[Criterion] section of a <job>.ini file. Syntax should be [<num> " +
                "day|hour|min|sec]. Refreshtime attribute in the [Criterian] section " +
                "if a jobs .ini file specifies a time duration for documents such that " +
                "any document that has been indexed more recently than that " +
                "duration will not be considered for re-indexing during a refresh. " +
                "This error is returned when the syntax of the refreshtime is " +
                "incorrect." );

        // Stored under -23008.
        errorMap.put(new Short(K2S_IniErr_LogLevel),  
                "[K2S_IniErr_LogLevel] Invalid loglevel in the [Job] section of " +
                "a <job>.ini file. LogLevel controls the amount and type " +
                "of log generated by the server. This error indicates that an incorrect " +
                "log level was set in "+
                "the [Job] section of the .ini file of a job." );

        // Stored under -23009.
        errorMap.put(new Short(K2S_IniErr_Indexers),  
                "[K2S_IniErr_Indexers] Invalid indexerspec in [Indexers] section " +
                "of a <job>.ini file. The indexerspec attribute in the [Indexers] " +
                "section specifies a host name and port number pair for an indexer " +
                "to be used for this job. This error is returned when one or more " +
                "indexerspec specified are invalid. An example of a good indexer spec " +
                "is localhost:9803." );

        // Stored under -23010.
        errorMap.put(new Short(K2S_IniErr_Crawlers),  
                "[K2S_IniErr_Crawlers] Invalid crawlerspec in [Crawler] section " +
                "of a <job>.ini file. The crawlerspec attribute in the [Indexers] " +
                "section specifies a host name and port number pair for a crawler " +
                "to be used for this job. This error is returned when one or more " +
                "crawlerspec specified are invalid. An example of a good crawlerspec " +
                "is localhost:9803." );

        // Stored under -23011.
        errorMap.put(new Short(K2S_IniErr_HostArray),  
                "[K2S_IniErr_HostArray] Invalid host in [Criterion] section " +
                "of a <job>.ini file. The host attribute in the [Criterian] " +
                "section may be used to specify a list of hosts to limit " +
                "crawling to. If one or more of these are invalid, " +
                "this error will be returned." );

        // Stored under -23012; new IdxError(K2S_IniErr_Open).toString() returns this text with "
        // (-23012)" appended.
        errorMap.put(new Short(K2S_IniErr_Open),  
                "[K2S_IniErr_Open] Couldn't open file. This error is returned " +
                "when the K2 Spider fails to open the file in question. " +
                "Check if the file exists and is readable." );

        // Stored under -23013.
        errorMap.put(new Short(K2S_IniErr_Create),  
                "[K2S_IniErr_Create] Couldn't create file. This error is returned " +
                "when K2 Spider fails to create the file in question. " +
                "Ensure that the directory where it is trying to create " +
                "the file exists and has permissions to create the file." );

        // Stored under -23014.
        errorMap.put(new Short(K2S_IniErr_Heap),  
                "[K2S_IniErr_Heap] Heap allocation error. This error is returned " +
                "when K2 Spider fails to allocate memory on a heap. There is not " +
                "much that can be done in these situations except to restart the " +
                "K2 Spider to reclaim used memory." );

        // Stored under -23015.
        errorMap.put(new Short(K2S_IniErr_Copy),  
                "[K2S_IniErr_Copy] Error copying value. This error is returned when " +
                "there is a problem copying contents of a buffer to another buffer. " +
                "These operations are typically done by K2 Spider as part of its memory " +
                "management policies. The most probable cause of this error is K2 Spider " +
                "running out of memory." );

        // Stored under -23016.
        errorMap.put(new Short(K2S_IniErr_Key),  
                "[K2S_IniErr_Key] Invalid key. This error is returned by K2 Spider " +
                "when it encounters a key during crawling or indexing that is invalid " +
                "either due to its formatting or some other such reason." );

        // Stored under -23017.
        errorMap.put(new Short(K2S_IniErr_NoSect),  
                "[K2S_IniErr_NoSect] Section does not exist in the <job>.ini file. " +
                "This error is returned when a jobs .ini file is missing a required " +
                "section." );

        // Stored under -23018.
        errorMap.put(new Short(K2S_IniErr_NoPair),  
                "[K2S_IniErr_NoPair] Pair doesn't exist in the <job>.ini file. " +
                "This error is returned when a required <name>=<value> pair " +
                "is missing from the .ini file." );

        // Stored under -23019.
        errorMap.put(new Short(K2S_IniErr_Memory),  
                "[K2S_IniErr_Memory] Memory allocation error. This error " +
                "is returned when the server fails to allocate memory. " +
                "Once this error occurs, there is not much that can be done " +
                "except to shutdown and restart the server." );

        // Stored under -23020.
        errorMap.put(new Short(K2S_IniErr_IniFormat),  
                "[K2S_IniErr_IniFormat] <job>.ini file format error. This indicates " +
                "a formatting related error in a .ini file. The error could be something " +
                "as simple as a missing double quote or some other typo." );

        // Stored under -23021.
        errorMap.put(new Short(K2S_IniErr_AuthFormat),  
                "[K2S_IniErr_AuthFormat] Auth file format error. This indicates that the " +
                "authentication information file pointed to by the jobs .ini file " +
                "has format error. Make sure that this file exists and is readabale " +
                "and that the contents are sane." );

        // Stored under -23022.
        errorMap.put(new Short(K2S_IniErr_MetaFormat),  
                "[K2S_IniErr_MetaFormat] Meta file format error. A meta file provides " +
                "mapping between HTML meta tags and HTTP header values. This error " +
                "indicates that there was a formatting related error in the meta file. " +
                "Please check the file for correctness." );

        // Stored under -23023.
        errorMap.put(new Short(K2S_IniErr_MapFormat),  
                "[K2S_IniErr_MapFormat] Map file format error. This error indicates that " +
                "there was a formatting related error in the map file. Please check " +
                "the file for correctness." );

        // Stored under -23024.
        errorMap.put(new Short(K2S_IniErr_PrexFormat),  
                "[K2S_IniErr_PrexFormat] Prefix file format error. A prefix file " +
                "specifies mapping between prefixes of VdkVgwKeys. This allows K2 " +
                "Spider to move data around without having to re-index. It also allows " +
                "K2 Spider to access data via a different interface for indexing. " +
                "For example, an HTTP URI may be mapped to a file system directory " +
                "path to allow K2 Spider to index by traversing via the file system " +
                "instead of via a web server thus freeing up the web server and " +
                "speeding up spidering at the same time. This error indicates that " +
                "the prefix file format is incorrect." );

        // Stored under -23025.
        errorMap.put(new Short(K2S_IniErr_MimeFormat),  
                "[K2S_IniErr_MimeFormat] Mime file format error. K2 Spider uses " +
                "mime types of documents to filter them for indexing. If it is " +
                "not able to map a file extention into one of the known mime types, " +
                "it uses the mime file to do the mapping. A mime file maps user " +
                "defined file extentions to mime types. This enables K2 Spider to " +
                "index those files which would otherwise have been ignored. " +
                "This error indicates that the mime file format is incorrect." );

        // Stored under -23026.
        errorMap.put(new Short(K2S_IniErr_IniNoFile),  
                "[K2S_IniErr_IniNoFile] <job>.ini file does not exist. This error is " +
                "returned when K2 Spider is unable to find the.ini file for a job. " +
                "Check to see that it exists and has read permissions. " +
                "Also check the path specified for correctness." );
        // Stored under -23027.
        errorMap.put(new Short(K2S_IniErr_AuthNoFile),  
                "[K2S_IniErr_AuthNoFile] Auth file specified in the <job>.ini file " +
                "does not exist. This error is returned when K2 Spider is unable to " +
                "find the auth file referenced by the .ini file for a job. " +
                "Check to see that it exists and has read permissions. " +
                "Also check the path specified for correctness." );

        // Stored under -23028.
        errorMap.put(new Short(K2S_IniErr_MetaNoFile),  
                "[K2S_IniErr_MetaNoFile] Meta file specified in the <job>.ini file " +
                "does not exist. This error is returned when K2 Spider is unable to " +
                "find the meta file referenced by the .ini file for a job. " +
                "Check to see that it exists and has read permissions. " +
                "Also check the path specified for correctness." );

        // Stored under -23029.
        errorMap.put(new Short(K2S_IniErr_MapNoFile),  
                "[K2S_IniErr_MapNoFile] Map file specified in the <job>.ini file " +
                "does not exist. This error is returned when K2 Spider is unable to " +
                "find the map file referenced by the .ini file for a job. " +
                "Check to see that it exists and has read permissions. " +
                "Also check the path specified for correctness." );

        // Stored under -23030.
        errorMap.put(new Short(K2S_IniErr_PrexNoFile),  
                "[K2S_IniErr_PrexNoFile] Prefix file specified in the <job>.ini file " +
                "does not exist. This error is returned when K2 Spider is unable " +
                "to find the prefix file referenced by the .ini file for a job. " +
                "Check to see that it exists and has read permissions. " +
                "Also check the path specified for correctness." );

        // Stored under -23031.
        errorMap.put(new Short(K2S_IniErr_MimeNoFile),  
                "[K2S_IniErr_MimeNoFile] Mime file specified in the <job>.ini file " +
                "does not exist. This error is returned when K2 Spider is unable to " +
                "find the mime file referenced by the .ini file for a job. " +
                "Check to see that it exists and has read permissions. " +
                "Also check the path specified for correctness." );

        // Stored under -23032; the first literal has no trailing space, so the concatenation joins
        // its last word directly to the next one.
        errorMap.put(new Short(K2S_IniErr_ProcessbifNoFile),  
                "[K2S_IniErr_ProcessbifNoFile] Processbif file specified in"+
				"the <job>.ini file does not exist. Processbif file is a user defined " +
                "script that is executed before each bif file is submitted to Vdk " +
                "for indexing. This error indicates that K2 Spider was unable to " +
                "find the processbif file referenced in the .ini file of the " +
                "job.");
        // Stored under -23033.
        errorMap.put(new Short(K2S_IniErr_CookieNoFile),  
                "[K2S_IniErr_CookieNoFile] Cookie file specified in the <job>.ini"+
				" file for the job does not exist. A cookie file provides a mapping "+
				"between keys and cookies i.e. it enumerates all cookies required "+
				"when retreiving a document based on that key. K2 Spider will read "+
				"this file and include all cookies associated with a key when sending "+
				"a request to fetch the document. This error indicates that K2 Spider "+
				"was unable to find the cookie file referenced in the .ini file of the "+
				"job.");
        // Stored under -23034.
        errorMap.put(new Short(K2S_IniErr_RuleNoFile),  
                "[K2S_IniErr_RuleNoFile] Either no rules are specified or the rule "+
				"file specified in the <job>.ini file for the job does not exist. This "+
				"error indicates that either for the routerType specified, you must "+
				"specify atleast one rule or K2Spider was unable to find the rule file "+
				"referenced in the .ini file of the job.");

        // Stored under -23035.
        errorMap.put(new Short(K2S_IniErr_IniSyntax),  
                "[K2S_IniErr_IniSyntax] <job>.ini file syntax error. This error " +
                "indicates that a syntax error was encountered while parsing the " +
                ".ini file for a job. Please check the contents of this file for " +
                "correctness." );

        // Stored under -23036.
        errorMap.put(new Short(K2S_IniErr_AuthSyntax),  
                "[K2S_IniErr_AuthSyntax] Auth file syntax error. This error indicates " +
                "that a syntax error was encountered while parsing the auth file " +
                "referenced in the .ini file for a job. Please check the contents of " +
                "this file for correctness." );

        // Stored under -23037.
        errorMap.put(new Short(K2S_IniErr_MetaSyntax),  
                "[K2S_IniErr_MetaSyntax] Meta file syntax error. This error indicates " +
                "that a syntax error was encountered while parsing the meta file " +
                "referenced in the .ini file for a job. Please check the contents of " +
                "this file for correctness." );

        // Stored under -23038.
        errorMap.put(new Short(K2S_IniErr_MapSyntax),  
                "[K2S_IniErr_MapSyntax] Map file syntax error. This error indicates " +
                "that a syntax error was encountered while parsing the map file " +
                "referenced in the .ini file for a job. Please check the contents of " +
                "this file for correctness." );

        // Stored under -23039.
        errorMap.put(new Short(K2S_IniErr_PrexSyntax),  
                "[K2S_IniErr_PrexSyntax] Prefix file syntax error. This error indicates " +
                "that a syntax error was encountered while parsing the prefix file " +
                "referenced in the .ini file for a job. Please check the contents of " +
                "this file for correctness." );

        // Stored under -23040.
        errorMap.put(new Short(K2S_IniErr_MimeSyntax),  
                "[K2S_IniErr_MimeSyntax] Mime file syntax error. This error indicates " +
                "that a syntax error was encountered while parsing the mime file " +
                "referenced in the .ini file for a job. Please check the contents of " +
                "this file for correctness." );

        // Stored under -23041.
        errorMap.put(new Short(K2S_IniErr_RouterType),  
                "[K2S_IniErr_RouterType] Syntax error in document router type. " +
                "A routertype in the .ini file for a job specifies the router type " +
                "to use. For example, RoundRobin, KeyBased, MimeBased, etc.. " +
                "This error indicates that an invalid router type was specified in " +
                "the .ini file." );

        // Stored under -23042.
        errorMap.put(new Short(K2S_IniErr_Lmd),  
                "[K2S_IniErr_Lmd] Syntax error in lasmodified field. The lastmodified " + 
                "attribute in the .ini file for a job specifies a timestamp such that " +
                "any documents modified before this timestamp will not be indexed. " +
                "This error indicates invalid lastmodified specification." );

        // Stored under -23043.
        errorMap.put(new Short(K2S_IniErr_RuleSyntax),  
                "[K2S_IniErr_RuleSyntax] Rule syntax error or invalid indexer. " +
                "Rules are a convenience mechanism to specify how documents are to " +
                "be routed to indexers. This error indicates that a syntax error was " +
                "detected in one or more rules specified." );

        // Stored under -23044.
        errorMap.put(new Short(K2S_IniErr_MinDocSize),  
                "[K2S_IniErr_MinDocSize] Invalid integer value specified for mindocsize " +
                "in the <job>.ini file. MinDocSize is the minimum size of a document " +
                "(in kilobytes) to consider for indexing. This error indicates that " +
                "an invalid value was specified for mindocsize in the .ini file for " +
                "the job." );

        // Stored under -23045.
        errorMap.put(new Short(K2S_IniErr_MaxDocSize),  
                "[K2S_IniErr_MaxDocSize] Invalid integer value specified for maxdocsize " +
                "in the <job>.ini file. The attribute maxdocsize is the maximum size " +
                "of a document (in kilobytes) to consider for indexing. This error " +
                "indicates that an invalid value was specified for maxdocsize in the " +
                ".ini file for the job." );

        // Stored under -23046.
        errorMap.put(new Short(K2S_IniErr_Jumps),  
                "[K2S_IniErr_Jumps] Invalid integer value specified for jumps " +
                "in the .<job>.ini file. The attribute jumps specifies the maximum number " +
                "of levels deep an indexing job can go from the starting URL when " +
                "following the links. If a syntax error was encountered while parsing " +
                "the jumps attribute or if a negagive value was specified for this " + 
                "attribute, this error will be reported." );

        // Stored under -23047.
        errorMap.put(new Short(K2S_IniErr_PathLen),  
                "[K2S_IniErr_PathLen] Invalid integer value specified for pathlen in " +
                "the <job>.ini file. The attribute pathlen limits indexing to the " +
                "specified number of path segments in the URL or file system path." );
        // Stored under -23048.
        errorMap.put(new Short(K2S_IniErr_PortNum),  
                "[K2S_IniErr_PortNum] Invalid integer value specified for portnum in " +
                "the <job>.ini file. The .ini file for a job may specify a proxy " +
                "port number in the portnum attribute. This error indicates that an " +
                "invalid port number was specified." );

        // Stored under -23049.
        errorMap.put(new Short(K2S_IniErr_TimeOut),  
                "[K2S_IniErr_TimeOut] Invalid value specified for timeout in the " +
                "<job>.ini file. A timeout value is specified in the .ini file of a " +
                "job to inform K2 Spider how long to wait for a connection before " +
                "giving up when trying to download data. This error indicates that " +
                "an invalid timeout was specified." );

        // Stored under -23050.
        errorMap.put(new Short(K2S_IniErr_Retry),  
                "[K2S_IniErr_Retry] Invalid value specified for retry in the <job>.ini " +
                "file. The retry count in a .ini file for a job specifies to K2 " +
                "Spider how many times a data download operation is to be retried " +
                "before giving up. This applies to HTTP connections. This error " +
                "indicates that an invalid retry count was specified." );

        // Stored under -23051.
        errorMap.put(new Short(K2S_IniErr_Delay),  
                "[K2S_IniErr_Delay] Invalid value specified for delay in the <job>.ini " +
                "file. The delay attribute delay specifies the minimum time delay " +
                "(in milliseconds) between HTTP requests. This error indicates that " +
                "an invalid value was specified for this parameter." );

        // Stored under -23052.
        errorMap.put(new Short(K2S_IniErr_MaxNumDocs),  
                "[K2S_IniErr_MaxNumDocs] Invalid value specified for maxnumdocs " +
                "in the .<job>.ini file. The maxnumdocs attribute in the .ini file " +
                "for the job specifies the maximum number of documents to be " +
                "downloaded or submitted for indexing. This error indicates that " +
                "an invalid value was specified for this attribute." );
        // Stored under -23063, so a lookup of K2S_IniErr_Last also returns this text, tagged with
        // this constant's bracketed name.
        errorMap.put(new Short(K2S_IniErr_MaxNumDocsPerHost),  
                "[K2S_IniErr_MaxNumDocsPerHost] Invalid value specified for maxnumdocsperhost " +
                "in the .<job>.ini file. The maxnumdocsperhost attribute in the .ini file " +
                "for the job specifies the maximum number of documents to be " +
                "downloaded per host. This error indicates that " +
                "an invalid value was specified for this attribute." );

        // Stored under -23053.
        errorMap.put(new Short(K2S_IniErr_Year),  
                "[K2S_IniErr_Year] Invalid value specified for year in the [Schedule] " +
                "section in the <job>.ini file. The year attribute specifies the " +
                "year component of a schedule in the [Schedule] section in the .ini " +
                "file for a job. This error indicates that an invalid value was specified " +
                "for this attribute." );

        // Stored under -23054.
        errorMap.put(new Short(K2S_IniErr_Month),  
                "[K2S_IniErr_Month] Invalid value specified for month in the [Schedule] " +
                "section in the <job>.ini file. The month attribute specifies the " +
                "month component of a schedule in the [Schedule] section in the .ini " +
                "file for a job. This error indicates that an invalid value was " +
                "specified for this attribute." );

        // Stored under -23055.
        errorMap.put(new Short(K2S_IniErr_Day),  
                "[K2S_IniErr_Day] Invalid value specified for day in the [Schedule] " +
                "section in the <job>.ini file. The day attribute specifies the day " +
                "component of a schedule in the [Schedule] section in the .ini file " + 
                "for a job. This error indicates that an invalid value was specified " +
                "for this attribute." );

        // Stored under -23056.
        errorMap.put(new Short(K2S_IniErr_Hour),  
                "[K2S_IniErr_Hour] Invalid value specified for hour in the [Schedule] " +
                "section in the <job>.ini file. The hour attribute specifies the hour " + 
                "component of a schedule in the [Schedule] section in the .ini file " +
                "for a job. This error indicates that an invalid value was specified " +
                "for this attribute." );

        // Stored under -23057.
        errorMap.put(new Short(K2S_IniErr_Minute),  
                "[K2S_IniErr_Minute] Invalid value specified for minute in the [Schedule] " +
                "section in the <job>.ini file. The minute attribute specifies the minute " + 
                "component of a schedule in the [Schedule] section in the .ini file for " + 
                "a job. This error indicates that an invalid value was specified for " +
                "this attribute." );

        // Stored under -23058; no puts follow for -23059 through -23062, so those four ini codes
        // fall back to "Undefined error code".
        errorMap.put(new Short(K2S_IniErr_Repeat),  
                "[K2S_IniErr_Repeat] Invalid value specified for repeat in the " +
                "[Schedule] section in the <job>.ini file. The repeat attribute in " + 
                "the [Schedule] section of the .ini file for the job specifies the " + 
                "number of minutes the K2 Spider Indexer will wait after the indexing " + 
                "job has finished before running that same indexing job again. This " +
                "error indicates that an invalid value was specified for this attribute." );
        // Stored under -23112. Insertion order has no effect on Hashtable lookup, so entries may
        // be added in any numeric order.
        errorMap.put(new Short(K2S_IniErr_ModifyAttribute),
                "[K2S_IniErr_ModifyAttribute] Attempt to modify an attribute in the "+
                "<job>.ini file that is not allowed to be modified. Certain attributes "+
                "in the <job>.ini file like casesen, abspath, collectlinkinfo, collectanchortext "+
        		"etc may not be modified once a job has been run with certain values. "+
        		"Modifying them could result in an inconsistent state of the VSDB or the "+
        		"collection.");
        /************************************************************
         *  K2 Spider job related errors
         ************************************************************/

        errorMap.put(new Short(K2S_JobErr),
                "[K2S_JobErr] Generic job error. This is a generic error that " +
                "is returned by an API when an error is encountered during job " +
                "processing. Typically any error that does not qualify one of the " +
                "other more specific job related codes will be assigned this catch-all " +
                "error code by the K2 Spider." );

        // Stored under -23065; every job code from -23064 down to -23092, plus -23113, receives an
        // entry in this section.
        errorMap.put(new Short(K2S_JobErr_Send),
                "[K2S_JobErr_Send] Error sending job to one or more Crawlers and/or " +
               "Indexers. An error was encountered trying to send this job to one or " +
               "more crawlers and/or indexers. This may indicate a temporary condition " + 
               "that may correct itself over time or by restarting the K2 Spider." );

        // Stored under -23066.
        errorMap.put(new Short(K2S_JobErr_Stop),
                "[K2S_JobErr_Stop] Failed to stop a job. This error is returned " +
                "if the K2 Spider fails to stop a job. This could happen if the job " +
                "does not exist in the server." );

        // Stored under -23067.
        errorMap.put(new Short(K2S_JobErr_Pause),
                "[K2S_JobErr_Pause] Failed to pause a job. K2 Spider may fail to pause " +
                "a job for several reasons. For example, the job may not have been " +
                "created yet or may have been deleted already so the server does not " +
                "recognize it as a valid job. In these circumstances this error code " +
                "will be returned." );

        // Stored under -23068.
        errorMap.put(new Short(K2S_JobErr_Start),
                "[K2S_JobErr_Start] Failed to start a job. A job needs to be created " +
                "first before it can be started. If the job was not already created " +
                "or it was deleted subsequent to creation, this error would be returned." );

        // Stored under -23069.
        errorMap.put(new Short(K2S_JobErr_Resume),
                "[K2S_JobErr_Resume] Failed to resume a job. This indicates that " +
                "K2 Spider failed to resume a job. The most probable reason for this " +
                "is that the job does not exist in the server i.e. either it has not yet " +
                "been created or it has been deleted already." );

        // Stored under -23070.
        errorMap.put(new Short(K2S_JobErr_Delete),
                "[K2S_JobErr_Delete] Failed to delete a job. This indicates that " +
                "K2 Spider failed to delete a job. The most probable reason for this " + 
                "is that the job does not exist in the server." );

        // Stored under -23071.
        errorMap.put(new Short(K2S_JobErr_Purge),
                "[K2S_JobErr_Purge] Failed to purge a job. This indicates that " +
                "K2 Spider failed to purge a job. The most probable reason for this " +
                "is that the job does not exist in the server." );

        // Stored under -23072.
        errorMap.put(new Short(K2S_JobErr_JobId),
                "[K2S_JobErr_JobId] Failed to retrieve jobId from the<job>.ini file. " +
                "This is a generic error indicating a job id lookup failure." );

        // Stored under -23073.
        errorMap.put(new Short(K2S_JobErr_Modify),
                "[K2S_JobErr_Modify] Failed to modify a job. This indicates that " +
                "K2 Spider failed to modify a job. Most likely this is due to the " +
                "state of the job or the job could not be found in the server." );

        // Stored under -23074.
        errorMap.put(new Short(K2S_JobErr_Create),
                "[K2S_JobErr_Create] Failed to create a job. This indicates that " +
                "K2 Spider failed to create a job. Make sure that the .ini file for " +
                "this job exists and is readable. Also, all files referenced by this " +
                "file (e.g. auth, meta, prefix etc. files) should also exist and be readable." );

        // Stored under -23075.
        errorMap.put(new Short(K2S_JobErr_Exist),
                "[K2S_JobErr_Exist] Failed to create a job because the job exists. " +
                "This indicates an attempt to create a job that already exists. " +
                "Try modifying the old job instead. You may also delete the old job " +
                "and create the new one." );

        // Stored under -23076.
        errorMap.put(new Short(K2S_JobErr_MissCrawler),
                "[K2S_JobErr_MissCrawler] Crawler is missing. This indicates a " +
                "crawler that is either down or is not responding. Restarting the " +
                "K2 Spider may solve this problem." );

        // Stored under -23077.
        errorMap.put(new Short(K2S_JobErr_MissIndexer),
                "[K2S_JobErr_MissIndexer] Indexer is missing. This indicates an " +
                "indexer that is either down or is not responding. Restarting the " +
                "K2 Spider may solve this problem." );

        // Stored under -23078.
        errorMap.put(new Short(K2S_JobErr_OpenFile),
                "[K2S_JobErr_OpenFile] Error opening a file. This indicates that " +
                "K2 Spider encountered an error trying to open a file. If this problem " +
                "occurs while reading a file, ensure that the file exists and is " +
                "readable. If this problem occurs while writing to a file, ensure " +
                "that the directory in which the file is being created has required " +
                "permissions." );

        // Stored under -23079.
        errorMap.put(new Short(K2S_JobErr_Invalid),
                "[K2S_JobErr_Invalid] Invalid job. This error is returned when " +
                "an invalid job is encountered by the K2 Spider. For example, if " + 
                "youre trying to perform an action on a job that does not even exist " +
                "yet, this error could be returned." );
        // Stored under -23092, which is also the value of K2S_JobErr_Last; it is added ahead of
        // codes -23080 to -23091, which has no effect on lookup.
        errorMap.put(new Short(K2S_JobErr_SubmitBifExceededLimit),
        		"[K2S_JobErr_SubmitBifExceededLimit]  Failed to submit the bif to "+
            	"jobs because processes have reached the maximum capacity. "+
            	"Please slow down the Bif Submission");
        // Stored under -23113, the most negative key in the table.
        errorMap.put(new Short(K2S_JobErr_InvalidRegExp),
                		"[K2S_JobErr_InvalidRegExp] This error is returned when the k2spider "+ 
                    	"evaluates the regular expression in <job>.ini file if you have set"+
                    	" regexp to true in the <job>.ini file, make sure that your expressions"+
                    	" confirm to the full regular expression syntax.");

        // Stored under -23080.
        errorMap.put(new Short(K2S_JobErr_SubmitKeys),
                "[K2S_JobErr_SubmitKeys] Error submitting keys to the controller. " +
                "When an API call is made to submit keys directly to an indexer, " +
                "the keys are first sent from the client to the controller, which " +
                "then forwards them to the indexer requested in the API call. " +
                "If there is an error while passing these keys on to the controller, " +
                "this error is returned." );

        // Stored under -23081.
        errorMap.put(new Short(K2S_JobErr_SubmitDoc),
                "[K2S_JobErr_SubmitDoc] Error submitting doc to the indexer. This " +
                "indicates that an error was encountered when attempting to submit " +
                "a doc to an indexer." );

        // Stored under -23082.
        errorMap.put(new Short(K2S_JobErr_SubmitBif),
                "[K2S_JobErr_SubmitBif] Error submitting a BIF file to the indexer. " +
                "This indicates that an error was encountered when attempting to " +
                "submit a bif file to an indexer." );

        // Stored under -23083.
        errorMap.put(new Short(K2S_JobErr_DocRouterRules),
                "[K2S_JobErr_DocRouterRules] Invalid Document routing rules " +
                "in the <job>.ini file. This indicates that the rules specified in " +
                "the .ini file for the job to route a document are invalid. Check the " +
                "rules and fix any problems encountered." );

        // Stored under -23084.
        errorMap.put(new Short(K2S_JobErr_NoCrawler),
                "[K2S_JobErr_NoCrawler] Unable to connect to a crawler specified in " +
                "the <job>.ini file. This indicates that there was a problem connecting " +
                "to a crawler specified in the .ini file for a job. The crawler could " +
                "either be down or unable to service connection requests in which case " +
                "you need to restart it. The crawler specification in the .ini file " +
                "might be wrong too in which case you need to fix it and retry." );

        // Stored under -23085.
        errorMap.put(new Short(K2S_JobErr_NoIndexer),
                "[K2S_JobErr_NoIndexer] Unable to connect or use the indexer specified " +
                "in the <job>. ini file. This indicates that either the specified " +
                "indexer is of different gateway type or there was a problem " + 
                "connecting to an indexer specified in the .ini file for a job. " +
                "The indexer could either be down or unable to service connection " +
                "requests in which case you need to restart it. The indexer specification " +
                "in the .ini file might be wrong too in which case you need to fix it " +
                "and retry." );

        // Stored under -23086.
        errorMap.put(new Short(K2S_JobErr_ShutDown),
                "[K2S_JobErr_ShutDown] Failed to shutdown one or more services. " +
                "This indicates that a graceful shutdown of a service failed. " +
                "If necessary, you may kill the processes to bring them down." );

        // Stored under -23087.
        errorMap.put(new Short(K2S_JobErr_CreateIni),
                "[K2S_JobErr_CreateIni] Error in creating a <job>.ini file. When " +
                "a job is created or modified, the call to the API is passed in " +
                "contents of the .ini file for the job along with the contents " +
                "of other files referenced by this .ini files (e.g. auth, meta, " +
                "prefix and mime files). K2 Spider will then write the contents " +
                "of these files to disk by creating new files in its work space. " +
                "If it fails to create any of these files in its workspace, " +
                "this error will be returned." );

        // Stored under -23088.
        errorMap.put(new Short(K2S_JobErr_State),
                "[K2S_JobErr_State] Job state does not allow the job action to " +
                "be proceeded. This error is returned when a user tries to perform " +
                "an action when the job state does not allow it. For example, if " +
                "the job state is Running, Stopping, Purging, Deleting or Aborting " +
                "and the client tries to purge the job, this error will be returned." );

        // Stored under -23089.
        errorMap.put(new Short(K2S_JobErr_Abort),
                "[K2S_JobErr_Abort] Failed to abort a job. To abort a job the " +
                "controller has to send an abort message to all crawlers and " +
                "indexers. If the controller fails to send these messages or " +
                "if any crawler or indexer is unable to perform abort or " +
                "acknowledge for this message, the controller will return " +
                "this error message." );

        // Stored under -23090.
        errorMap.put(new Short(K2S_JobErr_NoCollCreateJob),
                "[K2S_JobErr_NoCollCreateJob] Failed to create a job due to a " +
                "missing collection. A collection may be created by either specifying " +
                "appropriate arguments for the indexer startup or by an explicit " +
                "API call. Collections used by a job should be created before the " +
                "job itself is created. If an attempt is made to create a job " +
                "when one or more collections that it is dependent upon is still " +
                "non-existant, this error is returned." );

        // Stored under -23091, completing the consecutive job run.
        errorMap.put(new Short(K2S_JobErr_SendJobCrwlIndx),
                "[K2S_JobErr_SendJobCrwlIndx] Failed to send a job to one or more " +
                "crawlers and/or indexers. This error is returned when the controller " +
                "fails to send a job to one or more crawlers and/or indexers." );

        /************************************************************
         *   K2 Spider server related errors
         ************************************************************/
        errorMap.put(new Short(K2S_SvrErr),
                "[K2S_SvrErr] Generic server error. This is a generic server " +
                "error i.e. sort of a catch-all mechanism that indicates a " +
                "server level error." );

        // Stored under -23094; the generic server text above is keyed by -23093.
        errorMap.put(new Short(K2S_SvrErr_Memory),
                "[K2S_SvrErr_Memory] Server memory error. This indicates that " +
                "K2 Spider ran out of memory and could not complete the request. " +
                "Restarting the K2 Spider would be a good option to reclaim " +
                "the memory and get it on its feet again." );

        // Stored under -23095.
        errorMap.put(new Short(K2S_SvrErr_Heap),
                "[K2S_SvrErr_Heap] Server heap allocation error. This indicates " + 
                "that there was a memory allocation error when attempting to " +
                "allocate memory from a heap. Restarting the K2 Spider would " +
                "allow you to reclaim the memory and make progress." );

        // Stored under -23096.
        errorMap.put(new Short(K2S_SvrErr_State),
                "[K2S_SvrErr_State] Operation not allowed due to server state. " + 
                "This indicates that an attempt was made to perform an action " +
                "that is not allowed due to the state the server is in. For " +
                "example, if youre trying to create a new job when the server is " +
                "trying to shutdown, you would get this error." );

        // Stored under -23097.
        errorMap.put(new Short(K2S_SvrErr_ArgErr),
                "[K2S_SvrErr_ArgErr] Error in function argument. This error indicates " +
                "that one or more arguments to a function are invalid. For example, " +
                "if a call to K2S_GetJobIni() had a job name, this error would be " +
                "returned." );

        // Stored under -23098.
        errorMap.put(new Short(K2S_SvrErr_NoJob),
                "[K2S_SvrErr_NoJob] Job doesn't exist on server. This error is " +
                "returned when an attempt is made to perform an operation that " +
                "requires a job to be present in the server but the job is missing. " + 
                "For example, if one executes K2S_GetJobIni() and supplies name of " +
                "a job that does not exist, this error would be returned." );

        // Stored under -23099.
        errorMap.put(new Short(K2S_SvrErr_NoIndexer),
                "[K2S_SvrErr_NoIndexer] No specified indexer. This error is returned " +
                "when an indexer spec does not translate into a valid indexer. This could " +
                "either be because the indexer spec is incorrect or the indexer is down " + 
                "(or it is not able to service requests)." );

        // Stored under -23100.
        errorMap.put(new Short(K2S_SvrErr_NoCrawler),
                "[K2S_SvrErr_NoCrawler] No specified crawler. This error is returned " +
                "when a crawler spec does not translate into a valid crawler. This could " +
                "either be because the crawler spec is incorrect or the crawler " +
                "is down (or it is not able to service requests)." );

        // Stored under -23101.
        errorMap.put(new Short(K2S_SvrErr_IO),
                "[K2S_SvrErr_IO] IO error. This indicates that there was an error trying " +
                "to read from or write to disk. Check for permission related problems " +
                "and existance of the file in question. This could also happen due " + 
                "to disk being full or some other operating system level error." );

        // Stored under -23102.
        errorMap.put(new Short(K2S_SvrErr_InvalidSubmitSize),
                "[K2S_SvrErr_InvalidSubmitSize] Crawler or Indexer submit size is invalid. " +
                "Indexers batch VdkVgwKey values into batches of size specified by " +
                "submitsize when submitting the keys to VDK. This allows them to " + 
                "do efficient bulk operations rather than slow singleton operations " +
                "as far as indexing goes. This error is returned when the submitsize " +
                "specified is invalid." );

        // Stored under -23103.
        errorMap.put(new Short(K2S_SvrErr_InvalidThreadCount),
                "[K2S_SvrErr_InvalidThreadCount] Crawler or Indexer thread count is invalid. " +
                "K2 Spider creates a config file called k2ssrv.cfg to persist some " +
                "configuration related information. This file is useful during recovery " +
                "from a crash. One of the details in this file is the thread count " +
                "for each crawler and indexer. If this threadcount is not set to a " +
                "reasonable value, K2 Spider will report this error and fail to complete " +
                "recovery. Deleting this file will allow you to proceed without completing " +
                "recovery." );
        
        // Stored under -23104.
        errorMap.put(new Short(K2S_SvrErr_GatewaySetupFail),
               "[K2S_SvrErr_GatewaySetupFail] Gateway setup failure. This " +
               "error is returned when the K2 Spider fails to perform " +
               "Gateway setup. Please check the Gateway specification " +
               "and try the operation again." );

        // Stored under -23105.
        errorMap.put(new Short(K2S_SvrErr_ServerAlreadyConfiged),
               "[K2S_SvrErr_ServerAlreadyConfiged] Server is already " + 
               "configured for other respository type. This indicates that " +
               "a crawler or indexer started using a particular repository " +
               "type (e.g. web, file-system etc.) and later an attempt was " +
               "made to make it use a different repository type. This could " +
               "happen if an explicit API call was made to create a collection " +
               "with a repository type that is different from the one being " +
               "used before." );

        // Stored under -23106.
        errorMap.put(new Short(K2S_SvrErr_AttachedToColl),
               "[K2S_SvrErr_AttachedToColl] Server is already attached to " + 
               "a collection. This indicates that one or more crawlers and/or " +
               "indexers are already attached to a collection and an attempt " +
               "was made to attach them to a different collection. This could happen if " +
               "an explicit API call was made to create a collection while the " +
               "server is already attached to another." );

        // Stored under -23107.
        errorMap.put(new Short(K2S_SvrErr_CollCreate),
               "[K2S_SvrErr_CollCreate] Indexer error creating collection. " + 
               "This error is returned when the indexer encounters an " +
               "error creating a collection." );

        // Stored under -23108.
        errorMap.put(new Short(K2S_SvrErr_IndxDatatype),
               "[K2S_SvrErr_IndxDatatype] Indexer data type not correct. " + 
               "This error is returned when the indexer datatype is not " +
               "correct i.e. it is not one of the recognized datatypes " +
               "like web, file system etc." );

        // Stored under -23109.
        errorMap.put(new Short(K2S_SvrErr_CrwlNotGateway),
               "[K2S_SvrErr_CrwlNotGateway] Crawler is not gateway type, " +
               "can not create collection. This error indicates that the " +
               "crawler is not of gateway type and the collection could " +
               "not be created." );

        // Stored under -23110.
        errorMap.put(new Short(K2S_SvrErr_CrwlDatatype),
               "[K2S_SvrErr_CrwlDatatype] Crawler data type is not correct. " +
               "K2 Spider creates a config file called k2ssrv.cfg to persist some " +
               "configuration related information. This file is useful during recovery " +
               "from a crash. One of the details in this file is the thread count " +
               "for each crawler and indexer. This error indicates that the crawler data type " +
               "as recorded in the k2ssvr.cfg file is invalid." );

        // Stored under -23111, one key above the ModifyAttribute entry at -23112.
        errorMap.put(new Short(K2S_SvrErr_KeyNotFound),
               "[K2S_SvrErr_KeyNotFound] Crawler could not find the key requested. "+
        		"This error is returned when an attempt is made to download a "+
        		"document from the crawler by the downloader using a key and "+
        		"crawler fails to download the document representated by the key.");
        
        /************************************************************
         *   TCP errors
         ************************************************************/        

        errorMap.put(new Short(K2S_TcpErr),
               "[K2S_TcpErr] Generic TCP error. This is a generic TCP error " +
               "indicating a connection related problem." );

        // Stored under -16128; the generic TCP text above is keyed by -16384.
        errorMap.put(new Short(K2S_TcpErr_Memory),
               "[K2S_TcpErr_Memory] TCP memory error. If network transmission " +
               "failure occurs due to the network layer running out of memory, " +
               "this error will be returned." );

        // Stored under -15872.
        errorMap.put(new Short(K2S_TcpErr_ConnDrop),
               "[K2S_TcpErr_ConnDrop] TCP connection dropped. This error " +
               "indicates that a required connection between two services " +
               "was dropped." );

        // Stored under -15616.
        errorMap.put(new Short(K2S_TcpErr_WillBlock),
               "[K2S_TcpErr_WillBlock] TCP block occurred. This error code " +
               "is currently not in use by K2 Spider and should never be " + 
               "returned. If this code is ever returned by any API, please " +
               "get in touch with Verity technical support." );

        // Stored under -14848.
        errorMap.put(new Short(K2S_TcpErr_CallDNS),
               "[K2S_TcpErr_CallDNS] Error in DNS call. This error code is " +
               "currently not in use by K2 Spider and should never be " + 
               "returned. If this code is ever returned by any API, " +
               "please get in touch with Verity technical support." );

        // Stored under -14592.
        errorMap.put(new Short(K2S_TcpErr_CallSend),
               "[K2S_TcpErr_CallSend] Error in TCP call send. This error code is " +
               "currently not in use by K2 Spider and should never be " + 
               "returned. If this code is ever returned by any API, " +
               "please get in touch with Verity technical support." );
        
        // Stored under -14336.
        errorMap.put(new Short(K2S_TcpErr_CallRecv),
               "[K2S_TcpErr_CallRecv] Error in TCP call receive. This error code is " +
               "currently not in use by K2 Spider and should never be " + 
               "returned. If this code is ever returned by any API, " +
               "please get in touch with Verity technical support." );

        // Stored under -14080.
        errorMap.put(new Short(K2S_TcpErr_CallIoctl),
               "[K2S_TcpErr_CallIoctl] Error in TCP IO Control. This error code is " +
               "currently not in use by K2 Spider and should never be " + 
               "returned. If this code is ever returned by any API, " +
               "please get in touch with Verity technical support." );
        
        // Stored under -13824.
        errorMap.put(new Short(K2S_TcpErr_CallSocket),
               "[K2S_TcpErr_CallSocket] Error in TCP Socket. This error code is " +
               "currently not in use by K2 Spider and should never be " + 
               "returned. If this code is ever returned by any API, " +
               "please get in touch with Verity technical support." );

        // Stored under -13568.
        errorMap.put(new Short(K2S_TcpErr_CallBind),
               "[K2S_TcpErr_CallBind] Server fails to bind to port. This error code is " +
               "currently not in use by K2 Spider and should never be " + 
               "returned. If this code is ever returned by any API, " +
               "please get in touch with Verity technical support." );

        // Stored under -13312.
        errorMap.put(new Short(K2S_TcpErr_CallListen),
               "[K2S_TcpErr_CallListen] TCP listener error. This error code is " +
               "currently not in use by K2 Spider and should never be " + 
               "returned. If this code is ever returned by any API, " +
               "please get in touch with Verity technical support." );

        // Stored under -13056.
        errorMap.put(new Short(K2S_TcpErr_CallAccept),
               "[K2S_TcpErr_CallAccept] TCP accept error. This error code is " +
               "currently not in use by K2 Spider and should never be " + 
               "returned. If this code is ever returned by any API, " +
               "please get in touch with Verity technical support." );

        // Stored under -12800.
        errorMap.put(new Short(K2S_TcpErr_CallSelect),
               "[K2S_TcpErr_CallSelect] TCP select error. This error code is " +
               "currently not in use by K2 Spider and should never be " + 
               "returned. If this code is ever returned by any API, " +
               "please get in touch with Verity technical support." );

        // Stored under -12544; this is the final put, after which the table holds every entry this
        // method adds.
        errorMap.put(new Short(K2S_TcpErr_CallConnect),
               "[K2S_TcpErr_CallConnect] Error in TCP connection. This error " +
               "is returned when an attempt is made to execute an action that " +
               "would require communication between services (controller, crawlers " +
               "and indexers) and the connection between those services is broken." );
    }

    /**
     * Looks the message up at once, which fills the shared table on first use. For example, new
     * IdxError(K2S_IniErr_Open) gets a message that starts with "[K2S_IniErr_Open]" and ends with
     * " (-23012)"; an unknown code such as 7 gets "Undefined error code (7)".
     */
    public IdxError(short error) {
        this.error    = error;
        // toString(short) is an instance method called on an object still under construction; it
        // reads only static state and its argument, so it works here.
        this.msg      = toString(this.error);
    }
    
    /**
     * Keeps the text exactly as given, with no lookup and no code suffix; if null is passed, the
     * lookup is deferred until toString() first runs.
     */
    public IdxError(short error, String msg) {
        this.error = error;
        this.msg   = msg;
    }

    /**
     * Returns the code given to the constructor. Since receiveViaXmit does not touch it, after a
     * receive the code can disagree with the received text.
     */
    public short getCode() {
        return this.error;
    }

    /**
     * Returns the stored text, filling it from the code on first call when it is null; later calls
     * return the cached string without another lookup.
     */
    public String toString() {
        // True only when the two-argument constructor received null, or when a later assignment
        // has stored null.
        if(this.msg == null) {
            this.msg = toString(this.error);
        }
        return this.msg;
    }
    
    /**
     * Resolves any code to a string and never returns null: a mapped code gives its text, and any
     * other code gives "Undefined error code"; either way the code follows in parentheses. The
     * result does not depend on the instance, yet a caller needs an object to invoke it. For
     * example, toString((short)-4093) gives the K2S_CliErr_Args text plus " (-4093)".
     */
    public String toString(short errorCode) {
        // Saves a call once the table is filled; initializeErrorMap repeats the same check itself,
        // so calling it unconditionally would also be harmless.
        if(!errorMapInitialized) {
            initializeErrorMap();
        }
        // The key must be boxed as a Short to equal the stored keys. Every value put in the table
        // is a String, so the cast holds for any hit, and a miss gives null.
        String str = (String)errorMap.get(new Short(errorCode));
        if(str == null) { 
            // unrecognized error code
            str = "Undefined error code";
        }
        // A short in string concatenation prints as a signed decimal, so the suffix reads like "
        // (-23012)" rather than hex.
        str += " ("+errorCode+")";
        return str;
    }

    /**
     * Sends the text returned by toString(), so a null message is resolved first and the suffix is
     * included when the text came from the lookup; the numeric code itself is not written.
     */
    public void sendViaXmit(XmitOutputStream xos)
	throws IOException, StreamException {
        xos.writeString(toString());
    }

    /**
     * Reads one string into msg and leaves the code unchanged. Later toString() calls return the
     * received text as is, with no local lookup, as long as it is not null.
     */
    public void receiveViaXmit(XmitInputStream xis)
	throws IOException, StreamException {
        this.msg = xis.readString();
    }
}
