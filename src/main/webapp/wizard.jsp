<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.hp.mx.core.objectmodel.*,com.hp.mx.core.subjects.usermanager.MxUser,com.hp.mx.html.core.MxHtmlUtil,com.hp.mx.html.table.MxTableSelectionModel,com.hp.mx.portal.res.MxResourceBean,com.hp.mx.portal.settings.*" %>
<jsp:useBean id="loginBean" class="com.hp.mx.portal.ui.MxLoginBean" scope="session"/>
<jsp:useBean id="wizard" class="com.hp.mx.portal.settings.FirstTimeWizardUIBean" scope="session"/>
<jsp:useBean id="wizardUI" class="com.hp.mx.portal.settings.MxUserUI" scope="session"/>
<%!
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
    String action = request.getParameter("action");
    int code = 0;
    String codeText = null;
    if ("load".equals(action))
    {
        code = wizardUI.LoadUser(loginBean, new MxObjectID(new MxGUID(request.getParameter("UserGUID"))), wizard);
    }
    else if ("add".equals(action))
    {
        code = wizardUI.DoAddUser(loginBean, request, rb, wizard);
        codeText = wizardUI.getAddErrorMessageByCode(code, rbean);
    }
    else if ("edit".equals(action))
    {
        code = wizardUI.DoEditUser(loginBean, request, wizard);
        codeText = wizardUI.getEditErrorMessageByCode(code, rbean);
        if (code == 0)
        {
            wizardUI.LoadUser(loginBean, new MxObjectID(new MxGUID(request.getParameter("UserGUID"))), wizard);
        }
    }
    else if ("delete".equals(action))
    {
        code = wizardUI.DoDeleteUsers(loginBean, new MxTableSelectionModel(request.getParameterValues("row")),
                new MxUserTableModel(wizard.getUsers()), wizard);
        codeText = wizardUI.getDeleteErrorMessageByCode(code, rbean);
    }
    String message = wizardUI.getErrorMessage();
    List users = wizard.getUsers();
%>
<html>
<head><title>First-time wizard: users</title></head>
<body>
<p><a href="users.jsp">Users and user groups</a></p>
<% if (action != null) { %><p id="result">Result <%= code %><%= codeText == null ? "" : ": " + html(codeText) %></p><% } %>
<% if (message != null) { %><p id="message"><%= message %></p><% } %>

<form method="post" action="wizard.jsp">
<table border="1">
<tr><th></th><th>Name</th><th>Authorizations from</th></tr>
<% for (int i = 0; i < users.size(); i++) { MxUser user = (MxUser) users.get(i); %>
<tr><td><input type="checkbox" name="row" value="<%= i %>"></td>
<td><a href="wizard.jsp?action=load&amp;UserGUID=<%= user.getGUID() %>"><%= html(user.getNameString()) %></a></td>
<td><%= html(user.getFtwCopyAuthSrc()) %></td></tr>
<% } %>
</table>
<button name="action" value="delete">Delete</button>
</form>
<p>Recorded as deleted: <% for (Object id : wizard.getDeletedUserIDs()) { %><%= ((MxObjectID) id).getGUID() %> <% } %></p>

<form method="post" action="wizard.jsp">
<input type="hidden" name="UserGUID" value="<%= html(wizardUI.getID()) %>">
Name <input name="name" value="<%= html(wizardUI.getName()) %>"><br>
<% if (wizardUI.showDomainName()) { %>Domain <input name="domain" value="<%= html(wizardUI.getDomain()) %>"><br><% } %>
Full name <input name="fullname" value="<%= html(wizardUI.getFullname()) %>"><br>
Phone <input name="phone" value="<%= html(wizardUI.getPhone()) %>"><br>
E-mail <input name="email" value="<%= html(wizardUI.getEmail()) %>"><br>
Privilege <select name="privilege">
<% for (String privilege : new String[] {"full", "limited", "none"}) { %>
<option <%= privilege.equals(wizardUI.getPrivilege()) ? "SELECTED" : "" %>><%= privilege %></option>
<% } %>
</select><br>
Copy authorizations from <select name="copy_auth_src">
<% wizardUI.ListVisibleUsers(loginBean, out, wizardUI.getCopy_auth_src(), "yes", rb, "yes", MxUserUI.LIST_MODE_OPTIONS); %>
</select><br>
<button name="action" value="add">Add user</button>
<button name="action" value="edit">Save changes</button>
</form>
</body>
</html>
