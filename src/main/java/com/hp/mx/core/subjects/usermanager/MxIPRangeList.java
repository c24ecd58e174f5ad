package com.hp.mx.core.subjects.usermanager;

/**
 * A list of IP login ranges as a person types it: entries separated by commas, semicolons or
 * white space, each an IPv4 address or a range first-last of two of them.
 */
public class MxIPRangeList
{
    protected String m_ranges;

    /**
     * Makes the list.
     * @param ranges The text of the list; "" is an empty list.
     */
    public MxIPRangeList(String ranges)
    {
        m_ranges = ranges;
    }

    /**
     * Checks every entry of the list.
     * @throws MxInvalidIPRangeException for the first entry that is not an IPv4 address, or a
     * range whose first address comes after its last.
     */
    public void validate() throws MxInvalidIPRangeException
    {
        String[] entries = m_ranges.trim().split("[,;\\s]+");
        for (int i = 0; i < entries.length; i++)
        {
            // Splitting "" gives one empty entry, which is the empty list.
            if (entries[i].length() > 0)
            {
                String[] ends = entries[i].split("-", -1);
                long first = toNumber(ends[0]);
                if (ends.length > 2 || first < 0 || toNumber(ends[ends.length - 1]) < first)
                {
                    throw new MxInvalidIPRangeException(i + 1, entries[i]);
                }
            }
        }
    }

    /**
     * Reads an IPv4 address as a number.
     * @return the number, or -1 when the text is not four decimal parts from 0 to 255.
     */
    private static long toNumber(String address)
    {
        String[] parts = address.split("\\.", -1);
        if (parts.length != 4)
        {
            return(-1);
        }
        long number = 0;
        for (int i = 0; i < parts.length; i++)
        {
            if (!parts[i].matches("[0-9]{1,3}") || Integer.parseInt(parts[i]) > 255)
            {
                return(-1);
            }
            number = number * 256 + Integer.parseInt(parts[i]);
        }
        return(number);
    }
}
