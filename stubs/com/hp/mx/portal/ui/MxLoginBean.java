/*
 * Stand-in for the portal's sign-in, which this project does not have. The servlet container
 * authenticates the account (HTTP BASIC against stubs/realm.properties, whose roles stand for the
 * account's operating system groups); this bean signs the session in as that account's user.
 */
package com.hp.mx.portal.ui;

import com.hp.mx.core.client.MxUserClient;
import com.hp.mx.core.objectmodel.MxObjectID;
import com.hp.mx.core.subjects.MxSubject;
import com.hp.mx.core.subjects.MxSubjectPrivilege;
import com.hp.mx.core.subjects.usermanager.MxUser;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.exceptions.MxFailedAuthenticationException;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;

/**
 * The signed-in session: its user, locale and time zone, and the user service it works through.
 */
public class MxLoginBean
{
    /** The one user service of the web application. */
    protected static final MxUserClient s_userClient = new MxUserClient();

    protected MxObjectID m_userID = null;
    protected Locale m_locale = Locale.getDefault();
    protected TimeZone m_timeZone = TimeZone.getDefault();

    /**
     * Signs the session in as the account the container authenticated. An account that is no
     * user yet becomes a group-based user of the user groups named like its roles, with the first
     * one's rights; with no such group, it becomes a user with full rights while no visible user
     * exists.
     * @param request The request, which gives the account, its roles and the locale.
     * @return true when signed in; false for an account that may not sign in.
     */
    public boolean signIn(HttpServletRequest request) throws MxException
    {
        m_userID = null;
        m_locale = request.getLocale();
        String account = request.getRemoteUser();
        if (account == null)
        {
            return(false);
        }
        synchronized (s_userClient)
        {
            List users = s_userClient.getUsers(false);
            for (Iterator iter = users.iterator(); iter.hasNext(); )
            {
                MxUser user = (MxUser) iter.next();
                if (user.getNameString().equalsIgnoreCase(account))
                {
                    m_userID = user.getObjectID();
                    return(true);
                }
            }
            MxUser user = new MxUser();
            user.setName(account);
            user.setPrivilege(MxSubjectPrivilege.FULL_RIGHTS);
            for (Iterator iter = s_userClient.getUserGroups().iterator(); iter.hasNext(); )
            {
                MxSubject group = (MxSubject) iter.next();
                if (request.isUserInRole(group.getNameString()))
                {
                    if (!user.isGroupBased())
                    {
                        user.setPrivilege(group.getPrivilege());
                    }
                    user.getGroups().add(group.getObjectID());
                }
            }
            if (!user.isGroupBased() && !users.isEmpty())
            {
                return(false);
            }
            s_userClient.addUser(user);
            return(signIn(request));
        }
    }

    /**
     * Gets the user service.
     * @throws MxFailedAuthenticationException when the session is not signed in.
     */
    public MxUserClient getUserClient() throws MxFailedAuthenticationException
    {
        if (m_userID == null)
        {
            throw new MxFailedAuthenticationException("The session is not signed in.");
        }
        return(s_userClient);
    }

    /**
     * Gets the signed-in user as the store holds it now.
     */
    public MxUser getMxUser() throws MxException
    {
        return(getUserClient().getUser(m_userID));
    }

    /**
     * Gets the locale of the person signed in.
     */
    public Locale getLocale()
    {
        return(m_locale);
    }

    /**
     * Gets the time zone times are shown in: the server's.
     */
    public TimeZone getTimeZone()
    {
        return(m_timeZone);
    }
}
