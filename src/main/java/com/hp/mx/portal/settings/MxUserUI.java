package com.hp.mx.portal.settings;

import com.hp.mx.core.client.MxUserClient;
import com.hp.mx.core.daemon.MxInvalidTransactionException;
import com.hp.mx.core.objectmodel.MxGUID;
import com.hp.mx.core.objectmodel.MxInvalidOperationException;
import com.hp.mx.core.objectmodel.MxObjectID;
import com.hp.mx.core.objectmodel.MxObjectPersistenceException;
import com.hp.mx.core.objectmodel.MxUndefinedObjectException;
import com.hp.mx.core.subjects.MxSubject;
import com.hp.mx.core.subjects.MxSubjectPrivilege;
import com.hp.mx.core.subjects.usermanager.MxDuplicateUserException;
import com.hp.mx.core.subjects.usermanager.MxIPRangeList;
import com.hp.mx.core.subjects.usermanager.MxInvalidIPRangeException;
import com.hp.mx.core.subjects.usermanager.MxInvalidUserException;
import com.hp.mx.core.subjects.usermanager.MxInvalidUserGroupOperationException;
import com.hp.mx.core.subjects.usermanager.MxInvalidUserOperationException;
import com.hp.mx.core.subjects.usermanager.MxPagerInfo;
import com.hp.mx.core.subjects.usermanager.MxUndefinedUserException;
import com.hp.mx.core.subjects.usermanager.MxUser;
import com.hp.mx.core.subjects.usermanager.MxUserGroup;
import com.hp.mx.dtf.sshClient.MxInvalidJobIDException;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.html.core.MxHtmlUtil;
import com.hp.mx.html.table.MxTableSelectionModel;
import com.hp.mx.portal.res.MxResourceBean;
import com.hp.mx.portal.ui.MxDateAndTime;
import com.hp.mx.portal.ui.MxLoginBean;
import com.hp.mx.utilities.DebugSubsystem;
import com.hp.mx.utilities.MxCMS;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

public class MxUserUI
{
    /**
     * The DebugSubsystem is static and shared by every instance.
     */
    public static DebugSubsystem myDebug = new DebugSubsystem(MxUserUI.class);

    // Constant used by list() routines.
    public static final int LIST_MODE_OPTIONS = 1;
    public static final int LIST_MODE_CHECKBOX = 2;

    // Constant used by list() routines to get users in list according to user type.
    public static final int LIST_USER_NORMAL = 1;
    public static final int LIST_USER_GROUPBASED = 2;
    public static final int LIST_USER_HIDDEN = 4;
    public static final int LIST_USER_GROUP = 8;
    /**
     * ALL = 1|2|4 = 7 and VISIBLE = 1|2 = 3. LIST_USER_GROUP (8) is in neither, and when set it
     * makes List show user groups only.
     */
    public static final int LIST_USER_ALL = LIST_USER_NORMAL | LIST_USER_GROUPBASED | LIST_USER_HIDDEN;
    public static final int LIST_USER_VISIBLE = LIST_USER_NORMAL | LIST_USER_GROUPBASED;

    protected MxObjectID m_adminTemplate = null;
    protected MxObjectID m_operatorTemplate = null;
    protected MxObjectID m_userTemplate = null;
    protected boolean m_showDomain = false;
    protected boolean m_showPagerInfo = false;
    /**
     * These strings are written as option values and compared by equals against the stored values.
     * A stored value is preselected only when it matches one exactly.
     */
    protected String[] m_pagerBaudRates =
    {
        "300",
        "1200",
        "2400",
        "9600",
        "19200",
        "38400",
        "57600"
    };
    protected String[] m_pagerMsgLengths =
    {
        "80",
        "100",
        "180",
        "240"
    };
    protected String[] m_pagerDataBits =
    {
        "7",
        "8"
    };
    protected String[] m_pagerParities =
    {
        "E",
        "O",
        "N"
    };
    protected String[] m_pagerStopBits =
    {
        "1",
        "2"
    };
    protected String m_name = null;
    protected String m_domain = null;
    protected String m_id = null;
    protected String m_fullname = null;
    protected String m_phone = null;
    protected String m_email = null;
    protected String m_privilege = null;
    protected String m_copy_auth_src = null;
    protected String m_selectedUser = null;
    protected String m_lastModified = null;
    protected String m_memberGroups = null;
    protected String m_ipLoginInclusionRange = null;
    protected String m_ipLoginExclusionRange = null;
    protected String m_pagerPhoneNumber = null;
    protected String m_pagerPinNumber;
    protected String m_pagerMsgLength;
    protected String m_pagerBaudRate;
    protected String m_pagerDataFormat;
    protected String m_errorMessage = null;

    /**
     * On Windows the domain and pager fields are always shown. Elsewhere both stay hidden unless
     * the mxglobal bundle sets the matching key to "true" in any letter case. A missing bundle or
     * key, or any other value, leaves them hidden.
     */
    public MxUserUI()
    {
        // Check if Windows.
        if(MxCMS.isWindows())
        {
            m_showDomain = true;
            m_showPagerInfo = true;
        }
        else
        {
            // Check if show pager information and domain name is overridden.
            ResourceBundle globalRB = null;
            try
            {
                // Any failure to load the bundle is ignored, and both flags then stay false.
                globalRB = ResourceBundle.getBundle("mxglobal");
            }
            catch(Throwable t)
            {
                // do nothing.
            }

            // Check if domain name is overridden
            if(globalRB != null)
            {
                String value;
                try
                {
                    value=globalRB.getString("auth.user.ui.input.domainname");
                    if(value != null)
                    {
                        if(value.compareToIgnoreCase("true") == 0)
                        {
                            m_showDomain = true;
                        }
                    }
                }
                catch(Throwable t)
                {
                    // getString throws MissingResourceException for a missing key, which lands
                    // here.
                    m_showDomain = false;
                }
                
                // Check if pager information is overridden.
                try
                {
                    value=globalRB.getString("auth.user.ui.input.pagerinfo");
                    if(value != null)
                    {
                        if(value.compareToIgnoreCase("true") == 0)
                        {
                            m_showPagerInfo = true;
                        }
                    }
                }
                catch(Throwable t)
                {
                    m_showPagerInfo = false;
                }
            }
        }
    }

    public boolean showDomainName()
    {
        return(m_showDomain);
    }

    public boolean showPagerInfo()
    {
        return(m_showPagerInfo);
    }

    /**
     * Converts newlines contained in certain mappings for displaying them in 
     * HTML pages since they don't work naturally. Each escaped newline, the two characters
     * backslash and n that escapeNewlines writes, becomes a <br> tag. A backslash that a second
     * one escapes, as in the names of DoConfirmDeleteUsers, starts none: DOM\\nick stays.
     * 
     * @param text The original text
     * @return the new text with newlines replaced.
     */
    public String newlinesToHTML(String text)
    {
        if (null != text)
        {
            if (text.indexOf("\\n") >= 0)
            {
                return text.replaceAll("(?<!\\\\)((?:\\\\\\\\)*)\\\\n", "$1<br>");
            }
        }

        return text;
    }

    /**
     * Escapes newlines for storing them in certain mappings for displaying them in 
     * HTML pages since they don't work naturally.
     * 
     * @param text The original text
     * @return the new text with newlines replaced.
     */
    public String escapeNewlines(String text)
    {
        String nl = String.valueOf('\n');
        if (null != text)
        {
            if (text.indexOf(nl) >= 0)
            {
                String cr = String.valueOf('\r');
                // Each line feed becomes the two characters backslash and n. The six backslashes
                // in the literal are three in the string, and replaceAll reads them as an escaped
                // backslash followed by an escaped n. Carriage returns are removed only when the
                // text holds at least one line feed. So "a\r\nb" becomes a, backslash, n, b, while
                // "a\rb" comes back unchanged. Null is returned as null.
                return text.replaceAll(nl, "\\\\\\n").replaceAll(cr, "");
            }
        }

        return text;
    }

    /**
     * Gets the error message.
     * Default behavior to convert newlines for HTML
     * @return the error message.
     */
    public String getErrorMessage()
    {
        return(getErrorMessage(true));
    }

    /**
     * Gets the error message.
     * Optionally converts newlines for HTML
     * @return the error message.
     */
    public String getErrorMessage(boolean toHTML)
    {
        if (null != m_errorMessage)
        {
            if (toHTML)
            {
                // Entities are encoded before newlines are converted, so any inserted <br> tags
                // reach the page as markup. Swapping the two calls would escape them into visible
                // text.
                return newlinesToHTML(MxHtmlUtil.encodeHtmlEntities(m_errorMessage));
            }
            else
            {
                return m_errorMessage;
            }
        }
        else
        {
            return m_errorMessage;
        }
    }

    /**
     * Sets the reset property.
     */
    public void setReset(String reset)
    {
        // The value is ignored. Any call clears the form fields and restores the pager defaults.
        resetBean();
    }

    /**
     * Gets the name property.
     * @return the name property.
     */
    public String getName()
    {
        return(m_name);
    }

    /**
     * Sets the name property.
     */
    public void setName(String name)
    {
        m_name = name;
    }

    /**
     * Gets the domain property.
     * @return the domain property.
     */
    public String getDomain()
    {
        return(m_domain);
    }

    /**
     * Sets the domain property.
     */
    public void setDomain(String domain)
    {
        m_domain = domain;
    }

    /**
     * Gets the ID property.
     * @return the ID property.
     */
    public String getID()
    {
        return(m_id);
    }

    /**
     * Sets the ID property.
     */
    public void setID(String id)
    {
        m_id = id;
    }

    /**
     * Gets the full name property.
     * @return the full name property.
     */
    public String getFullname()
    {
        return(m_fullname);
    }

    /**
     * Sets the full name property.
     */
    public void setFullname(String fullname)
    {
        m_fullname = fullname;
    }

