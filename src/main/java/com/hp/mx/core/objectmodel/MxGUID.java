package com.hp.mx.core.objectmodel;

import java.io.Serializable;
import java.util.UUID;

/**
 * The globally unique identifier of a managed object. Its text form is that of a UUID.
 */
public class MxGUID implements Serializable
{
    protected UUID m_uuid;

    /**
     * Parses the text form of a GUID.
     * @param guid The text form.
     * @throws IllegalArgumentException when the text is not a GUID.
     */
    public MxGUID(String guid)
    {
        m_uuid = UUID.fromString(guid);
    }

    /**
     * Makes a new GUID.
     * @param object The object that the GUID is for.
     * @return a GUID that no other object has.
     */
    public static MxGUID getNewInstance(Object object)
    {
        return new MxGUID(UUID.randomUUID().toString());
    }

    /**
     * GUIDs are equal when their text forms are.
     */
    public boolean equals(Object other)
    {
        return (other instanceof MxGUID) && m_uuid.equals(((MxGUID) other).m_uuid);
    }

    public int hashCode()
    {
        return m_uuid.hashCode();
    }

    /**
     * Gets the text form, which the constructor parses.
     * @return the text form.
     */
    public String toString()
    {
        return m_uuid.toString();
    }
}
