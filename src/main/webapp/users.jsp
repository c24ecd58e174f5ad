<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.hp.mx.core.subjects.MxSubject,com.hp.mx.html.core.MxHtmlUtil,com.hp.mx.html.table.MxTableSelectionModel,com.hp.mx.portal.res.MxResourceBean,com.hp.mx.portal.settings.*,com.hp.mx.portal.ui.MxLoginBean" %>
<jsp:useBean id="loginBean" class="com.hp.mx.portal.ui.MxLoginBean" scope="session"/>
<jsp:useBean id="userUI" class="com.hp.mx.portal.settings.MxUserUI" scope="session">
<jsp:setProperty name="userUI" property="reset" value="yes"/>
</jsp:useBean>
<%!
    /** The table's rows: the visible users, then the user groups, each by name. */
    static List tableRows(MxLoginBean loginBean) throws Exception
    {
        List rows = loginBean.getUserClient().getUsers(false);
        List groups = loginBean.getUserClient().getUserGroups();
        Collections.sort(rows, new MxUserComparator());
        Collections.sort(groups, new MxUserComparator());
        rows.addAll(groups);
        return rows;
    }

    /** The row of the subject with the GUID, or -1. */
    static int rowOf(List rows, String guid)
    {
        for (int i = 0; i < rows.size(); i++)
        {
            if (((MxSubject) rows.get(i)).getGUID().toString().equals(guid))
            {
                return i;
            }
        }
        return -1;
    }

    static String html(String text)
    {
        return text == null ? "" : MxHtmlUtil.encodeHtmlEntities(text);
    }
%>
<%
    if (!loginBean.signIn(request))
    {
        response.sendError(HttpServletResponse.SC_FORBIDDEN);
        return;
    }
    String bundle = "com.hp.mx.portal.res.settings";
    ResourceBundle rb = ResourceBundle.getBundle(bundle, loginBean.getLocale());
    MxResourceBean rbean = new MxResourceBean(bundle, loginBean.getLocale());
    List rows = tableRows(loginBean);
    MxUserTableModel table = new MxUserTableModel(rows);
    String action = request.getParameter("action");
    int row = rowOf(rows, request.getParameter("UserGUID"));
    boolean rowIsGroup = row >= 0 && table.getIsUserGroup(row);
    int code = 0;
    String codeText = null;
    if ("load".equals(action))
    {
        code = userUI.LoadUser(loginBean, request.getParameter("UserGUID"), rowIsGroup);
    }
    else if ("adduser".equals(action) || "addgroup".equals(action))
    {
        code = userUI.DoAddUser(loginBean, request, rb, "addgroup".equals(action));
        codeText = userUI.getAddErrorMessageByCode(code, rbean);
    }
    else if ("edit".equals(action))
    {
        code = userUI.DoEditUser(loginBean, request, rowIsGroup, row >= 0 && table.getIsGroupBased(row));
        codeText = userUI.getEditErrorMessageByCode(code, rbean);
        if (code == 0)
        {
            userUI.LoadUser(loginBean, request.getParameter("UserGUID"), rowIsGroup);
        }
    }
    else if ("confirmdelete".equals(action))
    {
        code = userUI.DoConfirmDeleteUsers(loginBean, new MxTableSelectionModel(request.getParameterValues("row")), table);
    }
    else if ("delete".equals(action))
    {
        code = userUI.DoDeleteUsers(loginBean, new MxTableSelectionModel(request.getParameterValues("row")), table);
        codeText = userUI.getDeleteErrorMessageByCode(code, rbean);
    }
    else if ("reset".equals(action))
    {
        userUI.setReset("yes");
    }
    // The list methods clear the message, so it is read before any of them runs.
    String message = userUI.getErrorMessage();
    rows = tableRows(loginBean);
    table = new MxUserTableModel(rows);
    int loaded = rowOf(rows, userUI.getID());
    boolean loadedGroup = loaded >= 0 && table.getIsUserGroup(loaded);
    int listMode = "checkbox".equals(request.getParameter("mode")) ? MxUserUI.LIST_MODE_CHECKBOX : MxUserUI.LIST_MODE_OPTIONS;
%>
<html>
<head><title>Users and user groups</title></head>
<body>
<p>Signed in as <%= html(loginBean.getMxUser().getNameString()) %>. <a href="wizard.jsp">First-time wizard</a></p>
<% if (action != null) { %><p id="result">Result <%= code %><%= codeText == null ? "" : ": " + html(codeText) %></p><% } %>
<% if (message != null) { %><p id="message"><%= message %></p><% } %>

