package com.hp.mx.core.subjects.usermanager;

import com.hp.mx.exceptions.MxException;

/**
 * Thrown when a user or user group is not valid, such as one with no name.
 */
public class MxInvalidUserException extends MxException
{
    /**
     * Makes the exception.
     * @param message The text of the exception.
     */
    public MxInvalidUserException(String message)
    {
        super(message);
    }
}
