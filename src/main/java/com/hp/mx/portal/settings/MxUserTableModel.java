package com.hp.mx.portal.settings;

import com.hp.mx.core.objectmodel.MxObjectID;
import com.hp.mx.core.subjects.MxSubject;
import com.hp.mx.core.subjects.usermanager.MxUser;
import com.hp.mx.core.subjects.usermanager.MxUserGroup;

import java.util.List;

/**
 * The rows of a page's table of users and user groups, in the order the page shows them.
 */
public class MxUserTableModel
{
    protected List m_rows;

    /**
     * Makes the table.
     * @param rows The MxSubjects of the rows, in the page's order.
     */
    public MxUserTableModel(List rows)
    {
        m_rows = rows;
    }

    /**
     * Gets the number of rows.
     * @return the number of rows.
     */
    public int getRowCount()
    {
        return(m_rows.size());
    }

    /**
     * Gets the ID of a row's user or user group.
     * @param row The row number.
     * @return the object ID.
     */
    public MxObjectID getObjectID(int row)
    {
        return(((MxSubject) m_rows.get(row)).getObjectID());
    }

    /**
     * Tells whether a row holds a user group.
     * @param row The row number.
     * @return true for a user group.
     */
    public boolean getIsUserGroup(int row)
    {
        return(m_rows.get(row) instanceof MxUserGroup);
    }

    /**
     * Tells whether a row holds a group-based user.
     * @param row The row number.
     * @return true for a group-based user.
     */
    public boolean getIsGroupBased(int row)
    {
        return((m_rows.get(row) instanceof MxUser) && ((MxUser) m_rows.get(row)).isGroupBased());
    }
}
