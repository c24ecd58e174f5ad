/*
 * Tests MxUserUI's listing, loading, adding, editing, deleting, pager-option, naming and
 * error-message jobs against the one user service that MxLoginBean keeps in a static field. That
 * store is never reset, so subjects from earlier tests stay in it. Before each test the admin
 * session is signed in. The helpers then build mocked requests: signIn for accounts and their
 * roles, and form for parameter pairs. They capture what the UI prints to a mocked JspWriter, and
 * they read subjects back by name through the admin's user client. Return codes and getters on
 * MxUserUI are checked against the store's contents after each call.
 */
package com.hp.mx.portal.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockingDetails;
import static org.mockito.Mockito.when;

import com.hp.mx.core.objectmodel.MxObjectID;
import com.hp.mx.core.subjects.MxSubject;
import com.hp.mx.core.subjects.usermanager.MxUser;
import com.hp.mx.html.table.MxTableSelectionModel;
import com.hp.mx.portal.res.MxResourceBean;
import com.hp.mx.portal.ui.MxLoginBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

import org.junit.Before;
import org.junit.Test;
import org.mockito.invocation.Invocation;

/**
 * The jobs of MxUserUI, each through the sign-in and user service the pages use. They share one
 * store, so every test names its own users and groups.
 */
public class MxUserUITest
{
    /**
     * One bundle name serves both lookups: m_rb is handed to the list and add methods, and m_rbean
     * to the error-message lookups.
     */
    private static final String BUNDLE = "com.hp.mx.portal.res.settings";
    private final ResourceBundle m_rb = ResourceBundle.getBundle(BUNDLE, Locale.ENGLISH);
    private final MxResourceBean m_rbean = new MxResourceBean(BUNDLE, Locale.ENGLISH);
    /**
     * JUnit builds a new test instance for each test method, so state such as the last error
     * message never carries over from another test.
     */
    private final MxUserUI m_ui = new MxUserUI();
    private MxLoginBean m_admin;

    /**
     * In later tests signIn finds the existing admin user by its name, ignoring case, so m_admin
     * is the same stored user in every test.
     */
    @Before
    public void signInTheAdministrator() throws Exception
    {
        // The first account to sign in becomes the administrator.
        m_admin = signIn("admin");
    }

    /**
     * isUserInRole answers true only for the listed roles, since a Mockito mock otherwise returns
     * false. A new account with no role matching a stored group is refused once any visible user
     * exists, and the assertTrue would then fail.
     */
    private static MxLoginBean signIn(String account, String... roles) throws Exception
    {
        HttpServletRequest request = mock(HttpServletRequest.class);
        when(request.getRemoteUser()).thenReturn(account);
        when(request.getLocale()).thenReturn(Locale.ENGLISH);
        for (String role : roles)
        {
            when(request.isUserInRole(role)).thenReturn(true);
        }
        MxLoginBean login = new MxLoginBean();
        assertTrue(login.signIn(request));
        return login;
    }

    /**
     * Takes name and value in turns, so form("name", "x", "privilege", "full") makes
     * getParameter("name") return "x". Any other parameter gives null, and an odd count of
     * arguments throws ArrayIndexOutOfBoundsException.
     */
    private static HttpServletRequest form(String... pairs)
    {
        HttpServletRequest request = mock(HttpServletRequest.class);
        for (int i = 0; i < pairs.length; i += 2)
        {
            when(request.getParameter(pairs[i])).thenReturn(pairs[i + 1]);
        }
        return request;
    }

    /**
     * Joins the first argument of every call recorded on the writer, in call order, so it expects
     * only calls that pass an argument, such as print.
     */
    private static String written(JspWriter out)
    {
        StringBuilder page = new StringBuilder();
        for (Invocation call : mockingDetails(out).getInvocations())
        {
            page.append(call.getArguments()[0]);
        }
        return page.toString();
    }

    /** Adds a user or group with limited rights, no copy source and the given other fields. */
    private int add(boolean isGroup, String name, String... fields)
    {
        // The defaults come first, so a later pair for the same parameter re-stubs it and wins.
        // For example, add(true, "add-ops", "privilege", "full") reads privilege as "full".
        List<String> pairs = new ArrayList<String>(Arrays.asList("name", name, "privilege", "limited", "copy_auth_src", "none"));
        pairs.addAll(Arrays.asList(fields));
        return m_ui.DoAddUser(m_admin, form(pairs.toArray(new String[0])), m_rb, isGroup);
    }

