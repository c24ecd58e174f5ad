package com.hp.mx.dtf.sshClient;

import com.hp.mx.exceptions.MxException;

/**
 * Thrown when no job has the given ID.
 */
public class MxInvalidJobIDException extends MxException
{
    /**
     * Makes the exception.
     * @param message The text of the exception.
     */
    public MxInvalidJobIDException(String message)
    {
        super(message);
    }
}
