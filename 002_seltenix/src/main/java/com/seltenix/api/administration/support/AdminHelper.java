package com.seltenix.api.administration.support;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

/**
 * Static helpers shared by the admin support classes for list editing, change detection and date
 * conversion.
 */
public class AdminHelper {
    public static final int NEW_LIST_ITEM = -1;

    /**
     * Stores a duplicate of value at pos. A null or empty value deletes the element at pos; pos
     * past the end appends, and a negative pos inserts at the front.
     */
    public static final void setVector(Vector vector, int pos, AdminSupport value) throws ArrayIndexOutOfBoundsException {

        // checking if we have any value
        if(null == value || value.isEmpty()) {

            // check if we have an item to delete
            if(pos < vector.size() && pos >= 0)
                vector.removeElementAt(pos);
            else if(vector.size() != 0 && value == null)
                throw new ArrayIndexOutOfBoundsException("Cannot delete element outside of 0 to " + (vector.size() - 1));

            return;
        }

        // duplicate the object since we are storing it
        AdminSupport newObj = value.duplicate();

        // check if we are adding new
        if(pos >= vector.size())
            vector.addElement(newObj);

        // check if inserting in the begining
        else if(pos < 0)
            vector.insertElementAt(newObj, 0);

        else
            vector.setElementAt(newObj, pos);
    }

    /**
     * The String version follows the same position rules, but only null means delete. The string
     * is stored as given, not copied.
     */
    public static final void setVector(Vector vector, int pos, String value) throws ArrayIndexOutOfBoundsException {

        // checking if we have any value
        if(null == value) {

            // check if we have an item to delete
            if(pos < vector.size() && pos >= 0)
                vector.removeElementAt(pos);
            else if(vector.size() != 0 && value == null)
                throw new ArrayIndexOutOfBoundsException("Cannot delete element outside of 0 to " + (vector.size() - 1));

            return;
        }

        // keep the string
        String newObj = value;

        // check if we are adding new
        if(pos >= vector.size())
            vector.addElement(newObj);

        // check if inserting in the begining
        else if(pos < 0)
            vector.insertElementAt(newObj, 0);

        else
            vector.setElementAt(newObj, pos);
    }


    /**
     * Returns true as soon as any non-null element reports a change. A null or empty array counts
     * as unchanged.
     */
    public static final boolean isListChanged(AdminSupport[] list) {
        // default to not changed
        boolean changed = false;

        // check if we have a list
        if(null != list) {

            // check each item for a change
            for(int i = 0; i < list.length; i++)
                if(null != list[i] && list[i].isModified())
                    return true;
        }

        return changed;
    }


    /**
     * Parses with a US locale, so month and day names are read the same on every platform. Returns
     * null on null input or a parse failure, and logs the failure to stderr.
     */
    public static final Date parseStringToDate(String dateString, String format) {

        // check for valid DateFormat
        Date retValue = null;

        if(null != dateString && null != format)
        {
            // attempt to parse the string
            try {
                // create the formatter and parse it
                SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.US);
                retValue = formatter.parse(dateString);
            }
            catch (Exception e) {
                System.err.println("VAdministration API encountered a problem parsing an internal date format. "
                                   + "The date string '" + dateString + "' does not match the format '"
                                   + format + "'.");

                // default in case of error
                retValue = null;
            }
        }

        // return the parsed date
        return retValue;
    }


    /**
     * Formats with the default locale, unlike parseStringToDate. Text with locale-dependent names
     * may therefore not parse back. Returns null on null input or failure.
     */
    public static final String formatDateToString(Date date, String format) {

        // check for valid DateFormat
        String retValue = null;
        if(null != date && null != format) {

            // attempt to format the date
            try {
                // create the formatter and format it
                SimpleDateFormat formatter = new SimpleDateFormat(format);
                retValue = formatter.format(date);
            }
            catch (Exception e) {
                System.err.println("VAdministration API encountered a problem formatting a date to a string. "
                                   + "The date '" + date + "' did not format using '"
                                   + format + "'.");

                // set default on error
                retValue = null;
            }
        }

        // return the new string
        return retValue;
    }
}
