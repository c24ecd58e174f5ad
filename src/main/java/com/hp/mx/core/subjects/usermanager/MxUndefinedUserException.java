package com.hp.mx.core.subjects.usermanager;

import com.hp.mx.core.objectmodel.MxUndefinedObjectException;

/**
 * Thrown when no user has the given ID.
 */
public class MxUndefinedUserException extends MxUndefinedObjectException
{
    /**
     * Makes the exception.
     * @param message The text of the exception.
     */
    public MxUndefinedUserException(String message)
    {
        super(message);
    }
}
