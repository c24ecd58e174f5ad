package com.hp.mx.utilities;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Debug tracing of a class, written to the java.util.logging logger named after it.
 */
public class DebugSubsystem
{
    protected Logger m_logger;

    /**
     * Makes the tracing of a class.
     * @param traced The class whose logger is written to.
     */
    public DebugSubsystem(Class traced)
    {
        m_logger = Logger.getLogger(traced.getName());
    }

    /**
     * Traces the start of a method.
     * @param method The method's name.
     */
    public void enter(String method)
    {
        m_logger.entering(m_logger.getName(), method);
    }

    /**
     * Traces the end of a method.
     * @param method The method's name.
     */
    public void exit(String method)
    {
        m_logger.exiting(m_logger.getName(), method);
    }

    /**
     * Traces a message at level FINE.
     * @param message The message.
     */
    public void fine(String message)
    {
        m_logger.fine(message);
    }

    /**
     * Traces a message at level FINE, with {0} filled as MessageFormat does.
     * @param message The message.
     * @param parameter The value of {0}.
     */
    public void fine(String message, String parameter)
    {
        m_logger.log(Level.FINE, message, parameter);
    }
}
