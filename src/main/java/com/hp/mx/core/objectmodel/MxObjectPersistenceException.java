package com.hp.mx.core.objectmodel;

import com.hp.mx.exceptions.MxException;

/**
 * Thrown when an object cannot be stored.
 */
public class MxObjectPersistenceException extends MxException
{
    /**
     * Makes the exception.
     * @param message The text of the exception.
     */
    public MxObjectPersistenceException(String message)
    {
        super(message);
    }
}
