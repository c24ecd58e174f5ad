package com.hp.mx.core.subjects.usermanager;

import com.hp.mx.exceptions.MxException;

/**
 * Thrown when an IP login range list holds an entry that is not an IPv4 address or range.
 */
public class MxInvalidIPRangeException extends MxException
{
    /**
     * Makes the exception.
     * @param entry The number of the refused entry, counted from 1.
     * @param range The refused text.
     */
    public MxInvalidIPRangeException(int entry, String range)
    {
        super("Entry " + entry + " of the IP range list is not a valid IPv4 address or range: " + range);
    }
}