    /**
     * Gets the telephone number property.
     * @return the telephone number property.
     */
    public String getPhone()
    {
        return(m_phone);
    }

    /**
     * Sets the telephone number property.
     */
    public void setPhone(String phone)
    {
        m_phone = phone;
    }

    /**
     * Gets the email address property.
     * @return the email address property.
     */
    public String getEmail()
    {
        return(m_email);
    }

    /**
     * Sets the email address property.
     */
    public void setEmail(String email)
    {
        m_email = email;
    }

    /**
     * Gets the privilege property.
     * @return the privilege property.
     */
    public String getPrivilege()
    {
        return(m_privilege);
    }

    /**
     * Sets the privilege property.
     */
    public void setPrivilege(String privilege)
    {
        m_privilege = privilege;
    }

    /**
     * Gets the copy_auth_src property.
     * @return the copy_auth_src property.
     */
    public String getCopy_auth_src()
    {
        return(m_copy_auth_src);
    }

    /**
     * Sets the copy_auth_src property.
     */
    public void setCopy_auth_src(String auth_src)
    {
        m_copy_auth_src = auth_src;
    }

    /**
     * Gets the selected user property.
     * @return the selected user property.
     */
    public String getSelectedUser()
    {
        return(m_selectedUser);
    }

    /**
     * Sets the selected userproperty.
     */
    public void setSelectedUser(String selectedUser)
    {
        m_selectedUser = selectedUser;
    }

    /**
     * Gets the last modified time property.
     * @return the last modified time property.
     */
    public String getLastModified()
    {
        return(m_lastModified);
    }

    /**
     * Sets the last modified time property.
     */
    public void setLastModified(String lastModified)
    {
        m_lastModified = lastModified;
    }

     /**
     * Gets the member group IDs property.
     * @return the member group IDs property.
     */
    public String getMemberGroups()
    {
        return(m_memberGroups);
    }

    /**
     * Sets the member groups property.
     */
    public void setMemberGroups(String memberGroups)
    {
        m_memberGroups = memberGroups;
    }

    /**
     * Gets the IP login inclusion Range property.
     * @return the IP login inclusion range property.
     */
    public String getIpLoginInclusionRange()
    {
        return(m_ipLoginInclusionRange);
    }

    /**
     * Sets the IP login inclusion range property.
     */
    public void setIpLoginInclusionRange(String ipLoginInclusionRange)
    {
        m_ipLoginInclusionRange = ipLoginInclusionRange;
    }

    /**
     * Gets the IP login exclusion range property.
     * @return the IP login exclusion range property.
     */
    public String getIpLoginExclusionRange()
    {
        return(m_ipLoginExclusionRange);
    }

    /**
     * Sets the IP login exclusion range property.
     */
    public void setIpLoginExclusionRange(String ipLoginExclusionRange)
    {
        m_ipLoginExclusionRange = ipLoginExclusionRange;
    }

    /**
     * Gets the pager phone number property.
     * @return the pager phone number property.
     */
    public String getPagerPhoneNumber()
    {
        return(m_pagerPhoneNumber);
    }

    /**
     * Sets the pager phone number property.
     */
    public void setPagerPhoneNumber(String pagerPhoneNumber)
    {
        m_pagerPhoneNumber = pagerPhoneNumber;
    }

    /**
     * Gets the pager pin number property.
     * @return the pager pin number property.
     */
    public String getPagerPinNumber()
    {
        return(m_pagerPinNumber);
    }

    /**
     * Sets the pager pin number property.
     */
    public void setPagerPinNumber(String pagerPinNumber)
    {
        m_pagerPinNumber = pagerPinNumber;
    }

    /**
     * Gets the pager message length property.
     * @return the pager message length property.
     */
    public String getPagerMsgLength()
    {
        return(m_pagerMsgLength);
    }

    /**
     * Sets the pager message length property.
     */
    public void setPagerMsgLength(String pagerMsgLength)
    {
        m_pagerMsgLength = pagerMsgLength;
    }

    /**
     * Gets the pager baud rate property.
     * @return the pager baud rate property.
     */
    public String getPagerBaudRate()
    {
        return(m_pagerBaudRate);
    }

    /**
     * Sets the pager baud rate property.
     */
    public void setPagerBaudRate(String pagerBaudRate)
    {
        m_pagerBaudRate = pagerBaudRate;
    }

    /**
     * Gets the pager data format property.
     * @return the pager data format property.
     */
    public String getPagerDataFormat()
    {
        return(m_pagerDataFormat);
    }

    /**
     * Sets the pager data format property.
     */
    public void setPagerDataFormat(String pagerDataFormat)
    {
        m_pagerDataFormat = pagerDataFormat;
    }

    /**
     * Gets the Add Error Message.
     * @param errorCodeStr Error Code.
     * @param rbsettings Resource Bundle Settings.
     * @return the Add Error Message.
     */
    public String getAddErrorMessageByCode(String errorCodeStr, MxResourceBean rbsettings)
    {
        // A null or unparsable code becomes 0, which has no message, so null is returned.
        int errorCode = 0;

        // Try to convert to int
        if (errorCodeStr != null)
        {
            try
            {
                errorCode = Integer.parseInt(errorCodeStr);
            }
            catch (Throwable t)
            {
                // Do nothing
            }
        }
        return(getAddErrorMessageByCode(errorCode, rbsettings));
    }

    /**
     * Gets the Add Error Message.
     * @param errorCode Error Code.
     * @param rbsettings Resource Bundle Settings.
     * @return the Add Error Message.
     */
    public String getAddErrorMessageByCode(int errorCode, MxResourceBean rbsettings)
    {
        // Codes match the values DoAddUser returns. 0 and unknown codes give null.
        String errorMessage = null;

        // User add failed.
        if(errorCode == 1)
        {
            errorMessage = rbsettings.getString("user.adderr");
        }
        else if(errorCode == 2)
        {
            // User or user group already exists.
            errorMessage = rbsettings.getString("user.addduperr");
        }
        else if(errorCode == 3)
        {
            // Invalid user or user group ID.
            errorMessage = rbsettings.getString("user.addnameerr");

        }
        else if(errorCode == 4)
        {
            // General invalid ID error message.
            errorMessage = rbsettings.getString("user.invaliderr");
        }
        else if(errorCode == 5)
        {
            // Invalid IP range for IP login inclusion.
            errorMessage = rbsettings.getString("user.invalidIncludeIPerr");
        }
        else if(errorCode == 6)
        {
            // Invalid IP range for IP login exclusion.
            errorMessage = rbsettings.getString("user.invalidExcludeIPerr");
        }
        return(errorMessage);
    }

    /**
     * Gets the Edit Error Message.
     * @param errorCodeStr Error Code.
     * @param rbsettings Resource Bundle Settings.
     * @return the Edit Error Message.
     */
    public String getEditErrorMessageByCode(String errorCodeStr, MxResourceBean rbsettings)
    {
        int errorCode = 0;

        // Try to convert to int
        if (errorCodeStr != null)
        {
            try
            {
                errorCode = Integer.parseInt(errorCodeStr);
            }
            catch (Throwable t)
            {
                // Do nothing
            }
        }
        return(getEditErrorMessageByCode(errorCode, rbsettings));
    }

    /**
     * Gets the Edit Error Message.
     * @param errorCode Error Code.
     * @param rbsettings Resource Bundle Settings.
     * @return the Edit Error Message.
     */
    public String getEditErrorMessageByCode(int errorCode, MxResourceBean rbsettings)
    {
        // Codes match the values DoEditUser returns. 0 and unknown codes give null.
        String errorMessage = null;

        // User edit failed.
        if(errorCode == 1)
        {
            errorMessage = rbsettings.getString("user.editerr");
        }
        else if(errorCode == 2)
        {
            // duplicate user has been created.
            errorMessage = rbsettings.getString("user.editduperr");
        }
        else if(errorCode == 3)
        {
            // invalid user ID during edit (not likely).
            errorMessage = rbsettings.getString("user.editnameerr");
        }
        else if(errorCode == 4)
        {
            // invalid (not found) user ID during edit.
            errorMessage = rbsettings.getString("user.invaliderr");
        }
        else if(errorCode == 5)
        {
            // Invalid IP range for IP login inclusion.
            errorMessage = rbsettings.getString("user.invalidIncludeIPerr");
        }
        else if(errorCode == 6)
        {
            // Invalid IP range for IP login exclusion.
            errorMessage = rbsettings.getString("user.invalidExcludeIPerr");
        }
        return(errorMessage);
    }

    /**
     * Gets the Delete Error Message.
     * @param errorCode Error Code.
     * @param rbsettings Resource Bundle Settings.
     * @return the Delete Error Message.
     */
    public String getDeleteErrorMessageByCode(int errorCode, MxResourceBean rbsettings)
    {
        // Codes 1 to 3 map to message keys. Any other code, including 0, gives null.
        String errorMessage = null;

        // User delte failed.
        if(errorCode == 1)
        {
            errorMessage = rbsettings.getString("user.deleteerr");
        }
        else if(errorCode == 2)
        {
            // last user cannot be deleted.
            errorMessage = rbsettings.getString("user.deletelasterr");
        }
        else if(errorCode == 3)
        {
            //User is an invalid user ID.
            errorMessage = rbsettings.getString("user.invaliderr");
        }
        return(errorMessage);
    }

    /**
     * Resets the data of the bean.
     */
    public void resetBean()
    {
       m_name = null;
       m_id = null;
       m_fullname = null;
       m_phone = null;
       m_email = null;
       m_privilege = null;
       m_copy_auth_src = null;
       m_selectedUser = null;
       m_lastModified = null;
       m_ipLoginInclusionRange = null;
       m_ipLoginExclusionRange = null;
       m_pagerPhoneNumber = null;
       m_pagerPinNumber = null;
       // These defaults appear in m_pagerMsgLengths, m_pagerBaudRates and the data format
       // combinations, so a reset form preselects them.
       m_pagerMsgLength = "240";
       m_pagerBaudRate = "9600";
       m_pagerDataFormat = "7E1";
       m_errorMessage = null;
    }

