package com.hp.mx.portal.ui;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A point in time as a reader in a locale and time zone reads it.
 */
public class MxDateAndTime
{
    protected Locale m_locale;
    protected TimeZone m_timeZone;
    protected long m_time;

    /**
     * Makes the date and time.
     * @param locale The reader's locale.
     * @param timeZone The reader's time zone.
     * @param time The time in milliseconds since 1970.
     */
    public MxDateAndTime(Locale locale, TimeZone timeZone, long time)
    {
        m_locale = locale;
        m_timeZone = timeZone;
        m_time = time;
    }

    /**
     * Formats the date and time.
     * @param style A DateFormat style, such as DateFormat.FULL (0), for both date and time.
     * @return the date and time.
     */
    public String getDateAndTimeFormatString(int style)
    {
        DateFormat format = DateFormat.getDateTimeInstance(style, style, m_locale);
        format.setTimeZone(m_timeZone);
        return(format.format(new Date(m_time)));
    }
}