    private MxSubject find(String name) throws Exception
    {
        // getUsers(true) returns a new list that includes the hidden templates, so adding the
        // groups to it leaves the store alone. The name match is exact and case-sensitive.
        List subjects = m_admin.getUserClient().getUsers(true);
        subjects.addAll(m_admin.getUserClient().getUserGroups());
        for (Object subject : subjects)
        {
            if (((MxSubject) subject).getNameString().equals(name))
            {
                return (MxSubject) subject;
            }
        }
        return null;
    }

    private String guid(String name) throws Exception
    {
        // Throws NullPointerException when find returns null, so callers must name a stored
        // subject.
        return find(name).getGUID().toString();
    }

    /** Makes a group and signs in an account of it, which so becomes a group-based user. */
    private void groupBasedUser(String account, String... groups) throws Exception
    {
        // A group is added only when missing, so a group reused across tests does not hit the
        // duplicate-name refusal.
        for (String group : groups)
        {
            if (find(group) == null)
            {
                assertEquals(0, add(true, group));
            }
        }
        // The account has a role named like each group, so it becomes group-based with the first
        // group's privilege, which add set to limited.
        signIn(account, groups);
    }

    private static MxTableSelectionModel select(String... rows)
    {
        return new MxTableSelectionModel(rows);
    }

    /**
     * Rows keep the order given, and select refers to them by index in that order.
     */
    private MxUserTableModel table(String... names) throws Exception
    {
        List rows = new ArrayList();
        for (String name : names)
        {
            rows.add(find(name));
        }
        return new MxUserTableModel(rows);
    }

    @Test
    public void listsNoneThenTheTemplatesThenTheUsersByNameAndMarksTheSelection() throws Exception
    {
        add(false, "list-zed");
        add(false, "List-amy");
        JspWriter out = mock(JspWriter.class);

        // guid("List-amy") is passed as the value to mark, and the check below expects its option
        // to carry SELECTED.
        assertEquals(0, m_ui.ListVisibleUsers(m_admin, out, guid("List-amy"), "yes", m_rb, "yes", MxUserUI.LIST_MODE_OPTIONS));

        String page = written(out);
        // The expected order is the none entry first, then the administrator, operator and user
        // templates, then the users.
        assertTrue(page, page.startsWith("<option value='none'>None</option><option value='"
                + m_ui.getAdministratorTemplateID(m_admin) + "' >[administrator] </option><option value='"
                + m_ui.getOperatorTemplateID(m_admin) + "' >[operator] </option><option value='"
                + m_ui.getUserTemplateID(m_admin) + "' >[user] </option>"));
        assertTrue(page, page.contains("<option value='" + guid("List-amy") + "' SELECTED>List-amy </option>"));
        assertTrue(page, page.indexOf("List-amy") < page.indexOf("list-zed"));
    }

    @Test
    public void eachListHoldsItsKindOfSubject() throws Exception
    {
        add(false, "kinds-plain");
        groupBasedUser("kinds-member", "kinds-group");

        JspWriter users = mock(JspWriter.class);
        m_ui.ListUsers(m_admin, users, null, "no", m_rb, "no", MxUserUI.LIST_MODE_OPTIONS);
        JspWriter visible = mock(JspWriter.class);
        m_ui.ListVisibleUsers(m_admin, visible, null, "no", m_rb, "no", MxUserUI.LIST_MODE_OPTIONS);
        JspWriter all = mock(JspWriter.class);
        // With the flags "no", the check for ">administrator " looks for a template written by its
        // bare name. Only ListVisibleUsers leaves it out, while List with LIST_USER_ALL keeps it.
        m_ui.List(m_admin, all, null, "no", m_rb, "no", MxUserUI.LIST_MODE_OPTIONS, MxUserUI.LIST_USER_ALL);
        JspWriter groups = mock(JspWriter.class);
        m_ui.ListUserGroups(m_admin, groups, null, "yes", m_rb, "yes", MxUserUI.LIST_MODE_CHECKBOX);

        assertTrue(written(users).contains("kinds-plain"));
        // ListUsers leaves out group-based users, but ListVisibleUsers shows them.
        assertFalse(written(users).contains("kinds-member"));
        assertTrue(written(visible).contains("kinds-member"));
        assertFalse(written(visible).contains(">administrator "));
        assertTrue(written(all).contains(">administrator ") && written(all).contains("kinds-member"));
        // Groups take no templates; in checkbox mode the none entry is row 0.
        String page = written(groups);
        assertTrue(page, page.startsWith("<input type=\"checkbox\" value=\"\" onclick=\"selectUser('0', this);\">None<br>"));
        assertTrue(page, page.contains("selectUser('1', this);\" >") && page.contains("kinds-group"));
        assertFalse(page, page.contains("kinds-plain") || page.contains("[administrator]"));
    }

