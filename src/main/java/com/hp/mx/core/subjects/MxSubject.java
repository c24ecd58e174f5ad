package com.hp.mx.core.subjects;

import com.hp.mx.core.objectmodel.MxGUID;
import com.hp.mx.core.objectmodel.MxObjectID;

import java.io.Serializable;

/**
 * What users and user groups share: a name, which may take the form DOMAIN\name, a full name, a
 * privilege, IP login ranges, a GUID and the time of the last change.
 */
public abstract class MxSubject implements Serializable
{
    protected MxGUID m_guid = null;
    protected String m_name = null;
    protected String m_fullName = null;
    protected MxSubjectPrivilege m_privilege = MxSubjectPrivilege.NO_RIGHTS;
    protected String m_ipLoginInclusionRanges = null;
    protected String m_ipLoginExclusionRanges = null;
    // A new subject counts as modified when it is made.
    protected long m_modifiedTime = System.currentTimeMillis();

    /**
     * Gets the name, with its domain when it has one.
     * @return the name.
     */
    public String getNameString()
    {
        return(m_name);
    }

    /**
     * Sets the name, with its domain when it has one.
     */
    public void setName(String name)
    {
        m_name = name;
    }

    /**
     * Gets the name without its domain.
     * @return the part of the name after the first backslash, or the whole name.
     */
    public String getLocalUserNameOnly()
    {
        return(m_name.substring(m_name.indexOf('\\') + 1));
    }

    /**
     * Gets the domain of the name.
     * @return the part of the name before the first backslash, or "" when there is none.
     */
    public String getDomainName()
    {
        int slash = m_name.indexOf('\\');
        return(slash < 0 ? "" : m_name.substring(0, slash));
    }

    /**
     * Gets the full name.
     * @return the full name.
     */
    public String getFullName()
    {
        return(m_fullName);
    }

    /**
     * Sets the full name.
     */
    public void setFullName(String fullName)
    {
        m_fullName = fullName;
    }

    /**
     * Gets the privilege.
     * @return the privilege.
     */
    public MxSubjectPrivilege getPrivilege()
    {
        return(m_privilege);
    }

    /**
     * Sets the privilege.
     */
    public void setPrivilege(MxSubjectPrivilege privilege)
    {
        m_privilege = privilege;
    }

    /**
     * Tells whether the subject has full rights.
     * @return true for full rights.
     */
    public boolean hasFullRights()
    {
        return(m_privilege == MxSubjectPrivilege.FULL_RIGHTS);
    }

    /**
     * Tells whether the subject has limited rights.
     * @return true for limited rights.
     */
    public boolean hasLimitedRights()
    {
        return(m_privilege == MxSubjectPrivilege.LIMITED_RIGHTS);
    }

    /**
     * Tells whether the subject has no rights.
     * @return true for no rights.
     */
    public boolean hasNoRights()
    {
        return(m_privilege == MxSubjectPrivilege.NO_RIGHTS);
    }

    /**
     * Tells whether the subject has debug rights.
     * @return true for debug rights.
     */
    public boolean hasDebugRights()
    {
        return(m_privilege == MxSubjectPrivilege.DEBUG_RIGHTS);
    }

    /**
     * Gets the addresses the subject may sign in from.
     * @return the IP login inclusion ranges.
     */
    public String getIPLoginInclusionRanges()
    {
        return(m_ipLoginInclusionRanges);
    }

    /**
     * Sets the addresses the subject may sign in from.
     */
    public void setIPLoginInclusionRanges(String ranges)
    {
        m_ipLoginInclusionRanges = ranges;
    }

    /**
     * Gets the addresses the subject may not sign in from.
     * @return the IP login exclusion ranges.
     */
    public String getIPLoginExclusionRanges()
    {
        return(m_ipLoginExclusionRanges);
    }

    /**
     * Sets the addresses the subject may not sign in from.
     */
    public void setIPLoginExclusionRanges(String ranges)
    {
        m_ipLoginExclusionRanges = ranges;
    }

    /**
     * Gets the GUID.
     * @return the GUID, or null before one is given.
     */
    public MxGUID getGUID()
    {
        return(m_guid);
    }

    /**
     * Sets the GUID.
     */
    public void setGUID(MxGUID guid)
    {
        m_guid = guid;
    }

    /**
     * Gets the object ID, which carries the GUID and the name.
     * @return the object ID.
     */
    public MxObjectID getObjectID()
    {
        return(new MxObjectID(m_guid, m_name));
    }

    /**
     * Gets the time of the last change.
     * @return the time in milliseconds since 1970.
     */
    public long getModifiedTime()
    {
        return(m_modifiedTime);
    }

    /**
     * Sets the time of the last change.
     */
    public void setModifiedTime(long modifiedTime)
    {
        m_modifiedTime = modifiedTime;
    }
}