    /**
     * Get Administrator Template Id
     * @param loginBean The <code>MxLoginBean</code> with login information.
     * @return Administrator role ID.
     */
    public String getAdministratorTemplateID(MxLoginBean loginBean)
    {
        // The ID is fetched once and cached for the bean's life. After a failure the field stays
        // null, m_errorMessage is set and "" is returned, and the next call tries again. Success
        // does not clear m_errorMessage.
        if (null == m_adminTemplate)
        {
            try
            {
                MxUserClient userCtrlr = loginBean.getUserClient();

                m_adminTemplate = userCtrlr.getAdministratorTemplateID();
            }
            catch(MxException e)
            {
                e.setLocale(loginBean.getLocale());
                m_errorMessage = e.getLocalizedMessage();
            }
            catch(Throwable t)
            {
                m_errorMessage = t.getLocalizedMessage();
            }
        }

        if (null == m_adminTemplate)
        {
            return "";
        }
        else
        {
            return(m_adminTemplate.getGUID().toString());
        }
    }

    /**
     * Get Operator Template ID
     * @param loginBean The <code>MxLoginBean</code> with login information.
     * @return Operator role ID.
     */
    public String getOperatorTemplateID(MxLoginBean loginBean)
    {
        if(null == m_operatorTemplate)
        {
            try
            {
                MxUserClient userCtrlr = loginBean.getUserClient();

                m_operatorTemplate = userCtrlr.getOperatorTemplateID();
            }
            catch(MxException e)
            {
                e.setLocale(loginBean.getLocale());
                m_errorMessage = e.getLocalizedMessage();
            }
            catch(Throwable t)
            {
                m_errorMessage = t.getLocalizedMessage();
            }
        }

        if (null == m_operatorTemplate)
        {
            return "";
        }
        else
        {
            return(m_operatorTemplate.getGUID().toString());
        }
    }

    /**
     * Get User Template Id
     * @param loginBean The <code>MxLoginBean</code> with login information.
     * @return  User role ID.
     */
    public String getUserTemplateID(MxLoginBean loginBean)
    {
        if (null == m_userTemplate)
        {
            try
            {
                MxUserClient userCtrlr = loginBean.getUserClient();

                m_userTemplate = userCtrlr.getUserTemplateID();
            }
            catch(MxException e)
            {
                e.setLocale(loginBean.getLocale());
                m_errorMessage = e.getLocalizedMessage();
            }
            catch(Throwable t)
            {
                m_errorMessage = t.getLocalizedMessage();
            }
        }

        if (null == m_userTemplate)
        {
            return "";
        }
        else
        {
            return(m_userTemplate.getGUID().toString());
        }
    }

    /**
     * Gets the user name.
     * If user does not exist, then return blank string.  HTML error
     * message will be set.
     * @param loginBean The <code>MxLoginBean</code> with login information.
     * @param userID The user GUID.
     * @return the user name or empty string.
     */
    public String nameForID(MxLoginBean loginBean, String userID)
    {
        return(nameForID(loginBean, userID ,false));
    }

    /**
     * Gets the user name.
     * If user does not exist, then return blank string.  HTML error
     * message will be set.
     * @param loginBean The <code>MxLoginBean</code> with login information.
     * @param userID The user GUID.
     * @return the user name or empty string.
     */
    public String nameForID(MxLoginBean loginBean, String userID, boolean isUserGroup)
    {
        // Clears any earlier error. On failure the method returns "" with m_errorMessage set.
        m_errorMessage = null;
        String username = "";

        // Load user info.
        try
        {
            MxUserClient userCtrlr = loginBean.getUserClient();
            MxSubject subject = null;

            if(isUserGroup)
            {
                subject = userCtrlr.getUserGroup(new MxObjectID(new MxGUID(userID)));
            }
            else
            {
                subject = userCtrlr.getUser(new MxObjectID(new MxGUID(userID)));
            }
            username = subject.getNameString().toString();

            // Check for Windows platform
            if(MxCMS.isWindows())
            {
                MxObjectID userid = subject.getObjectID();
                getAdministratorTemplateID(loginBean);
                getOperatorTemplateID(loginBean);
                getUserTemplateID(loginBean);
                if((m_adminTemplate.equals(userid)) || (m_operatorTemplate.equals(userid)) ||
                        (m_userTemplate.equals(userid)))
                {
                    username = "[" + subject.getLocalUserNameOnly() + "]";
                }
            }
        }
        catch(MxException e)
        {
            e.setLocale(loginBean.getLocale());
            m_errorMessage = e.getLocalizedMessage();
        }
        catch(Throwable t)
        {
            m_errorMessage = t.getLocalizedMessage();
        }
        return(username);
    }

    /**
     * Load user info.
     * @param loginBean The <code>MxLoginBean</code> with login information.
     * @param userIDStr The user GUID in String format.
     */
    public int LoadUser(MxLoginBean loginBean, String userIDStr, boolean isUserGroup)
    {
        return(LoadUser(loginBean, new MxObjectID(new MxGUID(userIDStr)), isUserGroup));
    }

    /**
     * Load user info.
     * @param loginBean
     */
    public int LoadUser(MxLoginBean loginBean, MxObjectID userID, boolean isUserGroup)
    {
        // A successful load restores the message that was set before the call, so loading does not
        // erase an earlier error. A failure replaces it and returns 1.
        String saved_Error = m_errorMessage; // Save current error so that we can restore.
        final int ERR = 1;

        // Load user info.
        try
        {
            MxUserClient userCtrlr = loginBean.getUserClient();
            MxSubject userToLoad = null;
            MxUser mxUserToLoad = null;

            if (isUserGroup)
            {
                userToLoad = userCtrlr.getUserGroup(userID);
            }
            else
            {
                userToLoad = userCtrlr.getUser(userID);
            }
            if (showDomainName())
            {
                m_name = userToLoad.getLocalUserNameOnly();
                m_domain = userToLoad.getDomainName();
            }
            else
            {
                m_name = userToLoad.getNameString();
                m_domain = null;
            }
            m_id = userToLoad.getGUID().toString();
            m_fullname = userToLoad.getFullName();

            // The checks run from full down to debug and the first match wins. A subject matching
            // none of them is shown as "none".
            if (userToLoad.hasFullRights())
            {
                m_privilege = "full";
            }
            else if (userToLoad.hasLimitedRights())
            {
                m_privilege = "limited";
            }
            else if (userToLoad.hasNoRights())
            {
                m_privilege = "none";
            }
            else if (userToLoad.hasDebugRights())
            {
                m_privilege = "debug";
            }
            else
            {
                m_privilege = "none";
            }

            m_copy_auth_src = "";

            MxDateAndTime lastModified = new MxDateAndTime(loginBean.getLocale(), loginBean.getTimeZone(), userToLoad.getModifiedTime());

            m_lastModified = lastModified.getDateAndTimeFormatString(DateFormat.FULL);
            m_ipLoginInclusionRange = userToLoad.getIPLoginInclusionRanges();
            m_ipLoginExclusionRange = userToLoad.getIPLoginExclusionRanges();
            // Fields that only some subjects carry are cleared first, so values from a previously
            // loaded subject never remain. Pager fields stay null when pager info is hidden or the
            // user has none. This replaces the resetBean defaults, and the pager lists then
            // preselect nothing.
            m_pagerPhoneNumber = null;
            m_pagerPinNumber = null;
            m_pagerMsgLength = null;
            m_pagerBaudRate = null;
            m_pagerDataFormat = null;
            m_phone = null;
            m_email = null;
            m_memberGroups = null;
            // Check if user type.
            if (!isUserGroup)
            {
                mxUserToLoad = (MxUser)userToLoad;
                m_phone = mxUserToLoad.getTelephoneNumber();
                m_email = mxUserToLoad.getEmailAddress();
                if(showPagerInfo())
                {
                    MxPagerInfo pi = mxUserToLoad.getPagerInfo();
                    if (pi != null)
                    {
                         m_pagerPhoneNumber = pi.getPhoneNumber();
                         m_pagerPinNumber = pi.getPinNumber();
                         m_pagerMsgLength = pi.getMsgLength();
                         m_pagerBaudRate = pi.getBaudRate();
                         m_pagerDataFormat = pi.getDataFormat();
                    }
                }

                // Populate the list of user groups if we have one to display
                // Not applicable if user is a user group.
                if(mxUserToLoad.isGroupBased())
                {
                    m_memberGroups = userCtrlr.translateMemberGroupsForDisplay(mxUserToLoad.getGroups());
                }
            }
        }
        catch(MxException e)
        {
            e.setLocale(loginBean.getLocale());
            m_errorMessage = e.getLocalizedMessage();
            return(ERR);
        }
        catch(Throwable t)
        {
            m_errorMessage = t.getLocalizedMessage();
            return(ERR);
        }
        m_errorMessage = saved_Error;
        return(0);
    }