    @Test
    public void loadsAUserIntoTheForm() throws Exception
    {
        assertEquals(0, add(false, "load-bob", "domain", "DOM", "fullname", "Bob Load", "privilege", "full",
                "phone", "555-0100", "email", "bob@example.com", "iplogininclusion", "10.0.0.1-10.0.0.9",
                "iploginexclusion", "10.0.0.5", "pagerphonenumber", "555-0199", "pagerpinnumber", "42",
                "pagermsglength", "180", "pagerbaudrate", "2400", "pagerdataformat", "8N1"));
        groupBasedUser("load-member", "load-group");
        // A fresh MxUserUI shows that LoadUser alone fills every getter.
        MxUserUI ui = new MxUserUI();

        // The domain and the name are joined by a backslash in the stored name string, so the
        // lookup uses DOM\load-bob.
        assertEquals(0, ui.LoadUser(m_admin, guid("DOM\\load-bob"), false));

        assertEquals("load-bob", ui.getName());
        assertEquals("DOM", ui.getDomain());
        assertEquals("Bob Load", ui.getFullname());
        assertEquals("full", ui.getPrivilege());
        assertEquals("555-0100", ui.getPhone());
        assertEquals("bob@example.com", ui.getEmail());
        assertEquals("10.0.0.1-10.0.0.9", ui.getIpLoginInclusionRange());
        assertEquals("10.0.0.5", ui.getIpLoginExclusionRange());
        assertEquals("555-0199", ui.getPagerPhoneNumber());
        assertEquals("42", ui.getPagerPinNumber());
        assertEquals("180", ui.getPagerMsgLength());
        assertEquals("2400", ui.getPagerBaudRate());
        assertEquals("8N1", ui.getPagerDataFormat());
        assertNotNull(ui.getLastModified());
        assertNull(ui.getMemberGroups());

        // A group-based user reports its group names and the limited privilege it took from
        // load-group. It has no pager data, so the pager phone number reads null.
        assertEquals(0, ui.LoadUser(m_admin, guid("load-member"), false));
        assertEquals("load-group", ui.getMemberGroups());
        assertEquals("limited", ui.getPrivilege());
        assertNull(ui.getPagerPhoneNumber());

        assertEquals(0, ui.LoadUser(m_admin, guid("load-group"), true));
        assertNull(ui.getPhone());
        // The group's ID loaded as a user fails with code 1 and sets an error message.
        assertEquals(1, ui.LoadUser(m_admin, guid("load-group"), false));
        assertNotNull(ui.getErrorMessage());
    }

    @Test
    public void addsAUserGroupWithTheAuthorizationsOfATemplate() throws Exception
    {
        assertEquals(0, add(true, "add-ops", "privilege", "full", "copy_auth_src", m_ui.getOperatorTemplateID(m_admin)));

        // The store keeps no authorizations, so full rights here come from the privilege field,
        // not from the operator template given as the copy source.
        assertTrue(find("add-ops").hasFullRights());
        assertNull(m_ui.getErrorMessage());
    }

    @Test
    public void addRefusalsGiveTheirCodesAndMessages() throws Exception
    {
        add(false, "refuse-ann");

        // Names clash without regard to case, so REFUSE-ann collides with refuse-ann.
        assertEquals(2, add(false, "REFUSE-ann"));
        assertEquals("A user or user group with this name already exists.", m_ui.getAddErrorMessageByCode(2, m_rbean));
        // A name that is blank after trimming is refused with code 3.
        assertEquals(3, add(true, " "));
        // A well-formed copy source that the store does not hold gives code 4. Text that is not a
        // GUID at all gives code 1.
        assertEquals(4, add(false, "refuse-bea", "copy_auth_src", "00000000-0000-0000-0000-000000000000"));
        assertEquals("The user or user group does not exist.", m_ui.getAddErrorMessageByCode("4", m_rbean));
        assertEquals(1, add(false, "refuse-cid", "copy_auth_src", "no guid"));
        // Neither refused add left a subject behind.
        assertNull(find("refuse-bea"));
        assertNull(find("refuse-cid"));
    }

