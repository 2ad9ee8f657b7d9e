<#ftl output_format="HTML">
<#import "/common/plain.ftl" as p>
<@p.page "奖惩信息">
<form method="post" action="save">
<@p.fields obj=a14 names=["id", "a0184", "a1404a", "a1404b", "a1407", "a1411a", "a1414", "a1415", "a1424", "a1428", "a14z101", "a14z201", "a14z221", "flag"]/>
<#if listBtnType?has_content><input type="hidden" name="listBtnType" value="${listBtnType}"></#if>
<button type="submit">保存</button>
</form>
</@p.page>