    /**
     * Load user info.
     * @param loginBean
     */
    public int LoadUser(MxLoginBean loginBean, MxObjectID userID, FirstTimeWizardUIBean ftwUIbean)
    {
        String saved_Error = m_errorMessage; // Save current error so that we can restore.
        final int ERR = 1;

        // Load user info.
        try
        {
            // Reads from the wizard bean instead of the user client, so only users are handled.
            MxUser userToLoad = ftwUIbean.getUser(userID);
            if(showDomainName())
            {
                m_name = userToLoad.getLocalUserNameOnly();
                m_domain = userToLoad.getDomainName();
            }
            else
            {
                m_name = userToLoad.getNameString();
                m_domain = null;
            }
            m_id = userToLoad.getGUID().toString();
            m_fullname = userToLoad.getFullName();

            m_phone = userToLoad.getTelephoneNumber();
            m_email = userToLoad.getEmailAddress();

            if (userToLoad.hasFullRights())
            {
                m_privilege = "full";
            }
            else if (userToLoad.hasLimitedRights())
            {
                m_privilege = "limited";
            }
            else if (userToLoad.hasNoRights())
            {
                m_privilege = "none";
            }
            else if (userToLoad.hasDebugRights())
            {
                m_privilege = "debug";
            }
            else
            {
                m_privilege = "none";
            }

            m_copy_auth_src = "";

            MxDateAndTime lastModified = new MxDateAndTime(loginBean.getLocale(), loginBean.getTimeZone(), userToLoad.getModifiedTime());

            m_lastModified = lastModified.getDateAndTimeFormatString(DateFormat.FULL);
            m_ipLoginInclusionRange = userToLoad.getIPLoginInclusionRanges();
            m_ipLoginExclusionRange = userToLoad.getIPLoginExclusionRanges();
            m_pagerPhoneNumber = null;
            m_pagerPinNumber = null;
            m_pagerMsgLength = null;
            m_pagerBaudRate = null;
            m_pagerDataFormat = null;
            if(showPagerInfo())
            {
                MxPagerInfo pi = userToLoad.getPagerInfo();
                if (pi != null)
                {
                    m_pagerPhoneNumber = pi.getPhoneNumber();
                    m_pagerPinNumber = pi.getPinNumber();
                    m_pagerMsgLength = pi.getMsgLength();
                    m_pagerBaudRate = pi.getBaudRate();
                    m_pagerDataFormat = pi.getDataFormat();
                }
            }
        }
        catch(MxException e)
        {
            e.setLocale(loginBean.getLocale());
            m_errorMessage = e.getLocalizedMessage();
            return(ERR);
        }
        catch(Throwable t)
        {
            m_errorMessage = t.getLocalizedMessage();
            return(ERR);
        }
        m_errorMessage = saved_Error;
        return(0);
    }

    /**
     * List users and user groups.
     * @param loginBean The <code>MxLoginBean</code> with login information.
     * @param out Print writer for output.
     * @param selection The select option.
     * @param includeNone Indicates whether to include a none option.
     * @param rbsettings User Interface Labels for translated Strings.
     * @param includeTemplates Indicates whether to include template users.
     * @param listMode Indicates mode of list.
     * @return 0 for successful operation, >1 if error occurred.
     */
    public int ListUsers(MxLoginBean loginBean, JspWriter out, String selection, String includeNone, ResourceBundle rbsettings, String includeTemplates, int listMode)
    {
        return List(loginBean, out, selection, includeNone, rbsettings, includeTemplates, listMode, LIST_USER_NORMAL);
    }

    /**
     * List visible users and user groups.
     * @param loginBean The <code>MxLoginBean</code> with login information.
     * @param out Print writer for output.
     * @param selection The select option.
     * @param includeNone Indicates whether to include a none option.
     * @param rbsettings User Interface Labels for translated Strings.
     * @param includeTemplates Indicates whether to include template users.
     * @param listMode Indicates mode of list.
     * @return 0 for successful operation, >1 if error occurred.
     */
    public int ListVisibleUsers(MxLoginBean loginBean, JspWriter out, String selection, String includeNone, ResourceBundle rbsettings, String includeTemplates, int listMode)
    {
        return List(loginBean, out, selection, includeNone, rbsettings, includeTemplates, listMode, LIST_USER_VISIBLE);
    }

    /**
     * List user groups.
     * @param loginBean The <code>MxLoginBean</code> with login information.
     * @param out Print writer for output.
     * @param selection The select option.
     * @param includeNone Indicates whether to include a none option.
     * @param rbsettings User Interface Labels for translated Strings.
     * @param includeTemplates Indicates whether to include template users.
     * @param listMode Indicates mode of list.
     * @return 0 for successful operation, >1 if error occurred.
     */
    public int ListUserGroups(MxLoginBean loginBean, JspWriter out, String selection, String includeNone, ResourceBundle rbsettings, String includeTemplates, int listMode)
    {
        return List(loginBean, out, selection, includeNone, rbsettings, includeTemplates, listMode, LIST_USER_GROUP);
    }

    /**
     * List users and user groups.
     * @param loginBean The <code>MxLoginBean</code> with login information.
     * @param out Print writer for output.
     * @param selection The select option.
     * @param includeNone Indicates whether to include a none option.
     * @param rbsettings User Interface Labels for translated Strings.
     * @param includeTemplates Indicates whether to include template users.
     * @param listMode Indicates mode of list.
     * @param userType The user type.
     * @return 0 for successful operation, >1 if error occurred.
     */
    public int List(MxLoginBean loginBean, JspWriter out, String selection, String includeNone, ResourceBundle rbsettings, String includeTemplates, int listMode, int userType)
    {
        // Writes HTML straight to out. On failure, entries already written stay in the page and 1
        // is returned. The none entry, the templates and the users share one running index that is
        // passed to selectUser in checkbox mode. So with "none" included, the first template or
        // user gets index 1.
        m_errorMessage = null;
        boolean userGroups = false;

        // If user groups are requested, list only user groups.
        if ((userType & LIST_USER_GROUP) != 0)
        {
            userGroups = true;
            userType = LIST_USER_GROUP;
        }
        if (selection != null)
        {
            m_selectedUser = selection;
        }
        else
        {
            m_selectedUser = "";
        }
        if (null == includeTemplates)
        {
            includeTemplates = "";
        }
        int numUsers = 0;
        try
        {
            MxUserClient userCtrlr = loginBean.getUserClient();

            List users = null;

            if (userGroups)
            {
                users = userCtrlr.getUserGroups();
            }
            else if ((userType & LIST_USER_HIDDEN) != 0)
            {
                users = userCtrlr.getUsers(true);
            }
            else
            {
                users = userCtrlr.getUsers(false);
            }

            //Sort the list by name.
            Collections.sort(users, new MxUserComparator());

            // Iterate through list of users.
            boolean b_first = true;

            // Check if none should be included.
            if(includeNone.equals("yes"))
            {
                // Any listMode other than LIST_MODE_OPTIONS produces checkboxes.
                if(listMode == LIST_MODE_OPTIONS)
                {
                    out.print("<option value='none'>");
                    out.print(rbsettings.getString("none"));
                    out.print("</option>");
                }
                else // listMode == LIST_MODE_CHECKBOX
                {
                    out.print("<input type=\"checkbox\" value=\"\" onclick=\"selectUser('" +
                            numUsers + "', this);\">");
                    out.print(rbsettings.getString("none"));
                    out.print("<br>");
                }
                numUsers++;
            }

            // Check if template user should be included.
            // We will always list the adminsitrator, operator and user template always first
            // in this order:
            if(includeTemplates.equals("yes") && (userGroups == false))
            {
                getAdministratorTemplateID(loginBean);
                getOperatorTemplateID(loginBean);
                getUserTemplateID(loginBean);

                // These fields are filled by the three getters above. A getter that failed leaves
                // its field null and m_errorMessage set.
                List templates = new ArrayList(3);
                templates.add(m_adminTemplate);
                templates.add(m_operatorTemplate);
                templates.add(m_userTemplate);
                Iterator iter = templates.iterator();
                while(iter.hasNext())
                {

                    MxObjectID templateID = (MxObjectID)iter.next();
                    String guid = templateID.getGUID().toString();

                    // Construct Option List.
                    if(listMode == LIST_MODE_OPTIONS)
                    {
                        out.print("<option value='");
                        out.print( guid);
                        out.print("' ");
                    }
                    else // listMode = LIST_MODE_CHECKBOX
                    {
                        out.print("<input type=\"checkbox\" value=\"\" onclick=\"selectUser('" +
                                numUsers + "', this);\" ");
                    }
                    if(m_selectedUser.equals(guid))
                    {
                        if(listMode == LIST_MODE_OPTIONS)
                        {
                            out.print("SELECTED");
                        }
                        else  // listMode = LIST_MODE_CHECKBOX
                        {
                            out.print("CHECKED");
                        }
                    }
                    // When no selection was passed, the first entry written becomes
                    // m_selectedUser, so getSelectedUser afterwards returns the default choice.
                    // That entry is not marked SELECTED or CHECKED, because the test above ran
                    // first.
                    if(b_first && m_selectedUser.equals(""))
                    {
                        m_selectedUser = guid;
                    }
                    out.print(">[");
                    // On Windows the bracketed label is the account's local name. If that lookup
                    // fails for any reason, the object name is used instead.
                    if(MxCMS.isWindows())
                    {
                        try
                        {
                            MxUser user = userCtrlr.getUser(templateID);
                            out.print(MxHtmlUtil.encodeHtmlEntities(user.getLocalUserNameOnly()));
                        }
                        catch(Throwable t)
                        {
                            out.print(MxHtmlUtil.encodeHtmlEntities(templateID.getObjectName().toString()));
                        }
                    }
                    else
                    {
                        out.print(MxHtmlUtil.encodeHtmlEntities(templateID.getObjectName().toString()));
                    }
                    if(listMode == LIST_MODE_OPTIONS)
                    {
                        out.println("] </option>");
                    }
                    else // listMode = LIST_MODE_CHECKBOX
                    {
                        out.println("]<br>");
                    }
                    b_first = false;
                    numUsers++;
                }
            }
            Iterator iter = users.iterator();
            while(iter.hasNext())
            {
                MxSubject currentUser = null;
                boolean isDesiredUser = false;
                if (userGroups)
                {
                    currentUser = (MxUserGroup) iter.next();
                    isDesiredUser = true;
                }
                else
                {
                    MxUser mxCurrentUser = (MxUser) iter.next();
                    currentUser = mxCurrentUser;
                    // If requested, list hidden user
                    if((userType & LIST_USER_HIDDEN) != 0 && mxCurrentUser.isHidden())
                    {
                        isDesiredUser = true;
                        // If requested, list group users
                    }
                    else if((userType & LIST_USER_GROUPBASED) != 0 && mxCurrentUser.isGroupBased())
                    {
                        isDesiredUser = true;

                    }
                    else if(!mxCurrentUser.isGroupBased() && !mxCurrentUser.isHidden())
                    {
                        isDesiredUser = true;
                    }
                }
                if(isDesiredUser)
                {
                    String guid = currentUser.getGUID().toString();

                    // Construct Option List.
                    if(listMode == LIST_MODE_OPTIONS)
                    {
                        out.print("<option value='");
                        out.print( guid );
                        out.print("' ");
                    }
                    else // listMode = LIST_MODE_CHECKBOX
                    {
                        out.print("<input type=\"checkbox\" value=\"\" onclick=\"selectUser('" +
                                numUsers + "', this);\" ");
                    }
                    if(m_selectedUser.equals(guid))
                    {
                        if(listMode == LIST_MODE_OPTIONS)
                        {
                            out.print("SELECTED");
                        }
                        else  // listMode = LIST_MODE_CHECKBOX
                        {
                            out.print("CHECKED");
                        }
                    }
                    if(b_first && m_selectedUser.equals(""))
                    {
                        m_selectedUser = guid;
                    }
                    out.print(">");
                    out.print(MxHtmlUtil.encodeHtmlEntities(currentUser.getNameString()));
                    if(listMode == LIST_MODE_OPTIONS)
                    {
                        out.println(" </option>");
                    }
                    else // listMode = LIST_MODE_CHECKBOX
                    {
                        out.println(" <br>");
                    }
                    b_first = false;
                    numUsers++;
                }
            }
        }
        catch(MxException e)
        {
            e.setLocale(loginBean.getLocale());
            m_errorMessage = e.getLocalizedMessage();
            return(1);
        }
        catch(Throwable t)
        {
            m_errorMessage = t.getLocalizedMessage();
            return(1);
        }
        return(0);
    }

