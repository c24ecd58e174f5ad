package com.hp.mx.core.objectmodel;

import java.io.Serializable;

/**
 * The ID of a managed object: its GUID, and the object's name as it was when the ID was taken.
 */
public class MxObjectID implements Serializable
{
    protected MxGUID m_guid;
    protected String m_objectName;

    /**
     * Makes the ID of an object whose name is not known.
     * @param guid The object's GUID.
     */
    public MxObjectID(MxGUID guid)
    {
        this(guid, null);
    }

    /**
     * Makes the ID of an object.
     * @param guid The object's GUID.
     * @param objectName The object's name.
     */
    public MxObjectID(MxGUID guid, String objectName)
    {
        m_guid = guid;
        m_objectName = objectName;
    }

    /**
     * Gets the GUID.
     * @return the GUID.
     */
    public MxGUID getGUID()
    {
        return(m_guid);
    }

    /**
     * Gets the object's name.
     * @return the name, or null when it is not known.
     */
    public String getObjectName()
    {
        return(m_objectName);
    }

    /**
     * IDs are equal when their GUIDs are, whatever names they carry.
     */
    public boolean equals(Object other)
    {
        return (other instanceof MxObjectID) && m_guid.equals(((MxObjectID) other).m_guid);
    }

    public int hashCode()
    {
        return m_guid.hashCode();
    }
}