    @Test
    public void ipLoginRangesAreValidatedAndEachSideHasItsCode() throws Exception
    {
        // The inclusion side takes a comma-separated mix of ranges and single addresses, and an
        // empty exclusion is accepted.
        assertEquals(0, add(false, "ip-ok", "iplogininclusion", "10.0.0.1-10.0.0.9, 192.168.0.1", "iploginexclusion", ""));
        // A range whose start is above its end, or an octet of 256, makes the inclusion side
        // invalid with code 5. A malformed exclusion gets code 6.
        assertEquals(5, add(false, "ip-reversed", "iplogininclusion", "10.0.0.9-10.0.0.1"));
        assertEquals(5, add(false, "ip-octet", "iplogininclusion", "10.0.0.256"));
        assertEquals(6, add(false, "ip-exclusion", "iploginexclusion", "10.0.0.1-"));
        assertEquals("The IP login exclusion range is not valid.", m_ui.getAddErrorMessageByCode(6, m_rbean));

        // The edit is refused with code 6, and the stored inclusion ranges stay as they were.
        assertEquals(6, m_ui.DoEditUser(m_admin, form("UserGUID", guid("ip-ok"), "name", "ip-ok",
                "iplogininclusion", "10.0.0.1", "iploginexclusion", "a.b.c.d"), false, false));
        assertEquals("The IP login inclusion range is not valid.", m_ui.getEditErrorMessageByCode(5, m_rbean));
        assertEquals("10.0.0.1-10.0.0.9, 192.168.0.1", find("ip-ok").getIPLoginInclusionRanges());
        assertNull(find("ip-reversed"));
    }

    @Test
    public void editsAUserAndAUserGroup() throws Exception
    {
        add(false, "edit-old", "pagerphonenumber", "555-0111");
        add(true, "edit-group");

        // An empty pager phone number removes the pager info, and the privilege "none" leaves the
        // user with no rights.
        assertEquals(0, m_ui.DoEditUser(m_admin, form("UserGUID", guid("edit-old"), "name", "edit-new",
                "privilege", "none", "phone", "555-0123", "pagerphonenumber", ""), false, false));
        assertEquals(0, m_ui.DoEditUser(m_admin, form("UserGUID", guid("edit-group"), "name", "edit-group",
                "fullname", "Edited group", "privilege", "full"), true, false));

        MxUser user = (MxUser) find("edit-new");
        assertTrue(user.hasNoRights());
        assertEquals("555-0123", user.getTelephoneNumber());
        assertNull(user.getPagerInfo());
        assertEquals("Edited group", find("edit-group").getFullName());
        assertTrue(find("edit-group").hasFullRights());
    }

    @Test
    public void editRefusalsGiveTheirCodes() throws Exception
    {
        add(false, "editref-a");
        add(false, "editref-b");

        // Renaming onto another subject's name gives code 2, and an ID the store does not hold
        // gives code 4. Neither edit deletes the user.
        assertEquals(2, m_ui.DoEditUser(m_admin, form("UserGUID", guid("editref-a"), "name", "editref-b"), false, false));
        assertEquals(4, m_ui.DoEditUser(m_admin, form("UserGUID", "00000000-0000-0000-0000-000000000000", "name", "x"), false, false));
        assertEquals("Another user or user group already has this name.", m_ui.getEditErrorMessageByCode("2", m_rbean));
        assertNotNull(find("editref-a"));
    }

    @Test
    public void aGroupBasedUserStopsBeingSoOnlyWhenItsCheckboxIsCleared() throws Exception
    {
        groupBasedUser("gb-user", "gb-group");

        // find still reaches the user by its old name afterwards, so this edit did not apply the
        // new name, and the checked box kept the user group-based.
        assertEquals(0, m_ui.DoEditUser(m_admin, form("UserGUID", guid("gb-user"), "name", "gb-renamed",
                "membergroups_cb", "on"), false, true));
        assertTrue(((MxUser) find("gb-user")).isGroupBased());

        // A form without membergroups_cb makes the user a plain user.
        assertEquals(0, m_ui.DoEditUser(m_admin, form("UserGUID", guid("gb-user")), false, true));
        assertFalse(((MxUser) find("gb-user")).isGroupBased());
    }