    /**
     * Writes one option per entry of m_pagerMsgLengths and marks the one equal to
     * m_pagerMsgLength. Returns 1 with m_errorMessage set if writing fails.
     */
    public int ListPagerMsgLengths(MxLoginBean loginBean, JspWriter out, ResourceBundle rbsettings)
    {
        m_errorMessage = null;

        // Setup the selection.
        String selection = m_pagerMsgLength;
        if(null == selection)
            selection = "";

        // Iterate through list of pager message length.
        boolean b_first = true;

        try
        {
            for(int i=0; i<m_pagerMsgLengths.length; i++)
            {
                out.print("<option value='");
                out.print(m_pagerMsgLengths[i]);
                out.print("' ");
                if(selection.equals(m_pagerMsgLengths[i]))
                    out.print("SELECTED");
                // With no stored value, the first option becomes the comparison value only after
                // its own test, so no option is marked SELECTED.
                if(b_first && selection.equals(""))
                    selection=m_pagerMsgLengths[i];
                out.print(">");
                out.print(m_pagerMsgLengths[i]);
                out.print(" </option>");
                b_first = false;
            }
        }
        catch(Throwable t)
        {
            m_errorMessage = t.getLocalizedMessage();
            return(1);
        }
        return(0);
    }

    public int ListPagerBaudRates(MxLoginBean loginBean, JspWriter out, ResourceBundle rbsettings)
    {
        m_errorMessage = null;

        // Setup the selection.
        String selection = m_pagerBaudRate;
        if(null == selection)
            selection = "";

        // Iterate through list of pager baud rates.
        boolean b_first = true;

        try
        {
            for(int i=0; i<m_pagerBaudRates.length; i++)
            {
                out.print("<option value='");
                out.print(m_pagerBaudRates[i]);
                out.print("' ");
                if(selection.equals(m_pagerBaudRates[i]))
                    out.print("SELECTED");
                if(b_first && selection.equals(""))
                    selection=m_pagerBaudRates[i];
                out.print(">");
                out.print(m_pagerBaudRates[i]);
                out.print(" </option>");
                b_first = false;
            }
        }
        catch(Throwable t)
        {
            m_errorMessage = t.getLocalizedMessage();
            return(1);
        }
        return(0);
    }

    public int ListPagerDataFormats(MxLoginBean loginBean, JspWriter out, ResourceBundle rbsettings)
    {
        m_errorMessage = null;

        // Setup the selection.
        String selection = m_pagerDataFormat;
        if(null == selection)
            selection = "";

        // Iterate through list of pager data formats.
        boolean b_first = true;

        try
        {
            // The nesting order fixes both the option order and the values: 2 × 3 × 2 = 12
            // options, 7E1, 7E2, 7O1, 7O2, 7N1, 7N2, then the same six with 8. Each value
            // concatenates data bits, parity letter and stop bits, matching the "7E1" default set
            // in resetBean.
            for(int d=0; d<m_pagerDataBits.length; d++)
            {
                for(int p=0; p<m_pagerParities.length; p++)
                {
                    for(int s=0; s<m_pagerStopBits.length; s++)
                    {
                        String format = m_pagerDataBits[d] + m_pagerParities[p] + m_pagerStopBits[s];

                        out.print("<option value='");
                        out.print(format);
                        out.print("' ");
                        if(selection.equals(format))
                            out.print("SELECTED");
                        if(b_first && selection.equals(""))
                            selection=format;
                        out.print(">");
                        out.print(m_pagerDataBits[d]);
                        out.print(" ");
                        out.print(rbsettings.getString("user.pager.databits"));
                        out.print(", ");
                        // Only E, O and N have labels. A letter added to m_pagerParities would
                        // print no parity text.
                        if(m_pagerParities[p].equals("E"))
                            out.print(rbsettings.getString("user.pager.evenparity"));
                        else if(m_pagerParities[p].equals("O"))
                            out.print(rbsettings.getString("user.pager.oddparity"));
                        else if(m_pagerParities[p].equals("N"))
                            out.print(rbsettings.getString("user.pager.noparity"));
                        out.print(", ");
                        out.print(m_pagerStopBits[s]);
                        out.print(" ");
                        // "1" takes the singular stop bit label and "2" the plural one; other
                        // values print no label.
                        if(m_pagerStopBits[s].equals("1"))
                            out.print(rbsettings.getString("user.pager.stopbit"));
                        else if(m_pagerStopBits[s].equals("2"))
                            out.print(rbsettings.getString("user.pager.stopbits"));
                        out.print(" </option>");
                        b_first = false;
                    }
                }
            }
        }
        catch(Throwable t)
        {
            m_errorMessage = t.getLocalizedMessage();
            return(1);
        }
        return(0);
    }

