package com.hp.mx.portal.settings;

import com.hp.mx.core.objectmodel.MxObjectID;
import com.hp.mx.core.subjects.usermanager.MxInvalidUserException;
import com.hp.mx.core.subjects.usermanager.MxUndefinedUserException;
import com.hp.mx.core.subjects.usermanager.MxUser;
import com.hp.mx.exceptions.MxException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The users that the first-time wizard sets up, held by ID in the order they were added, and the
 * IDs of the users it recorded as deleted.
 */
public class FirstTimeWizardUIBean
{
    // MxUsers by MxGUID.
    protected Map m_users = new LinkedHashMap();
    protected List m_deletedUserIDs = new ArrayList();

    /**
     * Adds a user after the others.
     * @param user The user, which must have a GUID.
     * @throws MxException when the user has no GUID to be held by.
     */
    public void addUser(MxUser user) throws MxException
    {
        if (user.getGUID() == null)
        {
            throw new MxInvalidUserException("The user " + user.getNameString() + " has no ID.");
        }
        m_users.put(user.getGUID(), user);
    }

    /**
     * Gets a user.
     * @param userID The user's ID.
     * @return the user held, not a copy.
     * @throws MxUndefinedUserException when no user has the ID.
     */
    public MxUser getUser(MxObjectID userID) throws MxUndefinedUserException
    {
        MxUser user = (MxUser) m_users.get(userID.getGUID());
        if (user == null)
        {
            throw new MxUndefinedUserException("No user of the wizard has the ID " + userID.getGUID() + ".");
        }
        return(user);
    }

    /**
     * Removes a user, if one has the ID.
     * @param userID The user's ID.
     */
    public void deleteUser(MxObjectID userID)
    {
        m_users.remove(userID.getGUID());
    }

    /**
     * Gets the users.
     * @return the MxUsers in the order they were added.
     */
    public List getUsers()
    {
        return(new ArrayList(m_users.values()));
    }

    /**
     * Records the ID of a deleted user.
     * @param userID The user's ID.
     */
    public void addDeletedUserID(MxObjectID userID)
    {
        m_deletedUserIDs.add(userID);
    }

    /**
     * Gets the IDs recorded as deleted.
     * @return the MxObjectIDs in the order they were recorded.
     */
    public List getDeletedUserIDs()
    {
        return(m_deletedUserIDs);
    }
}
