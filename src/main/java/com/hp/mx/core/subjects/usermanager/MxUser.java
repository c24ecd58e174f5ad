package com.hp.mx.core.subjects.usermanager;

import com.hp.mx.core.objectmodel.MxObjectID;
import com.hp.mx.core.subjects.MxSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A user. Besides what every subject has, a user has a phone number, an e-mail address and pager
 * info, may be hidden, and is group-based while it holds the IDs of the user groups that it signs
 * in through.
 */
public class MxUser extends MxSubject
{
    protected String m_telephoneNumber = null;
    protected String m_emailAddress = null;
    protected MxPagerInfo m_pagerInfo = null;
    protected boolean m_hidden = false;
    // The MxObjectIDs of the user's groups; empty for a user that is not group-based.
    protected List m_groups = new ArrayList();
    protected String m_ftwCopyAuthSrc = null;

    /**
     * Joins a domain and a user name into the form the name is stored in.
     * @param domain The domain, or null or "" for none.
     * @param name The user name.
     * @return DOMAIN\name, or the name alone when there is no domain.
     */
    public static String createFullNameFromUserAndDomain(String domain, String name)
    {
        if (domain == null || domain.length() == 0)
        {
            return(name);
        }
        return(domain + "\\" + name);
    }

    /**
     * Gets the telephone number.
     * @return the telephone number.
     */
    public String getTelephoneNumber()
    {
        return(m_telephoneNumber);
    }

    /**
     * Sets the telephone number.
     */
    public void setTelephoneNumber(String telephoneNumber)
    {
        m_telephoneNumber = telephoneNumber;
    }

    /**
     * Gets the e-mail address.
     * @return the e-mail address.
     */
    public String getEmailAddress()
    {
        return(m_emailAddress);
    }

    /**
     * Sets the e-mail address.
     */
    public void setEmailAddress(String emailAddress)
    {
        m_emailAddress = emailAddress;
    }

    /**
     * Gets the pager info.
     * @return the pager info, or null for a user who is not paged.
     */
    public MxPagerInfo getPagerInfo()
    {
        return(m_pagerInfo);
    }

    /**
     * Sets the pager info, or null for a user who is not paged.
     */
    public void setPagerInfo(MxPagerInfo pagerInfo)
    {
        m_pagerInfo = pagerInfo;
    }

    /**
     * Tells whether the user is hidden from the lists of visible users.
     * @return true for a hidden user.
     */
    public boolean isHidden()
    {
        return(m_hidden);
    }

    /**
     * Sets whether the user is hidden from the lists of visible users.
     */
    public void setHidden(boolean hidden)
    {
        m_hidden = hidden;
    }

    /**
     * Tells whether the user signs in through user groups.
     * @return true while the user has groups.
     */
    public boolean isGroupBased()
    {
        return(!m_groups.isEmpty());
    }

    /**
     * Gets the user's groups, which the caller may change.
     * @return the list of the MxObjectIDs of the user's groups.
     */
    public List getGroups()
    {
        return(m_groups);
    }

    /**
     * Takes all groups off the user, so that it is no longer group-based.
     */
    public void clearGroupBased()
    {
        m_groups.clear();
    }

    /**
     * Tells whether each of the user's groups is among the given ones.
     * @param groupIDs The IDs of user groups.
     * @return true when none of the user's groups is left out of groupIDs.
     */
    public boolean isSubsetOfGroups(MxObjectID[] groupIDs)
    {
        return(Arrays.asList(groupIDs).containsAll(m_groups));
    }

    /**
     * Gets where the first-time wizard takes this user's authorizations from.
     * @return the copy source text of the wizard.
     */
    public String getFtwCopyAuthSrc()
    {
        return(m_ftwCopyAuthSrc);
    }

    /**
     * Sets where the first-time wizard takes this user's authorizations from.
     */
    public void setFtwCopyAuthSrc(String ftwCopyAuthSrc)
    {
        m_ftwCopyAuthSrc = ftwCopyAuthSrc;
    }
}
