<#ftl output_format="HTML">
<#-- The plain page views' frame, and a form's text fields named after the bound object's properties. -->
<#macro page title>
<#setting number_format="computer">
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>${title}</title></head>
<body>
<h1>${title}</h1>
<#if message?has_content><p>${message}</p></#if>
<#nested>
</body>
</html>
</#macro>
<#macro fields obj names>
<#list names as n>
<p><label>${n} <input name="${n}" value="${(obj[n])!}"></label></p>
</#list>
</#macro>
