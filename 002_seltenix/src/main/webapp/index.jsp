<%@ page import="com.seltenix.component.VComponents" contentType="text/html; charset=UTF-8"%><%
// The sample application: config/app.xml names its components and contexts.
VComponents components = VComponents.getInstance(pageContext, "app");
// The log off button is drawn only while logged in, as is then the repository authentication.
String logoff = components.draw("logoff");
%><html>
<head><title>Seltenix search</title><link href="css/vcomponents_default.css" rel="stylesheet" type="text/css"/></head>
<body>
<div id="account"><%=components.draw("login")%><%=logoff%></div>
<div id="search"><%=components.draw("search")%><%=components.draw("collections")%><%=components.draw("suggest")%></div>
<div id="browse"><%=components.draw("breadcrumb")%><%=components.draw("tree")%><%=components.draw("attributes")%></div>
<div id="promotions"><%=components.draw("promotions")%></div>
<div id="results"><%=components.draw("numHits")%><%=components.draw("numPerPage")%><%=components.draw("sortBy")%>
<%=components.draw("results")%><%=components.draw("paging")%></div>
<% if (logoff.length() > 0) { %><div id="repositories"><%=components.draw("repositories")%></div><% } %>
<% if (request.getParameter("dockey") != null) { %><div id="view"><%=components.draw("document")%></div><% } %>
</body>
</html>
