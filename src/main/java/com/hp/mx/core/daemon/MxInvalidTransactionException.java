package com.hp.mx.core.daemon;

import com.hp.mx.exceptions.MxException;

/**
 * Thrown when a transaction of the management server is not valid.
 */
public class MxInvalidTransactionException extends MxException
{
    /**
     * Makes the exception.
     * @param message The text of the exception.
     */
    public MxInvalidTransactionException(String message)
    {
        super(message);
    }
}
