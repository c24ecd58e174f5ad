package com.hp.mx.core.subjects.usermanager;

import com.hp.mx.core.objectmodel.MxInvalidOperationException;

/**
 * Thrown when an operation is not allowed on a user, such as deleting the last user with full rights.
 */
public class MxInvalidUserOperationException extends MxInvalidOperationException
{
    /**
     * Makes the exception.
     * @param message The text of the exception.
     */
    public MxInvalidUserOperationException(String message)
    {
        super(message);
    }
}
