<#ftl output_format="HTML">
<#import "/common/plain.ftl" as p>
<#if a15??>
<@p.page "考核信息">
<form method="post" action="save">
<@p.fields obj=a15 names=["id", "a0184", "a1517"]/>
<p><label>a1521 <select name="a1521" multiple><#list yearList![] as y><option<#if y == (a15.a1521)!> selected</#if>>${y}</option></#list></select></label></p>
<button type="submit">保存</button>
</form>
</@p.page>
<#else>
<@p.page "简历信息">
<form method="post" action="save">
<@p.fields obj=a17 names=["id", "a0184"]/>
<p><label>a1701 <textarea name="a1701">${((a17.a1701)!)?replace("&emsp;", "\x2003")?replace("&ensp;", "\x2002")?replace("&thinsp;", "\x2009")}</textarea></label></p>
<#if listBtnType?has_content><input type="hidden" name="listBtnType" value="${listBtnType}"></#if>
<button type="submit">保存</button>
</form>
</@p.page>
</#if>
