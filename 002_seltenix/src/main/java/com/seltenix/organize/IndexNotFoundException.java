package com.seltenix.organize;

/** This exception is thrown if the specified index does not exist in the workspace.
*/


public class IndexNotFoundException extends WorkSpaceException {



/** Constructor.

*/
public IndexNotFoundException(int errorNumber, String errorMsg){
	// The code and message are passed straight to WorkSpaceException.
	super(errorNumber,errorMsg);
}



}
