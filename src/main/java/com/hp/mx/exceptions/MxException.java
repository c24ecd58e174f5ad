package com.hp.mx.exceptions;

import java.util.Locale;

/**
 * The checked exception of the management server that every other one of its exceptions extends.
 * Its text is given when it is made, and the caller says in which locale it is shown.
 */
public class MxException extends Exception
{
    protected Locale m_locale = Locale.getDefault();

    /**
     * Makes the exception.
     * @param message The text of the exception.
     */
    public MxException(String message)
    {
        super(message);
    }

    /**
     * Sets the locale in which the text is shown.
     * @param locale The locale of the person who reads the text.
     */
    public void setLocale(Locale locale)
    {
        m_locale = locale;
    }
}
