/*
 * Client-side calls for a security server's administration: each public method packs its arguments
 * into an XmitParamList in a fixed order and hands it to the inherited sendReceive with the same
 * tag string, a request code and, when a reply is expected, an empty result object that is then
 * returned. Many requests start with a K2SecInfo built from the admin session's ticket, locale and
 * character set. Callers get that via the get...Args factories, fill in the returned argument
 * object and pass it back to the matching call. User lookups chain three requests: open an access
 * handle, receive its results, then free the handle.
 */
package com.seltenix.admin.k2secure;

import com.seltenix.admin.AdminException;
import com.seltenix.admin.XmitString;
import com.seltenix.admin.das.AdminMethod;
import com.seltenix.administration.util.AdminLogger;
import com.seltenix.rpc.RemoteContext;
import com.seltenix.security.k2.K2User;
import com.seltenix.security.k2.xmit.K2UserLoginArg;
import com.seltenix.security.k2.xmit.XmitTicket;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitParamList;

import java.io.IOException;

/**
 * Every request goes through the inherited sendReceive, so connection, locale, character set and
 * timeout settings come from K2SecMethod and the RemoteContext given at construction.
 */
public class Secure
        extends K2SecMethod {
    public Secure(RemoteContext paramRemoteContext, AdminMethod paramAdminMethod) {
        super(paramRemoteContext, paramAdminMethod);
    }

    /**
     * Sends the character set and then the given string under request code 63; the K2SecAdminUser
     * handed to sendReceive is returned as is, holding whatever that call stored in it.
     */
    public K2SecAdminUser checkAdminInfo(String paramString)
            throws IOException, AdminException, StreamException {
        K2SecAdminUser localK2SecAdminUser = new K2SecAdminUser();

        XmitParamList localXmitParamList = new XmitParamList();

        localXmitParamList.addParameter(getCharSet());
        localXmitParamList.addParameter(paramString);

        sendReceive("[K2 V6.00]", (short) 63, localXmitParamList, localK2SecAdminUser);

        return localK2SecAdminUser;
    }

    /**
     * Sends the user's state and ticket, after the character set and before a literal 0, under
     * code 65; a null user is logged and rejected with AdminException code -13 before anything is
     * sent.
     */
    public K2SecUserInfo k2GetUserInfo(K2User paramK2User)
            throws IOException, StreamException, AdminException {

        if (paramK2User == null) {
            AdminException localAdminException = new AdminException(this.admin, (short) -13);
            AdminLogger.logError(localAdminException);
            throw localAdminException;
        }

        XmitParamList localXmitParamList = new XmitParamList();

        localXmitParamList.addParameter(getCharSet());
        localXmitParamList.addParameter(paramK2User.getState());
        localXmitParamList.addParameter(paramK2User.getTicket());
        localXmitParamList.addParameter(0);

        K2SecUserInfo localK2SecUserInfo = new K2SecUserInfo();

        sendReceive("[K2 V6.00]", (short) 65, localXmitParamList, localK2SecUserInfo);

        return localK2SecUserInfo;
    }

    /**
     * The returned argument carries a K2SecInfo from the admin session's ticket, so admin.k2user
     * must be set before any of the get...Args factories or the calls that build K2SecInfo inline.
     */
    public K2SecAdminInfoArg getAdminInfoArgs() {
        K2SecInfo localK2SecInfo = new K2SecInfo(this.admin.k2user.getTicket(), getLocale(), getCharSet());

        return new K2SecAdminInfoArg(localK2SecInfo);
    }

    /**
     * Sends the filled argument under code 43 with no result object; null is logged and rejected
     * with code -13, as in the other argument-taking calls.
     */
    public void setAdminUsers(K2SecAdminInfoArg paramK2SecAdminInfoArg)
            throws IOException, AdminException, StreamException {

        if (paramK2SecAdminInfoArg == null) {
            AdminException localAdminException = new AdminException(this.admin, (short) -13);
            AdminLogger.logError(localAdminException);
            throw localAdminException;
        }

        XmitParamList localXmitParamList = new XmitParamList();

        localXmitParamList.addParameter(paramK2SecAdminInfoArg);

        sendReceive("[K2 V6.00]", (short) 43, localXmitParamList, null);
    }

    /**
     * The session K2SecInfo goes first and the name array second, both sent under code 44.
     */
    public void deleteAdminUsers(String[] paramArrayOfString)
            throws IOException, AdminException, StreamException {
        XmitParamList localXmitParamList = new XmitParamList();

        localXmitParamList.addParameter(new K2SecInfo(this.admin.k2user.getTicket(), getLocale(), getCharSet()));

        // An array holding a single null is sent as null instead, so deleteAdminUser(null), which
        // builds {null}, goes out exactly like a null array; longer arrays containing nulls pass
        // through unchanged.
        if ((paramArrayOfString != null) && (paramArrayOfString.length == 1) && (paramArrayOfString[0] == null)) {
            paramArrayOfString = null;
        }
        localXmitParamList.addParameter(paramArrayOfString);

        sendReceive("[K2 V6.00]", (short) 44, localXmitParamList, null);
    }

    /**
     * Builds the same two-part request as deleteAdminUsers, including the single-null-to-null
     * rule, but under code 45 and with a K2SecAdminUsers reply; getAllAdminUsers calls this with
     * null.
     */
    public K2SecAdminUsers getAdminUsers(String[] paramArrayOfString)
            throws IOException, AdminException, StreamException {
        XmitParamList localXmitParamList = new XmitParamList();

        localXmitParamList.addParameter(new K2SecInfo(this.admin.k2user.getTicket(), getLocale(), getCharSet()));

        if ((paramArrayOfString != null) && (paramArrayOfString.length == 1) && (paramArrayOfString[0] == null)) {
            paramArrayOfString = null;
        }
        localXmitParamList.addParameter(paramArrayOfString);

        K2SecAdminUsers localK2SecAdminUsers = new K2SecAdminUsers();

        sendReceive("[K2 V6.00]", (short) 45, localXmitParamList, localK2SecAdminUsers);

        return localK2SecAdminUsers;
    }

    /**
     * Sends only the session K2SecInfo under code 48 and returns the filled
     * K2SecAdminNodeListInfo.
     */
    public K2SecAdminNodeListInfo getNodeListInfo()
            throws IOException, AdminException, StreamException {
        XmitParamList localXmitParamList = new XmitParamList();

        localXmitParamList.addParameter(new K2SecInfo(this.admin.k2user.getTicket(), getLocale(), getCharSet()));

        K2SecAdminNodeListInfo localK2SecAdminNodeListInfo = new K2SecAdminNodeListInfo();

        sendReceive("[K2 V6.00]", (short) 48, localXmitParamList, localK2SecAdminNodeListInfo);

        return localK2SecAdminNodeListInfo;
    }

    public K2SecAdminNodeSetInfoArg getNodeSetInfoArgs() {
        K2SecInfo localK2SecInfo = new K2SecInfo(this.admin.k2user.getTicket(), getLocale(), getCharSet());

        return new K2SecAdminNodeSetInfoArg(localK2SecInfo);
    }

    /**
     * After the code 49 request, updateNodeInfo sends a second request. If the first one throws,
     * the follow-up is never sent.
     */
    public void setNodeInfo(K2SecAdminNodeSetInfoArg paramK2SecAdminNodeSetInfoArg)
            throws IOException, AdminException, StreamException {

        if (paramK2SecAdminNodeSetInfoArg == null) {
            AdminException localAdminException = new AdminException(this.admin, (short) -13);
            AdminLogger.logError(localAdminException);
            throw localAdminException;
        }

        XmitParamList localXmitParamList = new XmitParamList();

        localXmitParamList.addParameter(paramK2SecAdminNodeSetInfoArg);

        sendReceive("[K2 V6.00]", (short) 49, localXmitParamList, null);

        updateNodeInfo();
    }

    /**
     * The second constructor argument is left null here; callers set what they need on the
     * returned object before passing it to getNodeInfo or deleteNodeInfo.
     */
    public K2SecAdminNodeInfoArg getNodeInfoArgs() {
        K2SecInfo localK2SecInfo = new K2SecInfo(this.admin.k2user.getTicket(), getLocale(), getCharSet());

        return new K2SecAdminNodeInfoArg(localK2SecInfo, null);
    }

    public K2SecAdminNodeInfoArray getNodeInfo(K2SecAdminNodeInfoArg paramK2SecAdminNodeInfoArg)
            throws IOException, AdminException, StreamException {

        if (paramK2SecAdminNodeInfoArg == null) {
            AdminException localAdminException = new AdminException(this.admin, (short) -13);
            AdminLogger.logError(localAdminException);
            throw localAdminException;
        }

        XmitParamList localXmitParamList = new XmitParamList();

        localXmitParamList.addParameter(paramK2SecAdminNodeInfoArg);

        K2SecAdminNodeInfoArray localK2SecAdminNodeInfoArray = new K2SecAdminNodeInfoArray();

        sendReceive("[K2 V6.00]", (short) 51, localXmitParamList, localK2SecAdminNodeInfoArray);

        return localK2SecAdminNodeInfoArray;
    }

    /**
     * Uses code 50 and, like setNodeInfo, follows a successful request with the code 60 update.
     */
    public void deleteNodeInfo(K2SecAdminNodeInfoArg paramK2SecAdminNodeInfoArg)
            throws IOException, AdminException, StreamException {

        if (paramK2SecAdminNodeInfoArg == null) {
            AdminException localAdminException = new AdminException(this.admin, (short) -13);
            AdminLogger.logError(localAdminException);
            throw localAdminException;
        }

        XmitParamList localXmitParamList = new XmitParamList();

        localXmitParamList.addParameter(paramK2SecAdminNodeInfoArg);

        sendReceive("[K2 V6.00]", (short) 50, localXmitParamList, null);

        updateNodeInfo();
    }

    /**
     * Sends an empty parameter list under code 60 with no reply object; only setNodeInfo and
     * deleteNodeInfo call it, each right after its own request.
     */
    private void updateNodeInfo()
            throws IOException, AdminException, StreamException {
        sendReceive("[K2 V6.00]", (short) 60, new XmitParamList(), null);
    }

    public K2SecAdminAccessNewArg getAccessNewArgs() {
        K2SecInfo localK2SecInfo = new K2SecInfo(this.admin.k2user.getTicket(), getLocale(), getCharSet());

        return new K2SecAdminAccessNewArg(localK2SecInfo);
    }

    /**
     * Opens an access handle: the argument goes out under code 52 and the string read into the
     * XmitString is the handle that accessRecv, accessGetInfo and accessFree take.
     */
    public String accessNew(K2SecAdminAccessNewArg paramK2SecAdminAccessNewArg)
            throws IOException, AdminException, StreamException {

        if (paramK2SecAdminAccessNewArg == null) {
            AdminException localAdminException = new AdminException(this.admin, (short) -13);
            AdminLogger.logError(localAdminException);
            throw localAdminException;
        }

        XmitParamList localXmitParamList = new XmitParamList();

        localXmitParamList.addParameter(paramK2SecAdminAccessNewArg);

        XmitString localXmitString = new XmitString();

        sendReceive("[K2 V6.00]", (short) 52, localXmitParamList, localXmitString);

        return localXmitString.getString();
    }

    /**
     * Releases a handle from accessNew under code 53; getUserInformation calls this even when no
     * handle was obtained, passing null.
     */
    public void accessFree(String paramString)
            throws IOException, AdminException, StreamException {
        XmitParamList localXmitParamList = new XmitParamList();

        localXmitParamList.addParameter(paramString);

        sendReceive("[K2 V6.00]", (short) 53, localXmitParamList, null);
    }

    /**
     * Locale, character set and handle are added in that order under code 54; the list is
     * positional, so reordering these calls changes the request.
     */
    public K2SecAdminAccessInfo accessGetInfo(String paramString)
            throws IOException, AdminException, StreamException {
        XmitParamList localXmitParamList = new XmitParamList();

        localXmitParamList.addParameter(getLocale());
        localXmitParamList.addParameter(getCharSet());
        localXmitParamList.addParameter(paramString);

        K2SecAdminAccessInfo localK2SecAdminAccessInfo = new K2SecAdminAccessInfo();

        sendReceive("[K2 V6.00]", (short) 54, localXmitParamList, localK2SecAdminAccessInfo);

        return localK2SecAdminAccessInfo;
    }

    /**
     * The int goes first, ahead of the character set and handle, under code 55; getUserInformation
     * passes 1.
     */
    public K2SecAdminAccessRecv accessRecv(String paramString, int paramInt)
            throws IOException, AdminException, StreamException {
        XmitParamList localXmitParamList = new XmitParamList();

        localXmitParamList.addParameter(paramInt);
        localXmitParamList.addParameter(getCharSet());
        localXmitParamList.addParameter(paramString);

        K2SecAdminAccessRecv localK2SecAdminAccessRecv = new K2SecAdminAccessRecv();

        sendReceive("[K2 V6.00]", (short) 55, localXmitParamList, localK2SecAdminAccessRecv);

        return localK2SecAdminAccessRecv;
    }

    public K2SecAdminUserAddArg getAddUserArgs() {
        K2SecInfo localK2SecInfo = new K2SecInfo(this.admin.k2user.getTicket(), getLocale(), getCharSet());

        return new K2SecAdminUserAddArg(localK2SecInfo);
    }

    /**
     * Sends the filled K2SecAdminUserAddArg from getAddUserArgs under code 46, rejecting null with
     * code -13.
     */
    public void addUsers(K2SecAdminUserAddArg paramK2SecAdminUserAddArg)
            throws IOException, AdminException, StreamException {

        if (paramK2SecAdminUserAddArg == null) {
            AdminException localAdminException = new AdminException(this.admin, (short) -13);
            AdminLogger.logError(localAdminException);
            throw localAdminException;
        }

        XmitParamList localXmitParamList = new XmitParamList();

        localXmitParamList.addParameter(paramK2SecAdminUserAddArg);

        sendReceive("[K2 V6.00]", (short) 46, localXmitParamList, null);
    }

    public K2SecAdminUserDelArg getDelUserArgs() {
        K2SecInfo localK2SecInfo = new K2SecInfo(this.admin.k2user.getTicket(), getLocale(), getCharSet());

        return new K2SecAdminUserDelArg(localK2SecInfo);
    }

    /**
     * Same pattern as addUsers, for the argument from getDelUserArgs under code 47.
     */
    public void deleteUsers(K2SecAdminUserDelArg paramK2SecAdminUserDelArg)
            throws IOException, AdminException, StreamException {

        if (paramK2SecAdminUserDelArg == null) {
            AdminException localAdminException = new AdminException(this.admin, (short) -13);
            AdminLogger.logError(localAdminException);
            throw localAdminException;
        }

        XmitParamList localXmitParamList = new XmitParamList();

        localXmitParamList.addParameter(paramK2SecAdminUserDelArg);

        sendReceive("[K2 V6.00]", (short) 47, localXmitParamList, null);
    }

    /**
     * Sends only the session K2SecInfo under code 58; getPSMInfo below does the same under code
     * 59.
     */
    public K2SecAdminLNMInfo getLNMInfo()
            throws IOException, AdminException, StreamException {
        K2SecInfo localK2SecInfo = new K2SecInfo(this.admin.k2user.getTicket(), getLocale(), getCharSet());

        XmitParamList localXmitParamList = new XmitParamList();

        localXmitParamList.addParameter(localK2SecInfo);

        K2SecAdminLNMInfo localK2SecAdminLNMInfo = new K2SecAdminLNMInfo();

        sendReceive("[K2 V6.00]", (short) 58, localXmitParamList, localK2SecAdminLNMInfo);

        return localK2SecAdminLNMInfo;
    }

    public K2SecAdminPSMInfo getPSMInfo()
            throws IOException, AdminException, StreamException {
        K2SecInfo localK2SecInfo = new K2SecInfo(this.admin.k2user.getTicket(), getLocale(), getCharSet());

        XmitParamList localXmitParamList = new XmitParamList();

        localXmitParamList.addParameter(localK2SecInfo);

        K2SecAdminPSMInfo localK2SecAdminPSMInfo = new K2SecAdminPSMInfo();

        sendReceive("[K2 V6.00]", (short) 59, localXmitParamList, localK2SecAdminPSMInfo);

        return localK2SecAdminPSMInfo;
    }

    /**
     * Delegates to the inherited setTimeout, so it affects every later request made through this
     * object.
     */
    public void setConnectionTimeout(int paramInt) {
        setTimeout(paramInt);
    }

    public String toString() {
        return "Secure serverSpec=" + getServerSpec();
    }

    /**
     * Shortcut for the boolean overload with true, which selects login type 2.
     */
    public K2User ticketServerAdminLogin(String paramString1, String paramString2, String paramString3)
            throws IOException, StreamException, AdminException {
        return ticketServerLogin(paramString1, paramString2, paramString3, true);
    }

    /**
     * The boolean picks both the constructor value and authType: true gives 2 for each, false
     * gives 1 for each.
     */
    public K2User ticketServerLogin(String paramString1, String paramString2, String paramString3, boolean paramBoolean)
            throws IOException, StreamException, AdminException {
        K2UserLoginArg localK2UserLoginArg = null;

        if (paramBoolean) {
            localK2UserLoginArg = new K2UserLoginArg((short) 2);

            localK2UserLoginArg.authType = 2;
        } else {
            localK2UserLoginArg = new K2UserLoginArg((short) 1);

            localK2UserLoginArg.authType = 1;
        }

        localK2UserLoginArg.locale = getLocale();
        localK2UserLoginArg.charMap = getCharSet();

        // Credentials 1 and 2 are always added, even when their strings are null or empty;
        // credential 3 is added only for a non-empty third string.
        localK2UserLoginArg.addCredential(1, paramString1, null, 0);
        localK2UserLoginArg.addCredential(2, paramString2, null, 0);

        if ((paramString3 != null) && (paramString3.length() > 0)) {
            localK2UserLoginArg.addCredential(3, paramString3, null, 0);
        }

        return ticketServerLogin(localK2UserLoginArg);
    }

    /**
     * Sends the login argument under code 32 and wraps the ticket read into the XmitTicket in a
     * new K2User; no state from an earlier login is reused.
     */
    public K2User ticketServerLogin(K2UserLoginArg paramK2UserLoginArg)
            throws IOException, StreamException, AdminException {
        XmitParamList localXmitParamList = new XmitParamList();

        localXmitParamList.addParameter(paramK2UserLoginArg);

        XmitTicket localXmitTicket = new XmitTicket();

        sendReceive("[K2 V6.00]", (short) 32, localXmitParamList, localXmitTicket);

        return new K2User(localXmitTicket.getTicket());
    }

    /**
     * Sends the user's state and ticket under code 33 with no null check, so a null user fails
     * with NullPointerException before any request goes out.
     */
    public void ticketServerLogout(K2User paramK2User)
            throws IOException, StreamException, AdminException {
        XmitParamList localXmitParamList = new XmitParamList();

        localXmitParamList.addParameter(paramK2User.getState());
        localXmitParamList.addParameter(paramK2User.getTicket());

        sendReceive("[K2 V6.00]", (short) 33, localXmitParamList, null);
    }

    /**
     * Returns the first matching user's getUserId value, or an empty string when the lookup finds
     * nobody.
     */
    public String getUniqueUserId(String paramString)
            throws IOException, AdminException, StreamException {
        String str = "";

        K2SecUser localK2SecUser = getUserInformation(paramString);

        if (localK2SecUser != null) {
            str = localK2SecUser.getUserId();
        }
        return str;
    }

    /**
     * Returns the first match's getUserData value, not its getUserId; like getUniqueUserId it
     * yields an empty string when nothing matches.
     */
    public String getUserId(String paramString)
            throws IOException, AdminException, StreamException {
        String str = "";

        K2SecUser localK2SecUser = getUserInformation(paramString);

        if (localK2SecUser != null) {
            str = localK2SecUser.getUserData();
        }
        return str;
    }

    /**
     * A null or empty name returns without any remote call. Otherwise the name is looked up
     * through accessNew, accessRecv and accessFree, then added with that id and the value 1 via
     * setAdminUsers. An unknown name therefore goes out with an empty id.
     */
    public void addAdminUser(String paramString)
            throws IOException, AdminException, StreamException {
        if ((paramString == null) || (paramString.length() <= 0)) {
            return;
        }
        String str = getUniqueUserId(paramString);

        K2SecAdminInfoArg localK2SecAdminInfoArg = getAdminInfoArgs();

        localK2SecAdminInfoArg.addUser(str, paramString, 1);

        setAdminUsers(localK2SecAdminInfoArg);
    }

    /**
     * Wraps the single name in an array; a null name is sent as a null array through the rule in
     * deleteAdminUsers.
     */
    public void deleteAdminUser(String paramString)
            throws IOException, AdminException, StreamException {
        deleteAdminUsers(new String[]{paramString});
    }

    /**
     * Asks for the admin users with a null filter and copies each entry's adminId in server order;
     * with a count of 3 the result has length 3 at indexes 0 to 2. A null reply or a count of zero
     * or less gives a new empty array.
     */
    public String[] getAllAdminUsers()
            throws IOException, AdminException, StreamException {
        String[] arrayOfString = new String[0];

        K2SecAdminUsers localK2SecAdminUsers = getAdminUsers(null);

        if ((localK2SecAdminUsers == null) || (localK2SecAdminUsers.getCount() <= 0)) {
            return arrayOfString;
        }
        arrayOfString = new String[localK2SecAdminUsers.getCount()];

        for (int i = 0; i < arrayOfString.length; i++) {
            arrayOfString[i] = localK2SecAdminUsers.at(i).adminId;
        }

        return arrayOfString;
    }

    /**
     * Looks up one user in three requests: opens an access handle of type 1 for the name, receives
     * results with accessRecv(handle, 1), and takes only the first user. It returns null when none
     * match. The handle is freed in every case.
     */
    private K2SecUser getUserInformation(String paramString)
            throws IOException, AdminException, StreamException {
        K2SecUser localK2SecUser = null;

        String str = null;
        try {
            K2SecAdminAccessNewArg localK2SecAdminAccessNewArg = getAccessNewArgs();

            // The factory's session K2SecInfo is kept; only the user name and access type are set
            // before the handle is opened.
            localK2SecAdminAccessNewArg.user = paramString;
            localK2SecAdminAccessNewArg.accessType = 1;

            str = accessNew(localK2SecAdminAccessNewArg);

            K2SecAdminAccessRecv localK2SecAdminAccessRecv = accessRecv(str, 1);

            K2SecUsers localK2SecUsers = localK2SecAdminAccessRecv.getUsers();

            // Later matches are ignored; with two users returned, only at(0) is used.
            if (localK2SecUsers.getCount() > 0) {
                localK2SecUser = localK2SecUsers.at(0);
            }
        } finally {
            // Release the access handle; failures here are ignored.
            try {
                // If getAccessNewArgs or accessNew threw, str is still null and a free request is
                // sent for null; any exception from it is discarded, so the original exception or
                // return value is what the caller sees.
                accessFree(str);
            } catch (Exception localException) {
            }
        }
        return localK2SecUser;
    }
}
