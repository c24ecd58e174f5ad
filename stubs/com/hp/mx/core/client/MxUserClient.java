/*
 * Stand-in for the management server's user service, which this project does not have: one
 * in-memory store, with the three hidden authorization templates from the start. Like a remote
 * client it hands out copies, so nothing changes until an add, modify or delete. Authorizations
 * themselves are not kept: a copy source is only checked to exist.
 */
package com.hp.mx.core.client;

import com.hp.mx.core.objectmodel.MxGUID;
import com.hp.mx.core.objectmodel.MxObjectID;
import com.hp.mx.core.objectmodel.MxUndefinedObjectException;
import com.hp.mx.core.subjects.MxSubject;
import com.hp.mx.core.subjects.MxSubjectPrivilege;
import com.hp.mx.core.subjects.usermanager.MxDuplicateUserException;
import com.hp.mx.core.subjects.usermanager.MxInvalidUserException;
import com.hp.mx.core.subjects.usermanager.MxInvalidUserOperationException;
import com.hp.mx.core.subjects.usermanager.MxUndefinedUserException;
import com.hp.mx.core.subjects.usermanager.MxUser;
import com.hp.mx.core.subjects.usermanager.MxUserGroup;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The user service: users and user groups, added, read, changed and deleted.
 */
public class MxUserClient
{
    // MxSubjects by MxGUID, in the order added.
    protected Map m_subjects = new LinkedHashMap();
    protected MxObjectID m_adminTemplate = addTemplate("administrator", MxSubjectPrivilege.FULL_RIGHTS);
    protected MxObjectID m_operatorTemplate = addTemplate("operator", MxSubjectPrivilege.LIMITED_RIGHTS);
    protected MxObjectID m_userTemplate = addTemplate("user", MxSubjectPrivilege.NO_RIGHTS);

    private MxObjectID addTemplate(String name, MxSubjectPrivilege privilege)
    {
        MxUser template = new MxUser();
        template.setName(name);
        template.setPrivilege(privilege);
        template.setHidden(true);
        template.setGUID(MxGUID.getNewInstance(template));
        m_subjects.put(template.getGUID(), template);
        return(template.getObjectID());
    }

    /**
     * Gets the ID of the template with full rights.
     * @return the ID, which carries the template's name.
     */
    public MxObjectID getAdministratorTemplateID()
    {
        return(m_adminTemplate);
    }

    /**
     * Gets the ID of the template with limited rights.
     * @return the ID, which carries the template's name.
     */
    public MxObjectID getOperatorTemplateID()
    {
        return(m_operatorTemplate);
    }

    /**
     * Gets the ID of the template with no rights.
     * @return the ID, which carries the template's name.
     */
    public MxObjectID getUserTemplateID()
    {
        return(m_userTemplate);
    }

    /**
     * Gets a copy of a user.
     * @throws MxUndefinedObjectException an MxUndefinedUserException when no user has the ID.
     */
    public synchronized MxUser getUser(MxObjectID userID) throws MxUndefinedObjectException
    {
        return((MxUser) copy(find(userID, false)));
    }

    /**
     * Gets a copy of a user group.
     * @throws MxUndefinedObjectException when no user group has the ID.
     */
    public synchronized MxUserGroup getUserGroup(MxObjectID groupID) throws MxUndefinedObjectException
    {
        return((MxUserGroup) copy(find(groupID, true)));
    }

    /**
     * Gets copies of the users.
     * @param includeHidden Whether hidden users, such as the templates, are included.
     * @return the MxUsers in the order added.
     */
    public synchronized List getUsers(boolean includeHidden)
    {
        List users = new ArrayList();
        for (Iterator iter = m_subjects.values().iterator(); iter.hasNext(); )
        {
            Object subject = iter.next();
            if ((subject instanceof MxUser) && (includeHidden || !((MxUser) subject).isHidden()))
            {
                users.add(copy(subject));
            }
        }
        return(users);
    }

    /**
     * Gets copies of the user groups.
     * @return the MxUserGroups in the order added.
     */
    public synchronized List getUserGroups()
    {
        List groups = new ArrayList();
        for (Iterator iter = m_subjects.values().iterator(); iter.hasNext(); )
        {
            Object subject = iter.next();
            if (subject instanceof MxUserGroup)
            {
                groups.add(copy(subject));
            }
        }
        return(groups);
    }

    /**
     * Names a group-based user's groups.
     * @param groupIDs The MxObjectIDs of the groups.
     * @return the names of those that exist, joined by ", ".
     */
    public synchronized String translateMemberGroupsForDisplay(List groupIDs)
    {
        StringBuffer names = new StringBuffer();
        for (Iterator iter = groupIDs.iterator(); iter.hasNext(); )
        {
            MxSubject group = (MxSubject) m_subjects.get(((MxObjectID) iter.next()).getGUID());
            if (group != null)
            {
                names.append(names.length() > 0 ? ", " : "").append(group.getNameString());
            }
        }
        return(names.toString());
    }

    /**
     * Adds a user.
     */
    public void addUser(MxUser user)
            throws MxDuplicateUserException, MxInvalidUserException, MxUndefinedObjectException
    {
        add(user, null);
    }

    /**
     * Adds a user with the authorizations of another user or template.
     * @throws MxUndefinedObjectException when the copy source does not exist.
     */
    public void addUser(MxUser user, MxObjectID copySource)
            throws MxDuplicateUserException, MxInvalidUserException, MxUndefinedObjectException
    {
        add(user, copySource);
    }