    /**
     * Add a new user or user group.
     * @return 0 for successful operation, >1 if error occurred.
     */
    public int DoAddUser(MxLoginBean loginBean, HttpServletRequest request,
            ResourceBundle rbsettings, boolean isGroup)
    {
        // Return codes match getAddErrorMessageByCode: 0 success, 1 general failure, 2 duplicate,
        // 3 invalid user, 4 undefined user or object, 5 bad inclusion range, 6 bad exclusion
        // range. Form values are copied into the bean fields before anything can fail, so the
        // getters return the submitted values even when the add fails.
        int hret = 0;
        // Starts true and is set false just before the exclusion range is validated. The IP range
        // catch uses it to tell code 5 from code 6.
        boolean isInclusionIP = true; // Indicates whether the IP Range being check is IL or IE.

        m_errorMessage = null;

        m_name = request.getParameter("name");
        m_domain = null;
        if(showDomainName())
        {
            m_domain = request.getParameter("domain");
        }
        m_fullname = request.getParameter("fullname");
        m_privilege = request.getParameter("privilege");
        m_copy_auth_src = request.getParameter("copy_auth_src");
        m_ipLoginInclusionRange = request.getParameter("iplogininclusion");
        m_ipLoginExclusionRange = request.getParameter("iploginexclusion");
        m_pagerPhoneNumber = null;
        m_pagerPinNumber = null;
        m_pagerMsgLength = null;
        m_pagerBaudRate = null;
        m_pagerDataFormat = null;
        m_phone = null;
        m_email = null;
        // Groups take no phone, email or pager values, so those fields stay null. Pager values are
        // read only when pager info is shown.
        if (!isGroup)
        {
            m_phone = request.getParameter("phone");
            m_email = request.getParameter("email");
            if(showPagerInfo())
            {
                m_pagerPhoneNumber = request.getParameter("pagerphonenumber");
                m_pagerPinNumber = request.getParameter("pagerpinnumber");
                m_pagerMsgLength = request.getParameter("pagermsglength");
                m_pagerBaudRate = request.getParameter("pagerbaudrate");
                m_pagerDataFormat = request.getParameter("pagerdataformat");
            }
        }

        // Add new user.
        MxSubject newUser = null;
        if (isGroup)
        {
            newUser = new MxUserGroup();
        }
        else
        {
            newUser = new MxUser();
        }
        try
        {
            if(showDomainName())
            {
                // For this special case, send the domain name along to the name parameter, this is the way its
                // stored in the database.
                newUser.setName( MxUser.createFullNameFromUserAndDomain(m_domain, m_name) );
            }
            else
            {
                // User just has the name itself.
                newUser.setName(m_name);
            }
            newUser.setFullName(m_fullname);
            if (!isGroup)
            {
                ((MxUser) newUser).setTelephoneNumber(m_phone);
                ((MxUser) newUser).setEmailAddress(m_email);
            }
            // The privilege parameter must be present, because a null makes equals throw and the
            // add returns 1. "debug" and any unknown value both give NO_RIGHTS.
            if(m_privilege.equals("full"))
            {
                newUser.setPrivilege(MxSubjectPrivilege.FULL_RIGHTS);
            }
            else if(m_privilege.equals("limited"))
            {
                newUser.setPrivilege(MxSubjectPrivilege.LIMITED_RIGHTS);
            }
            else if(m_privilege.equals("none"))
            {
                newUser.setPrivilege(MxSubjectPrivilege.NO_RIGHTS);
            }
            else
            {
                newUser.setPrivilege(MxSubjectPrivilege.NO_RIGHTS);
            }

            // Check if IP range is valid.    
            try
            {
                // A null range is stored as null without validation.
                if(null != m_ipLoginInclusionRange)
                {
                    MxIPRangeList inrange = new MxIPRangeList(m_ipLoginInclusionRange);
                    inrange.validate();
                }
                newUser.setIPLoginInclusionRanges(m_ipLoginInclusionRange);
            }
            catch(MxInvalidIPRangeException iprangex)
            {
                throw iprangex;
            }
            catch(Throwable t)
            {
                // Any other failure while parsing or storing the range is rewrapped, so the caller
                // sees code 5 or 6 rather than 1.
                throw new MxInvalidIPRangeException(1, m_ipLoginInclusionRange);
            }

            // Check if IP range is valid.
            try
            {
                if(null != m_ipLoginExclusionRange)
                {
                    // Must be set before validation so that a failure here reports 6. When the
                    // exclusion range is null, the flag stays true.
                    isInclusionIP = false;
                    MxIPRangeList exrange = new MxIPRangeList(m_ipLoginExclusionRange);
                    exrange.validate();
                }
                newUser.setIPLoginExclusionRanges(m_ipLoginExclusionRange);
            }
            catch(MxInvalidIPRangeException iprangex)
            {
                throw iprangex;
            }
            catch(Throwable t)
            {
                throw new MxInvalidIPRangeException(1, m_ipLoginExclusionRange);
            }
            if (!isGroup && showPagerInfo())
            {
                // Set pager info.
                MxPagerInfo pi = new MxPagerInfo();
                pi.setPhoneNumber(m_pagerPhoneNumber);
                pi.setPinNumber(m_pagerPinNumber);
                pi.setMsgLength(m_pagerMsgLength);
                pi.setBaudRate(m_pagerBaudRate);
                pi.setDataFormat(m_pagerDataFormat);
                // Pager info is attached only when isPagingUser reports true; otherwise the new
                // user has none.
                if(pi.isPagingUser())
                {
                    ((MxUser) newUser).setPagerInfo(pi);
                }
            }

            MxUserClient userCtrlr = loginBean.getUserClient();

            if (isGroup)
            {
                // copy_auth_src must be present. "none" adds without a source, and any other value
                // is parsed as a GUID and passed as a second object ID to the add call.
                if(m_copy_auth_src.equals("none"))
                {
                    userCtrlr.addUserGroup((MxUserGroup) newUser);
                }
                else
                {
                    userCtrlr.addUserGroup((MxUserGroup) newUser, new MxObjectID(new MxGUID(m_copy_auth_src)));
                }
            }
            else
            {
                if(m_copy_auth_src.equals("none"))
                {
                    userCtrlr.addUser((MxUser) newUser);
                }
                else
                {
                    userCtrlr.addUser((MxUser) newUser, new MxObjectID(new MxGUID(m_copy_auth_src)));
                }
            }
        }
        catch(MxDuplicateUserException dupex)
        {
            // Each specific catch keeps its own code only while it stays above the MxException
            // catch.
            dupex.setLocale(loginBean.getLocale());
            m_errorMessage = dupex.getLocalizedMessage();
            hret = 2;
        }
        catch(MxInvalidUserException invuex)
        {
            invuex.setLocale(loginBean.getLocale());
            m_errorMessage = invuex.getLocalizedMessage();
            hret = 3;
        }
        catch(MxUndefinedUserException undefuex)
        {
            undefuex.setLocale(loginBean.getLocale());
            m_errorMessage = undefuex.getLocalizedMessage();
            hret = 4;
        }
        catch(MxUndefinedObjectException undefoex)
        {
            undefoex.setLocale(loginBean.getLocale());
            m_errorMessage = undefoex.getLocalizedMessage();
            hret = 4;
        }
        catch(MxInvalidIPRangeException iprangex)
        {
            iprangex.setLocale(loginBean.getLocale());
            m_errorMessage = iprangex.getLocalizedMessage();
            // Still true means the inclusion check threw; false means the exclusion check did.
            if(isInclusionIP)
            {
                hret = 5;
            }
            else
            {
                hret = 6;
            }
        }
        catch(MxException e)
        {
            e.setLocale(loginBean.getLocale());
            m_errorMessage = e.getLocalizedMessage();
            hret = 1;
        }
        catch(Throwable t)
        {
            m_errorMessage = t.getLocalizedMessage();
            hret = 1;
        }
        return(hret);
    }

    /**
     * Edit an existing User or User Group
     * @return 0 for successful operation, >1 if error occurred.
     */
    public int DoEditUser(MxLoginBean loginBean, HttpServletRequest request, boolean isUserGroup, boolean isGroupBased)
    {
        // Return codes follow getEditErrorMessageByCode, with the same numbering as the add.
        // UserGUID names the subject to change. The changed object is written back through
        // modifyUser or modifyUserGroup only after every check passes.
        int hret = 0;
        boolean isInclusionIP = true; // Indicates whether the IP Range being check is IL or IE.

        m_errorMessage = null;

        // Load user info.
        try
        {
            MxUserClient userCtrlr = loginBean.getUserClient();
            MxSubject userToEdit = null;

            if (isUserGroup)
            {
                userToEdit = userCtrlr.getUserGroup(new MxObjectID(new MxGUID(request.getParameter("UserGUID"))));
            }
            else
            {
                userToEdit = userCtrlr.getUser(new MxObjectID(new MxGUID(request.getParameter("UserGUID"))));
            }

            // For group-based rows only the membergroups_cb checkbox is examined, and name,
            // privilege, ranges and contact fields are left as loaded. isGroupBased must be false
            // for user groups, since the else branch casts to MxUser.
            if (!isGroupBased)
            {
                // Name will be different from login name depending on whether we're dealing with Windows or not.
                if(showDomainName())
                {
                    String name = MxUser.createFullNameFromUserAndDomain( request.getParameter("domain"), request.getParameter("name") );
                    userToEdit.setName( name );
                }
                else
                {
                    userToEdit.setName(request.getParameter("name"));
                }
                userToEdit.setFullName(request.getParameter("fullname"));
                String privilege = request.getParameter("privilege");
                // A missing or unrecognised privilege leaves the stored privilege as it is,
                // whereas the add path falls back to NO_RIGHTS.
                if(null != privilege)
                {
                    if(privilege.equals("full"))
                    {
                        userToEdit.setPrivilege(MxSubjectPrivilege.FULL_RIGHTS);
                    }
                    else if(privilege.equals("limited"))
                    {
                        userToEdit.setPrivilege(MxSubjectPrivilege.LIMITED_RIGHTS);
                    }
                    else if(privilege.equals("none"))
                    {
                        userToEdit.setPrivilege(MxSubjectPrivilege.NO_RIGHTS);
                    }
                }
                String ipLoginInclusionRange = request.getParameter("iplogininclusion");

                // Check if IP range is valid.
                try
                {
                    if(null != ipLoginInclusionRange)
                    {
                        MxIPRangeList inrange = new MxIPRangeList(ipLoginInclusionRange);
                        inrange.validate();
                    }
                    userToEdit.setIPLoginInclusionRanges(ipLoginInclusionRange);
                }
                catch(MxInvalidIPRangeException iprangex)
                {
                    throw iprangex;
                }
                catch(Throwable t)
                {
                    throw new MxInvalidIPRangeException(1, ipLoginInclusionRange);
                }
                String ipLoginExclusionRange = request.getParameter("iploginexclusion");

                // Check if IP range is valid.
                try
                {
                    if(null != ipLoginExclusionRange)
                    {
                        // Set before validation so that a failure here reports 6.
                        isInclusionIP = false;
                        MxIPRangeList exrange = new MxIPRangeList(ipLoginExclusionRange);
                        exrange.validate();
                    }
                    userToEdit.setIPLoginExclusionRanges(ipLoginExclusionRange);
                }
                catch(MxInvalidIPRangeException iprangex)
                {
                    throw iprangex;
                }
                catch(Throwable t)
                {
                    throw new MxInvalidIPRangeException(1, ipLoginExclusionRange);
                }
                if (!isUserGroup)
                {
                    ((MxUser) userToEdit).setTelephoneNumber(request.getParameter("phone"));
                    ((MxUser) userToEdit).setEmailAddress(request.getParameter("email"));
                    if(showPagerInfo())
                    {
                        MxPagerInfo pi = new MxPagerInfo();
                        pi.setPhoneNumber(request.getParameter("pagerphonenumber"));
                        pi.setPinNumber(request.getParameter("pagerpinnumber"));
                        pi.setMsgLength(request.getParameter("pagermsglength"));
                        pi.setBaudRate(request.getParameter("pagerbaudrate"));
                        pi.setDataFormat(request.getParameter("pagerdataformat"));
                        // When pager info is shown, a form that does not describe a paging user
                        // removes any pager info the user had.
                        if(pi.isPagingUser())
                        {
                            ((MxUser) userToEdit).setPagerInfo(pi);
                        }
                        else
                        {
                            ((MxUser) userToEdit).setPagerInfo(null);
                        }
                    }
                }
            }
            else
            {
                String cb = request.getParameter("membergroups_cb"); // since checkbox
                // Browsers do not submit an unchecked checkbox, so a missing parameter means the
                // box was cleared and the user stops being group-based. A present value leaves the
                // user unchanged.
                if (cb == null)
                {
                    ((MxUser) userToEdit).clearGroupBased();
                }
            }

            if (isUserGroup)
            {
                userCtrlr.modifyUserGroup((MxUserGroup) userToEdit);
            }
            else
            {
                userCtrlr.modifyUser((MxUser) userToEdit);
            }
        }
        catch(MxDuplicateUserException dupex)
        {
            dupex.setLocale(loginBean.getLocale());
            m_errorMessage = dupex.getLocalizedMessage();
            hret = 2;
        }
        catch(MxInvalidUserException invuex)
        {
            invuex.setLocale(loginBean.getLocale());
            m_errorMessage = invuex.getLocalizedMessage();
            hret = 3;
        }
        catch(MxUndefinedUserException undefuex)
        {
            undefuex.setLocale(loginBean.getLocale());
            m_errorMessage = undefuex.getLocalizedMessage();
            hret = 4;
        }
        catch(MxUndefinedObjectException undefoex)
        {
            undefoex.setLocale(loginBean.getLocale());
            m_errorMessage = undefoex.getLocalizedMessage();
            hret = 4;
        }
        catch(MxInvalidIPRangeException iprangex)
        {
            iprangex.setLocale(loginBean.getLocale());
            m_errorMessage = iprangex.getLocalizedMessage();
            if(isInclusionIP)
            {
                hret = 5;
            }
            else
            {
                hret = 6;
            }
        }
        catch(MxException e)
        {
            e.setLocale(loginBean.getLocale());
            m_errorMessage = e.getLocalizedMessage();
            hret = 1;
        }
        catch(Throwable t)
        {
            m_errorMessage = t.getLocalizedMessage();
            hret = 1;
        }
        return(hret);
    }

