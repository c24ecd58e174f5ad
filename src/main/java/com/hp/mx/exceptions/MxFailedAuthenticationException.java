package com.hp.mx.exceptions;

/**
 * Thrown when the session is not signed in as a known user.
 */
public class MxFailedAuthenticationException extends MxException
{
    /**
     * Makes the exception.
     * @param message The text of the exception.
     */
    public MxFailedAuthenticationException(String message)
    {
        super(message);
    }
}
