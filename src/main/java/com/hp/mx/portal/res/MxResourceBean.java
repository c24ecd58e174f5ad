package com.hp.mx.portal.res;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The strings of a resource bundle in the locale of a page's reader.
 */
public class MxResourceBean
{
    protected ResourceBundle m_bundle;

    /**
     * Loads the bundle.
     * @param baseName The bundle's base name.
     * @param locale The reader's locale.
     */
    public MxResourceBean(String baseName, Locale locale)
    {
        m_bundle = ResourceBundle.getBundle(baseName, locale);
    }

    /**
     * Gets a string of the bundle.
     * @param key The string's key.
     * @return the string.
     */
    public String getString(String key)
    {
        return(m_bundle.getString(key));
    }
}
