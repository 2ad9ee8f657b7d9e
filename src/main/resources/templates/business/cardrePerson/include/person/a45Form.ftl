<#ftl output_format="HTML">
<#import "/common/plain.ftl" as p>
<@p.page "干部个人相关文件">
<ul><#list urls![] as u><li><a href="${u.url!}">${u.name!}</a></li></#list></ul>
<form method="post" action="save">
<@p.fields obj=a45 names=["id", "a0184", "a4501", "a4502", "a4503", "a4504", "a4505", "a4506", "sort", "remarks"]/>
<#if listBtnType?has_content><input type="hidden" name="listBtnType" value="${listBtnType}"></#if>
<button type="submit">保存</button>
</form>
</@p.page>
