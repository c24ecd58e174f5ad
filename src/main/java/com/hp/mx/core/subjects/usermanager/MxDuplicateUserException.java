package com.hp.mx.core.subjects.usermanager;

import com.hp.mx.exceptions.MxException;

/**
 * Thrown when a user or user group name is already taken.
 */
public class MxDuplicateUserException extends MxException
{
    /**
     * Makes the exception.
     * @param message The text of the exception.
     */
    public MxDuplicateUserException(String message)
    {
        super(message);
    }
}
