package com.hp.mx.html.table;

/**
 * The rows of a page's table whose checkboxes were ticked.
 */
public class MxTableSelectionModel
{
    protected int[] m_selectedIndices;

    /**
     * Makes the selection from the values that the ticked checkboxes sent.
     * @param selectedRows The row numbers, or null when no checkbox was ticked.
     */
    public MxTableSelectionModel(String[] selectedRows)
    {
        m_selectedIndices = new int[selectedRows == null ? 0 : selectedRows.length];
        for (int i = 0; i < m_selectedIndices.length; i++)
        {
            m_selectedIndices[i] = Integer.parseInt(selectedRows[i]);
        }
    }

    /**
     * Gets the selected rows.
     * @return the row numbers, in the order they were sent.
     */
    public int[] getSelectedIndices()
    {
        return(m_selectedIndices);
    }

    /**
     * Tells whether a row is selected.
     * @param index The row number.
     * @return true when the row's checkbox was ticked.
     */
    public boolean isSelectedIndex(int index)
    {
        for (int i = 0; i < m_selectedIndices.length; i++)
        {
            if (m_selectedIndices[i] == index)
            {
                return(true);
            }
        }
        return(false);
    }
}
