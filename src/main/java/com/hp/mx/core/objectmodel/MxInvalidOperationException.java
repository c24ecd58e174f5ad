package com.hp.mx.core.objectmodel;

import com.hp.mx.exceptions.MxException;

/**
 * Thrown when an operation is not allowed on an object.
 */
public class MxInvalidOperationException extends MxException
{
    /**
     * Makes the exception.
     * @param message The text of the exception.
     */
    public MxInvalidOperationException(String message)
    {
        super(message);
    }
}
