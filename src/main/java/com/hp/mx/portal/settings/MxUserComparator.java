package com.hp.mx.portal.settings;

import com.hp.mx.core.subjects.MxSubject;

import java.util.Comparator;

/**
 * Orders users and user groups by name, ignoring case.
 */
public class MxUserComparator implements Comparator
{
    /**
     * Compares two subjects by name, ignoring case.
     * @return less than, equal to or greater than 0 as the first name sorts before, with or after
     * the second.
     */
    public int compare(Object first, Object second)
    {
        return(((MxSubject) first).getNameString().compareToIgnoreCase(((MxSubject) second).getNameString()));
    }
}