<form method="post" action="users.jsp">
<table border="1">
<tr><th></th><th>Name</th><th>Kind</th></tr>
<% for (int i = 0; i < rows.size(); i++) { MxSubject subject = (MxSubject) rows.get(i); %>
<tr><td><input type="checkbox" name="row" value="<%= i %>"></td>
<td><a href="users.jsp?action=load&amp;UserGUID=<%= subject.getGUID() %>"><%= html(subject.getNameString()) %></a></td>
<td><%= table.getIsUserGroup(i) ? "user group" : table.getIsGroupBased(i) ? "group-based user" : "user" %></td></tr>
<% } %>
</table>
<button name="action" value="confirmdelete">Confirm delete</button>
<button name="action" value="delete">Delete</button>
</form>

<h2><%= userUI.getID() == null ? "New user or user group" : html(userUI.nameForID(loginBean, userUI.getID(), loadedGroup)) %></h2>
<form method="post" action="users.jsp">
<input type="hidden" name="UserGUID" value="<%= html(userUI.getID()) %>">
<% if (userUI.getLastModified() != null) { %>Last modified: <%= html(userUI.getLastModified()) %><br><% } %>
Name <input name="name" value="<%= html(userUI.getName()) %>"><br>
<% if (userUI.showDomainName()) { %>Domain <input name="domain" value="<%= html(userUI.getDomain()) %>"><br><% } %>
Full name <input name="fullname" value="<%= html(userUI.getFullname()) %>"><br>
Phone <input name="phone" value="<%= html(userUI.getPhone()) %>"><br>
E-mail <input name="email" value="<%= html(userUI.getEmail()) %>"><br>
Privilege <select name="privilege">
<% for (String privilege : new String[] {"full", "limited", "none"}) { %>
<option <%= privilege.equals(userUI.getPrivilege()) ? "SELECTED" : "" %>><%= privilege %></option>
<% } %>
</select><br>
Copy authorizations from <select name="copy_auth_src">
<% userUI.ListVisibleUsers(loginBean, out, userUI.getCopy_auth_src(), "yes", rb, "yes", MxUserUI.LIST_MODE_OPTIONS); %>
</select><br>
IP login inclusion ranges <input name="iplogininclusion" value="<%= html(userUI.getIpLoginInclusionRange()) %>"><br>
IP login exclusion ranges <input name="iploginexclusion" value="<%= html(userUI.getIpLoginExclusionRange()) %>"><br>
<% if (userUI.showPagerInfo()) { %>
Pager phone number <input name="pagerphonenumber" value="<%= html(userUI.getPagerPhoneNumber()) %>"><br>
Pager PIN number <input name="pagerpinnumber" value="<%= html(userUI.getPagerPinNumber()) %>"><br>
Message length <select name="pagermsglength"><% userUI.ListPagerMsgLengths(loginBean, out, rb); %></select><br>
Baud rate <select name="pagerbaudrate"><% userUI.ListPagerBaudRates(loginBean, out, rb); %></select><br>
Data format <select name="pagerdataformat"><% userUI.ListPagerDataFormats(loginBean, out, rb); %></select><br>
<% } %>
<% if (userUI.getMemberGroups() != null) { %>
<input type="checkbox" name="membergroups_cb" checked> Group-based, through <%= html(userUI.getMemberGroups()) %><br>
<% } %>
<button name="action" value="adduser">Add user</button>
<button name="action" value="addgroup">Add user group</button>
<button name="action" value="edit">Save changes</button>
<button name="action" value="reset">Clear</button>
</form>

<h2>Lists</h2>
<p><a href="users.jsp?mode=<%= listMode == MxUserUI.LIST_MODE_OPTIONS ? "checkbox" : "options" %>">Show as <%= listMode == MxUserUI.LIST_MODE_OPTIONS ? "checkboxes" : "options" %></a></p>
<% String[] titles = {"Visible users", "All users", "User groups"};
   for (int list = 0; list < titles.length; list++) { %>
<p><%= titles[list] %>: <%= listMode == MxUserUI.LIST_MODE_OPTIONS ? "<select>" : "<br>" %>
<% if (list == 0) { userUI.ListVisibleUsers(loginBean, out, userUI.getID(), "no", rb, "no", listMode); }
   else if (list == 1) { userUI.List(loginBean, out, userUI.getID(), "no", rb, "no", listMode, MxUserUI.LIST_USER_ALL); }
   else { userUI.ListUserGroups(loginBean, out, userUI.getID(), "no", rb, "no", listMode); } %>
<%= listMode == MxUserUI.LIST_MODE_OPTIONS ? "</select>" : "" %></p>
<% } %>
</body>
</html>