    public int DoConfirmDeleteUsers(MxLoginBean loginBean, MxTableSelectionModel tableSelectionModel, 
                                         MxUserTableModel tableModel)
    {
        // Checks a pending delete before it runs; nothing is deleted here. Returns 0 when nothing
        // needs confirming, 1 when m_errorMessage lists the affected user names, 2 for any other
        // failure and 3 when a group-based user could not be found.
        StringBuffer confirmMsg = new StringBuffer("");
        int returnVal = 0;
        
        m_errorMessage = null;
        try
        {
            MxUserClient userCtrlr = loginBean.getUserClient();
            int numEntries = tableModel.getRowCount();
            List selectedUserGroupList = new ArrayList(numEntries);
            List unselectedGroupBasedUserList = new ArrayList(numEntries);
                
            for (int i=0; i < numEntries; i++)
            {
                // Create/add all the selected/unselected users/groups
                if(tableSelectionModel.isSelectedIndex(i) && tableModel.getIsUserGroup(i))
                {
                    MxObjectID groupID = tableModel.getObjectID(i);
                    selectedUserGroupList.add(groupID);
                }
                if(!tableSelectionModel.isSelectedIndex(i) && tableModel.getIsGroupBased(i))
                {
                    MxObjectID gbUserID = tableModel.getObjectID(i);
                    unselectedGroupBasedUserList.add(gbUserID);
                }
            }
            // The check runs only when at least one user group is selected and at least one
            // group-based user is left unselected. Otherwise 0 is returned and m_errorMessage
            // stays null.
            if(!unselectedGroupBasedUserList.isEmpty() && !selectedUserGroupList.isEmpty())
            {
                MxObjectID[] usergroupIDs = (MxObjectID[])
                               selectedUserGroupList.toArray(new MxObjectID[0]);
                Iterator iter = unselectedGroupBasedUserList.iterator();

                while(iter.hasNext())
                {
                    MxObjectID gbUserID = (MxObjectID) iter.next();

                    MxUser gbUser = userCtrlr.getUser( gbUserID );
                    // A group-based user for which isSubsetOfGroups reports true against the
                    // selected groups is named in the confirmation text. The method then returns
                    // 1, and the caller reads the names through m_errorMessage even though this is
                    // not an error.
                    if( gbUser.isSubsetOfGroups( usergroupIDs ) )
                    {
                        returnVal = 1;
                        confirmMsg.append("\\n");
                        // Every backslash in the name is doubled, so a name written as DOM\bob is
                        // stored as DOM\\bob. Each name is preceded by the two characters
                        // backslash and n, so the whole message uses backslash escapes rather than
                        // real line breaks.
                        confirmMsg.append(gbUser.getNameString().replaceAll("\\\\","\\\\\\\\"));
                    }
                }
                if (returnVal == 1)
                {
                    m_errorMessage = confirmMsg.toString();
                }
                
            }
        }
        catch(MxUndefinedUserException undefEx)
        {
            returnVal = 3;
            undefEx.setLocale(loginBean.getLocale());
            m_errorMessage = undefEx.getLocalizedMessage();
        }
        catch (MxException mxEx)
        {
            returnVal = 2;
            mxEx.setLocale(loginBean.getLocale());
            m_errorMessage = mxEx.getLocalizedMessage();
        }
        catch(Throwable t)
        {
            returnVal = 2;
            m_errorMessage = t.getLocalizedMessage();
        }
        
        return returnVal;
    }
    
    /**
     * Delete an existing user or user group.
     * @return 0 for successful operation, >1 if error occurred.
     */
    public int DoDeleteUsers(MxLoginBean loginBean, MxTableSelectionModel tableSelectionModel, 
                                         MxUserTableModel tableModel)
    {
        final String METHOD_NAME = "MxUserUI::DoDeleteUsers()";
        myDebug.enter(METHOD_NAME);

        // Return codes: 0 success, 1 general failure, 2 invalid user operation, 3 a selected row
        // has no object or was not found, 4 the session user is selected, 5 a selected group
        // contains the session user, 6 invalid user group operation.
        int returnValue = 0;
        m_errorMessage = null;

        try
        {
            // Both refusal checks below finish before anything is deleted, so a 4 or 5 return
            // leaves every selected row in place.
            int[] userSelections = tableSelectionModel.getSelectedIndices();
            MxUserClient userCtrlr = loginBean.getUserClient();
            MxUser sessionUser = loginBean.getMxUser();
            List usergroupList = new ArrayList(userSelections.length);
            // First, verify that current session user is not selected for Delete
            for(int i=0; i < userSelections.length; i++)
            {
                MxObjectID userID = tableModel.getObjectID(userSelections[i]);

                if(!tableModel.getIsUserGroup(userSelections[i]) && 
                        null!=userID && userID.equals( sessionUser.getObjectID() ) )
                {
                    myDebug.fine("\tError: Attempting to remove current session user.");
                    returnValue = 4;
                    myDebug.fine("\treturnValue=\"{0}\"", Integer.toString(returnValue));
                    myDebug.exit(METHOD_NAME);
                    return returnValue;
                }
                // Groups are collected only when the session user is group-based, because the
                // group check after this loop uses the list only in that case.
                if(sessionUser.isGroupBased() && tableModel.getIsUserGroup(userSelections[i]))
                {
                    MxObjectID groupID = tableModel.getObjectID(userSelections[i]);
                    usergroupList.add(groupID);
                    myDebug.fine("\tAdding user group to usergroupList: {0}", groupID.toString());
                }
            }
            // Second, if session user is Group Based, verify that the groups selected to delete do not
            //  contain session user
            if( sessionUser.isGroupBased() && !usergroupList.isEmpty() )
            {
                MxObjectID[] usergroupIDs = (MxObjectID[])
                               usergroupList.toArray(new MxObjectID[0]);
                if( sessionUser.isSubsetOfGroups(usergroupIDs) )
                {
                    myDebug.fine("\tError: Attempting to remove user group containing current session user.");
                    returnValue = 5;
                    myDebug.fine("\treturnValue=\"{0}\"", Integer.toString(returnValue));
                    myDebug.exit(METHOD_NAME);
                    return returnValue;
                }
            }

            /* Delete users before user groups. */
            int userReturnValue = deleteUsers(tableModel, userSelections, userCtrlr, false);
            int groupReturnValue = deleteUsers(tableModel, userSelections, userCtrlr, true);

            // Either pass reports 3 when a selected row has no object ID. The remaining rows are
            // still deleted, and m_errorMessage stays null for this case.
            if (userReturnValue != 0 || groupReturnValue != 0)
            {
                myDebug.fine("\tError: Cannot find user in the database.");
                returnValue = 3; // not found.
            }

        }
        catch(MxUndefinedObjectException undefEx)
        {
            undefEx.setLocale(loginBean.getLocale());
            m_errorMessage = undefEx.getLocalizedMessage();
            returnValue = 3;
        }
        catch (MxInvalidUserGroupOperationException invUserGroupEx)
        {
            invUserGroupEx.setLocale(loginBean.getLocale());
            m_errorMessage = invUserGroupEx.getLocalizedMessage();
            returnValue = 6;
        }
        catch(MxInvalidUserOperationException invUserEx)
        {
            invUserEx.setLocale(loginBean.getLocale());
            m_errorMessage = invUserEx.getLocalizedMessage();
            returnValue = 2;
        }
        catch(MxException e)
        {
            e.setLocale(loginBean.getLocale());
            m_errorMessage = e.getLocalizedMessage();
            returnValue = 1;
        }
        catch(Throwable t)
        {
            m_errorMessage = t.getLocalizedMessage();
            returnValue = 1;
        }
        myDebug.fine("\tm_errorMessage=\"{0}\"", m_errorMessage);
        myDebug.fine("\treturnValue=\"{0}\"", Integer.toString(returnValue));
        myDebug.exit(METHOD_NAME);
        return returnValue;
    }

