package com.hp.mx.core.subjects.usermanager;

import com.hp.mx.core.objectmodel.MxInvalidOperationException;

/**
 * Thrown when an operation is not allowed on a user group.
 */
public class MxInvalidUserGroupOperationException extends MxInvalidOperationException
{
    /**
     * Makes the exception.
     * @param message The text of the exception.
     */
    public MxInvalidUserGroupOperationException(String message)
    {
        super(message);
    }
}