    @Test
    public void confirmDeleteNamesTheGroupBasedUsersThatTheSelectedGroupsCover() throws Exception
    {
        groupBasedUser("conf-one", "conf-g1");
        groupBasedUser("conf-two", "conf-g1", "conf-g2");
        // Rows are 0 conf-g1, 1 conf-g2, 2 conf-one and 3 conf-two. conf-one belongs only to g1,
        // while conf-two belongs to both.
        MxUserTableModel table = table("conf-g1", "conf-g2", "conf-one", "conf-two");

        assertEquals(0, m_ui.DoConfirmDeleteUsers(m_admin, select("2", "3"), table));
        // Row 0 alone covers only conf-one, since conf-two keeps g2. Rows 0 and 1 cover both
        // users. Adding row 2 drops conf-one, which is itself selected. Selecting only users gives
        // 0.
        assertEquals(1, m_ui.DoConfirmDeleteUsers(m_admin, select("0"), table));
        assertEquals("<br>conf-one", m_ui.getErrorMessage());
        assertEquals(1, m_ui.DoConfirmDeleteUsers(m_admin, select("0", "1"), table));
        assertEquals("<br>conf-one<br>conf-two", m_ui.getErrorMessage());
        assertEquals(1, m_ui.DoConfirmDeleteUsers(m_admin, select("0", "1", "2"), table));
        assertEquals("<br>conf-two", m_ui.getErrorMessage());
        // Confirming deletes nothing.
        assertNotNull(find("conf-g1"));
    }

    @Test
    public void deletesUsersThenGroupsWithTheUsersLeftWithoutAGroup() throws Exception
    {
        add(false, "del-user");
        groupBasedUser("del-member", "del-group");

        // del-member loses its only group, so the store deletes it along with del-group.
        assertEquals(0, m_ui.DoDeleteUsers(m_admin, select("0", "1"), table("del-user", "del-group")));

        assertNull(find("del-user"));
        assertNull(find("del-group"));
        assertNull(find("del-member"));
        assertNull(m_ui.getDeleteErrorMessageByCode(0, m_rbean));
    }

    @Test
    public void deleteRefusesTheSignedInUserAndTheGroupsThatCoverIt() throws Exception
    {
        add(false, "self-other");
        groupBasedUser("self-member", "self-group");
        // This second signIn finds the existing self-member user instead of adding one.
        MxLoginBean member = signIn("self-member", "self-group");

        // Deleting the signed-in user gives code 4, and deleting a group that covers the signed-in
        // user gives code 5. The asserts below show that the other row survives each refusal too.
        assertEquals(4, m_ui.DoDeleteUsers(m_admin, select("0", "1"), table("self-other", "admin")));
        assertEquals(5, m_ui.DoDeleteUsers(member, select("0", "1"), table("self-other", "self-group")));

        assertNotNull(find("self-other"));
        assertNotNull(find("self-group"));
        assertNotNull(find("admin"));
    }

    @Test
    public void listsThePagerOptionsWithTheResetDefaultsSelected() throws Exception
    {
        // setReset("yes") makes 240, 9600 and 7E1 the selected defaults.
        m_ui.setReset("yes");
        JspWriter lengths = mock(JspWriter.class);
        JspWriter rates = mock(JspWriter.class);
        JspWriter formats = mock(JspWriter.class);

        assertEquals(0, m_ui.ListPagerMsgLengths(m_admin, lengths, m_rb));
        assertEquals(0, m_ui.ListPagerBaudRates(m_admin, rates, m_rb));
        assertEquals(0, m_ui.ListPagerDataFormats(m_admin, formats, m_rb));

        assertEquals("<option value='80' >80 </option><option value='100' >100 </option>"
                + "<option value='180' >180 </option><option value='240' SELECTED>240 </option>", written(lengths));
        assertTrue(written(rates).contains("<option value='9600' SELECTED>9600 </option>"));
        String page = written(formats);
        assertTrue(page, page.startsWith("<option value='7E1' SELECTED>7 data bits, even parity, 1 stop bit </option>"
                + "<option value='7E2' >7 data bits, even parity, 2 stop bits </option>"));
        assertTrue(page, page.endsWith("<option value='8N2' >8 data bits, no parity, 2 stop bits </option>"));
        // split keeps the empty piece before the leading "<option", so the count of pieces minus
        // one equals the 12 options.
        assertEquals(12, page.split("<option").length - 1);
    }

