package com.seltenix.xmit.k2;

import com.seltenix.util.MultiValueProperties;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;
import java.util.Enumeration;

/**
 * Sends MultiValueProperties as name/value pairs: the number of pairs, then each name and value,
 * a name with several values giving one pair per value.
 */
public class MultiValuePropertyXmitter {

    /**
     * Writes the pairs of props; null goes out as count 0.
     */
    public static void sendProperties(XmitOutputStream out, MultiValueProperties props)
        throws IOException, StreamException {
        // A null set writes a single count of 0 and nothing else.
        if (props == null) {
            out.writeInt(0);
            return;
        }
        out.writeInt(props.size());
        for (Enumeration e = props.propertyNames(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            String[] values = props.getProperties(name);
            // Each value repeats its name. For example, name "a" with values x and y writes a, x,
            // a, y.
            for (int i = 0; i < values.length; i++) {
                out.writeString(name);
                out.writeString(values[i]);
            }
        }
    }
}
