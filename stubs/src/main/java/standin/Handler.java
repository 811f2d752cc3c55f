/*
 * Stand-in search/admin server (stubs/): the server the SDK talks to can't be had here.
 * One Handler per service area answers the calls of that area.
 */
package standin;

import java.io.IOException;

public interface Handler {
	/**
	 * Answers one call: reads its arguments from the call, then replies. Returns false, reading
	 * nothing, when the service and method are not this handler's.
	 */
	boolean handle(Call call) throws IOException;
}
