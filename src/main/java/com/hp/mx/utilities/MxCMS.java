package com.hp.mx.utilities;

/**
 * Facts about the central management server's host.
 */
public class MxCMS
{
    /**
     * Tells whether the server runs on Windows.
     * @return true on Windows.
     */
    public static boolean isWindows()
    {
        return(System.getProperty("os.name").startsWith("Windows"));
    }
}