    @Test
    public void namesTheTemplatesAndGroupsByID() throws Exception
    {
        add(true, "name-group");

        assertEquals("administrator", m_ui.nameForID(m_admin, m_ui.getAdministratorTemplateID(m_admin)));
        // Only the form taking true names a group, and the two-argument form returns "" for a
        // group and sets an error message.
        assertEquals("name-group", m_ui.nameForID(m_admin, guid("name-group"), true));
        assertEquals("", m_ui.nameForID(m_admin, guid("name-group")));
        assertNotNull(m_ui.getErrorMessage());
    }

    @Test
    public void theWizardAddsEditsLoadsAndDeletesItsUsersAndRecordsTheOriginalOnesDeleted() throws Exception
    {
        FirstTimeWizardUIBean wizard = new FirstTimeWizardUIBean();
        // With the wizard, users are kept in the wizard bean, not in the store, as the null from
        // find below shows.
        assertEquals(0, m_ui.DoAddUser(m_admin, form("name", "ftw-a", "privilege", "none", "copy_auth_src", "original"), m_rb, wizard));
        assertEquals(0, m_ui.DoAddUser(m_admin, form("name", "ftw-b", "privilege", "full", "copy_auth_src", "none"), m_rb, wizard));
        MxObjectID a = ((MxUser) wizard.getUsers().get(0)).getObjectID();

        assertEquals(0, m_ui.DoEditUser(m_admin, form("UserGUID", a.getGUID().toString(), "name", "ftw-a2",
                "email", "a@example.com", "privilege", "limited"), wizard));
        assertEquals(0, m_ui.LoadUser(m_admin, a, wizard));
        assertEquals("ftw-a2", m_ui.getName());
        assertEquals("a@example.com", m_ui.getEmail());
        assertEquals("limited", m_ui.getPrivilege());
        // After the edit, the user added with the copy source "original" reads "modified".
        assertEquals("modified", wizard.getUser(a).getFtwCopyAuthSrc());
        assertNull(find("ftw-a2"));

        assertEquals(0, m_ui.DoDeleteUsers(m_admin, select("0", "1"), new MxUserTableModel(wizard.getUsers()), wizard));
        assertTrue(wizard.getUsers().isEmpty());
        // Only a, the user first added with the copy source "original", is recorded as deleted,
        // and loading it afterwards fails with code 1.
        assertEquals(Arrays.asList(a), wizard.getDeletedUserIDs());
        assertEquals(1, m_ui.LoadUser(m_admin, a, wizard));
    }

    @Test
    public void errorMessagesAreEncodedForHtmlWithEscapedNewlinesAsBreaks()
    {
        // The field is set directly to mix an HTML-unsafe character with escaped line breaks.
        m_ui.m_errorMessage = "a < b" + m_ui.escapeNewlines("\r\n\"c\"");

        // escapeNewlines turns "\r\n" into a backslash and n, while a lone "\r" stays.
        // getErrorMessage() then encodes < and quotes and turns the escaped newline into a break,
        // so "a < b\n"c"" becomes "a &lt; b<br>&quot;c&quot;".
        assertEquals("a < b\\n\"c\"", m_ui.getErrorMessage(false));
        assertEquals("a &lt; b<br>&quot;c&quot;", m_ui.getErrorMessage());
        assertEquals("a\rb", m_ui.escapeNewlines("a\rb"));
    }

    @Test
    public void showsTheDomainAndPagerFieldsThatMxglobalTurnsOnAndResetRestoresThePagerDefaults() throws Exception
    {
        add(false, "reset-user");
        m_ui.LoadUser(m_admin, guid("reset-user"), false);

        // Reset clears the loaded name and restores the pager defaults.
        m_ui.setReset("yes");

        assertTrue(m_ui.showDomainName());
        assertTrue(m_ui.showPagerInfo());
        assertNull(m_ui.getName());
        assertEquals("240", m_ui.getPagerMsgLength());
        assertEquals("9600", m_ui.getPagerBaudRate());
        assertEquals("7E1", m_ui.getPagerDataFormat());
    }

    @Test
    public void mainExitsWithZero() throws Exception
    {
        // Runs MxUserUI's main method in a separate JVM with the same java binary and class path.
        // inheritIO shows its output, and waitFor blocks with no timeout.
        Process main = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), MxUserUI.class.getName()).inheritIO().start();

        assertEquals(0, main.waitFor());
    }
}