    /**
     * Deletes the selected rows of one kind per call: users when deleteGroups is false, user
     * groups when it is true. A row with a null ID is skipped and makes the result 3. Any
     * exception from the user client stops the loop and propagates, and deletions already made
     * stay in effect.
     */
    private int deleteUsers(MxUserTableModel tableModel, int[] userSelections,
            MxUserClient userCtrlr, boolean deleteGroups)
            throws MxDuplicateUserException, MxInvalidUserException,
            MxInvalidJobIDException, MxInvalidOperationException,
            MxObjectPersistenceException, MxUndefinedObjectException,
            MxInvalidTransactionException, MxFailedAuthenticationException {

        int returnValue = 0;

        for (int i = 0; i < userSelections.length; i++) {
            MxObjectID userID = tableModel.getObjectID(userSelections[i]);

            if (null != userID) {

                if (deleteGroups && tableModel.getIsUserGroup(userSelections[i])) {
                    userCtrlr.deleteUserGroup(userID);
                }
                if (!deleteGroups && !tableModel.getIsUserGroup(userSelections[i])) {
                    userCtrlr.deleteUser(userID);
                }
            } else {
                returnValue = 3;
            }
        }

        return returnValue;
    }
    
    
    /**
     * Add new user to the first time wizard bean.
     * @return 0 for successful operation, >1 if error occurred.
     */
    public int DoAddUser(MxLoginBean loginBean, HttpServletRequest request, 
            ResourceBundle rbsettings, FirstTimeWizardUIBean ftwUIbean)
    {
        int hret = 0;
        boolean isInclusionIP = true; // Indicates whether the IP Range being check is IL or IE.

        m_errorMessage = null;
        
        String guidString = "";
        
        m_name = request.getParameter("name");
        m_domain = null;
        if(showDomainName())
        {
            m_domain = request.getParameter("domain");
        }
        m_fullname = request.getParameter("fullname");
        m_phone = request.getParameter("phone");
        m_email = request.getParameter("email");
        m_copy_auth_src = request.getParameter("copy_auth_src");
        m_privilege = request.getParameter("privilege"); 

        // Pager fields are cleared and not read from this request, so the wizard user is created
        // without pager info.
        m_pagerPhoneNumber = null;
        m_pagerPinNumber = null;
        m_pagerMsgLength = null;
        m_pagerBaudRate = null;
        m_pagerDataFormat = null;

        // Add new user.
        MxUser newUser = new MxUser();
        try
        {
            if(showDomainName())
            {
                // For this special case, send the domain name along to the name parameter, this is the way its
                // stored in the database.
                newUser.setName( MxUser.createFullNameFromUserAndDomain(m_domain, m_name) );
            }
            else
            {
                // User just has the name itself.
                newUser.setName(m_name);
            }
            // A GUID is generated here because the user is not sent to the user client. The wizard
            // edit and delete methods look the user up in the bean by this ID.
            newUser.setGUID(MxGUID.getNewInstance(newUser));
            newUser.setFullName(m_fullname);
            newUser.setTelephoneNumber(m_phone);
            newUser.setEmailAddress(m_email);
            // The raw copy_auth_src parameter is kept on the user. The wizard delete records the
            // ID only when this value is "original" or "modified".
            newUser.setFtwCopyAuthSrc(m_copy_auth_src);
            // The privilege parameter must be present, because a null makes equals throw and the
            // add returns 1. Any value other than full, limited or none gives NO_RIGHTS.
            if(m_privilege.equals("full"))
            {
                newUser.setPrivilege(MxSubjectPrivilege.FULL_RIGHTS);
            }
            else if(m_privilege.equals("limited"))
            {
                newUser.setPrivilege(MxSubjectPrivilege.LIMITED_RIGHTS);
            }
            else if(m_privilege.equals("none"))
            {
                newUser.setPrivilege(MxSubjectPrivilege.NO_RIGHTS);
            }
            else
            {
                newUser.setPrivilege(MxSubjectPrivilege.NO_RIGHTS);
            }

            ftwUIbean.addUser(newUser);
        }
        catch(MxInvalidIPRangeException iprangex)
        {
            iprangex.setLocale(loginBean.getLocale());
            m_errorMessage = iprangex.getLocalizedMessage();
            if(isInclusionIP)
            {
                hret = 5;
            }
            else
            {
                hret = 6;
            }
        }
        catch(MxException e)
        {
            e.setLocale(loginBean.getLocale());
            m_errorMessage = e.getLocalizedMessage();
            hret = 1;
        }
        catch(Throwable t)
        {
            m_errorMessage = t.getLocalizedMessage();
            hret = 1;
        }
        return(hret);
    }

    /**
     * Edit an existing User held by the first time wizard bean.
     * @return 0 for successful operation, >1 if error occurred.
     */
    public int DoEditUser(MxLoginBean loginBean, HttpServletRequest request, FirstTimeWizardUIBean ftwUIbean)
    {
        int hret = 0;
        boolean isInclusionIP = true; // Indicates whether the IP Range being check is IL or IE.

        m_errorMessage = null;
        String userToEditCopyAuthSrc = null;

        // Load user info.
        try
        {
            MxObjectID userID = new MxObjectID(new MxGUID( request.getParameter("UserGUID")));
            MxUser userToEdit = ftwUIbean.getUser(userID);

            // Name will be different from login name depending on whether we're dealing with Windows or not.
            if(showDomainName())
            {
                String name = MxUser.createFullNameFromUserAndDomain( request.getParameter("domain"), request.getParameter("name") );
                userToEdit.setName(name);
            }
            else
            {
                userToEdit.setName(request.getParameter("name"));
            }
            userToEdit.setFullName(request.getParameter("fullname"));
            userToEdit.setTelephoneNumber(request.getParameter("phone"));
            userToEdit.setEmailAddress(request.getParameter("email"));
            userToEditCopyAuthSrc = userToEdit.getFtwCopyAuthSrc();
            // An entry marked "original" becomes "modified" on its first edit, and other values
            // are kept. Either of these two values makes the wizard delete record the ID. A null
            // value throws, and the edit returns 1.
            if(userToEditCopyAuthSrc.equals( "original" ))
            {
                userToEdit.setFtwCopyAuthSrc("modified");
            }
            String privilege = request.getParameter("privilege");
            // A missing or unrecognised privilege leaves the privilege unchanged.
            if(null != privilege)
            {
                if(privilege.equals("full"))
                {
                    userToEdit.setPrivilege(MxSubjectPrivilege.FULL_RIGHTS);
                }
                else if(privilege.equals("limited"))
                {
                    userToEdit.setPrivilege(MxSubjectPrivilege.LIMITED_RIGHTS);
                }
                else if(privilege.equals("none"))
                {
                    userToEdit.setPrivilege(MxSubjectPrivilege.NO_RIGHTS);
                }
            }
            // The entry is removed and added back under the same ID after the changes above.
            ftwUIbean.deleteUser(userID);
            ftwUIbean.addUser(userToEdit);
        }
        catch(MxInvalidUserException invuex)
        {
            invuex.setLocale(loginBean.getLocale());
            m_errorMessage = invuex.getLocalizedMessage();
            hret = 3;
        }
        catch(MxUndefinedUserException undefuex)
        {
            undefuex.setLocale(loginBean.getLocale());
            m_errorMessage = undefuex.getLocalizedMessage();
            hret = 4;
        }
        catch(MxUndefinedObjectException undefoex)
        {
            undefoex.setLocale(loginBean.getLocale());
            m_errorMessage = undefoex.getLocalizedMessage();
            hret = 4;
        }
        catch(MxInvalidIPRangeException iprangex)
        {
            iprangex.setLocale(loginBean.getLocale());
            m_errorMessage = iprangex.getLocalizedMessage();
            if(isInclusionIP)
            {
                hret = 5;
            }
            else
            {
                hret = 6;
            }
        }
        catch(MxException e)
        {
            e.setLocale(loginBean.getLocale());
            m_errorMessage = e.getLocalizedMessage();
            hret = 1;
        }
        catch(Throwable t)
        {
            m_errorMessage = t.getLocalizedMessage();
            hret = 1;
        }
        return(hret);
    }

    /**
     * Delete existing users held by the first time wizard bean.
     * @return 0 for successful operation, >1 if error occurred.
     */
    public int DoDeleteUsers(MxLoginBean loginBean, MxTableSelectionModel tableSelectionModel, 
                                         MxUserTableModel tableModel, FirstTimeWizardUIBean ftwUIbean)
    {
        // Works on the wizard bean only and refuses the session user whether or not its row is a
        // group. IDs whose getFtwCopyAuthSrc value is "original" or "modified" are recorded
        // through addDeletedUserID before removal. Other entries are dropped without a record.
        int returnValue = 0;
        String userToDeleteCopyAuthSrc = null;

        m_errorMessage = null;
        try
        {
            int[] userSelections = tableSelectionModel.getSelectedIndices();
            loginBean.getUserClient();
            MxUser sessionUser = loginBean.getMxUser();

            // First, verify that current session user is not selected for Delete
            for(int i=0; i < userSelections.length; i++)
            {
                MxObjectID userID = tableModel.getObjectID(userSelections[i]);

                if(null!=userID && userID.equals( sessionUser.getObjectID() ) )
                {
                    returnValue = 4;
                    return returnValue;
                }
            }
            for(int i=0; i < userSelections.length; i++)
            {
                MxObjectID userID = tableModel.getObjectID(userSelections[i]);
                if(null != userID)
                {
                    MxUser userToDelete = ftwUIbean.getUser(userID);
                    userToDeleteCopyAuthSrc = userToDelete.getFtwCopyAuthSrc();
                    // getFtwCopyAuthSrc must not return null here. A null ends the loop through
                    // the Throwable catch with 1, and rows already removed stay removed.
                    if(userToDeleteCopyAuthSrc.equals( "original" ) ||
                       userToDeleteCopyAuthSrc.equals( "modified" )  )
                    {
                        ftwUIbean.addDeletedUserID(userID);
                    }
                    ftwUIbean.deleteUser(userID);
                }
                else
                {
                    returnValue = 3;
                }
            }
        }
        catch(Throwable t)
        {
            // Every failure, including MxException types, maps to 1 here.
            m_errorMessage = t.getLocalizedMessage();
            returnValue = 1;
        }
        return(returnValue);
    }

    public static void main(String[] args)
    {
        // Only exits with status 0.
        System.exit(0);
    }

}
