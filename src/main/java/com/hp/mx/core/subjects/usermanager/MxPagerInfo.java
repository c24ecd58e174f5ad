package com.hp.mx.core.subjects.usermanager;

import java.io.Serializable;

/**
 * How a user is paged: the pager's phone and PIN numbers, message length, baud rate and data
 * format.
 */
public class MxPagerInfo implements Serializable
{
    protected String m_phoneNumber = null;
    protected String m_pinNumber = null;
    protected String m_msgLength = null;
    protected String m_baudRate = null;
    protected String m_dataFormat = null;

    /**
     * Tells whether the user can be paged.
     * @return true when a pager phone number is given.
     */
    public boolean isPagingUser()
    {
        return(m_phoneNumber != null && m_phoneNumber.trim().length() > 0);
    }

    /**
     * Gets the pager phone number.
     * @return the pager phone number.
     */
    public String getPhoneNumber()
    {
        return(m_phoneNumber);
    }

    /**
     * Sets the pager phone number.
     */
    public void setPhoneNumber(String phoneNumber)
    {
        m_phoneNumber = phoneNumber;
    }

    /**
     * Gets the pager PIN number.
     * @return the pager PIN number.
     */
    public String getPinNumber()
    {
        return(m_pinNumber);
    }

    /**
     * Sets the pager PIN number.
     */
    public void setPinNumber(String pinNumber)
    {
        m_pinNumber = pinNumber;
    }

    /**
     * Gets the message length.
     * @return the message length.
     */
    public String getMsgLength()
    {
        return(m_msgLength);
    }

    /**
     * Sets the message length.
     */
    public void setMsgLength(String msgLength)
    {
        m_msgLength = msgLength;
    }

    /**
     * Gets the baud rate.
     * @return the baud rate.
     */
    public String getBaudRate()
    {
        return(m_baudRate);
    }

    /**
     * Sets the baud rate.
     */
    public void setBaudRate(String baudRate)
    {
        m_baudRate = baudRate;
    }

    /**
     * Gets the data format, such as 7E1.
     * @return the data format.
     */
    public String getDataFormat()
    {
        return(m_dataFormat);
    }

    /**
     * Sets the data format, such as 7E1.
     */
    public void setDataFormat(String dataFormat)
    {
        m_dataFormat = dataFormat;
    }
}