    /**
     * Adds a user group.
     */
    public void addUserGroup(MxUserGroup group)
            throws MxDuplicateUserException, MxInvalidUserException, MxUndefinedObjectException
    {
        add(group, null);
    }

    /**
     * Adds a user group with the authorizations of a user or template.
     * @throws MxUndefinedObjectException when the copy source does not exist.
     */
    public void addUserGroup(MxUserGroup group, MxObjectID copySource)
            throws MxDuplicateUserException, MxInvalidUserException, MxUndefinedObjectException
    {
        add(group, copySource);
    }

    /**
     * Stores the changes to a user, read from the store before.
     */
    public void modifyUser(MxUser user)
            throws MxDuplicateUserException, MxInvalidUserException, MxUndefinedObjectException
    {
        modify(user, false);
    }

    /**
     * Stores the changes to a user group, read from the store before.
     */
    public void modifyUserGroup(MxUserGroup group)
            throws MxDuplicateUserException, MxInvalidUserException, MxUndefinedObjectException
    {
        modify(group, true);
    }

    /**
     * Deletes a user.
     * @throws MxUndefinedObjectException an MxUndefinedUserException when no user has the ID.
     * @throws MxInvalidUserOperationException for the last visible user with full rights.
     */
    public synchronized void deleteUser(MxObjectID userID)
            throws MxUndefinedObjectException, MxInvalidUserOperationException
    {
        MxSubject user = find(userID, false);
        if (user.hasFullRights() && !((MxUser) user).isHidden())
        {
            int fullRights = 0;
            for (Iterator iter = getUsers(false).iterator(); iter.hasNext(); )
            {
                fullRights += ((MxUser) iter.next()).hasFullRights() ? 1 : 0;
            }
            if (fullRights == 1)
            {
                throw new MxInvalidUserOperationException("The last user with full rights cannot be deleted.");
            }
        }
        m_subjects.remove(user.getGUID());
    }

    /**
     * Deletes a user group and takes it off its group-based users; a user left with no group is
     * deleted too.
     * @throws MxUndefinedObjectException when no user group has the ID.
     */
    public synchronized void deleteUserGroup(MxObjectID groupID) throws MxUndefinedObjectException
    {
        MxSubject group = find(groupID, true);
        m_subjects.remove(group.getGUID());
        for (Iterator iter = m_subjects.values().iterator(); iter.hasNext(); )
        {
            Object subject = iter.next();
            if ((subject instanceof MxUser) && ((MxUser) subject).getGroups().remove(group.getObjectID())
                    && !((MxUser) subject).isGroupBased())
            {
                iter.remove();
            }
        }
    }

    private synchronized void add(MxSubject subject, MxObjectID copySource)
            throws MxDuplicateUserException, MxInvalidUserException, MxUndefinedObjectException
    {
        checkName(subject.getNameString(), null);
        if (copySource != null && !m_subjects.containsKey(copySource.getGUID()))
        {
            throw new MxUndefinedObjectException("The copy source " + copySource.getGUID() + " does not exist.");
        }
        MxSubject stored = (MxSubject) copy(subject);
        stored.setGUID(MxGUID.getNewInstance(stored));
        stored.setModifiedTime(System.currentTimeMillis());
        m_subjects.put(stored.getGUID(), stored);
    }

    private synchronized void modify(MxSubject subject, boolean isGroup)
            throws MxDuplicateUserException, MxInvalidUserException, MxUndefinedObjectException
    {
        find(subject.getObjectID(), isGroup);
        checkName(subject.getNameString(), subject.getGUID());
        MxSubject stored = (MxSubject) copy(subject);
        stored.setModifiedTime(System.currentTimeMillis());
        m_subjects.put(stored.getGUID(), stored);
    }

    /**
     * Refuses an empty name, and a name that a subject other than the one with the given GUID has.
     */
    private void checkName(String name, MxGUID guid) throws MxDuplicateUserException, MxInvalidUserException
    {
        if (name == null || name.trim().length() == 0)
        {
            throw new MxInvalidUserException("A user or user group needs a name.");
        }
        for (Iterator iter = m_subjects.values().iterator(); iter.hasNext(); )
        {
            MxSubject other = (MxSubject) iter.next();
            if (other.getNameString().equalsIgnoreCase(name) && !other.getGUID().equals(guid))
            {
                throw new MxDuplicateUserException("The name " + name + " is already taken.");
            }
        }
    }

    private MxSubject find(MxObjectID id, boolean isGroup) throws MxUndefinedObjectException
    {
        Object subject = m_subjects.get(id.getGUID());
        if (isGroup && (subject instanceof MxUserGroup) || !isGroup && (subject instanceof MxUser))
        {
            return((MxSubject) subject);
        }
        if (isGroup)
        {
            throw new MxUndefinedObjectException("No user group has the ID " + id.getGUID() + ".");
        }
        throw new MxUndefinedUserException("No user has the ID " + id.getGUID() + ".");
    }

    /**
     * Copies a subject as it would cross the wire to a remote client.
     */
    private static Object copy(Object subject)
    {
        try
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(subject);
            out.close();
            return(new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject());
        }
        catch (Exception e)
        {
            throw new IllegalStateException(e);
        }
    }
}
