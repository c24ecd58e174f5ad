package com.hp.mx.core.objectmodel;

import com.hp.mx.exceptions.MxException;

/**
 * Thrown when no object has the given ID.
 */
public class MxUndefinedObjectException extends MxException
{
    /**
     * Makes the exception.
     * @param message The text of the exception.
     */
    public MxUndefinedObjectException(String message)
    {
        super(message);
    }
}
