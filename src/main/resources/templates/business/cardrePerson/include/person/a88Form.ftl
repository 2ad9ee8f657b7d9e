<#ftl output_format="HTML">
<#import "/common/plain.ftl" as p>
<@p.page "会议记录">
<form method="post" action="save">
<@p.fields obj=a88 names=["id", "a0184", "a88z101", "a88z201", "a88z301"]/>
<#if listBtnType?has_content><input type="hidden" name="listBtnType" value="${listBtnType}"></#if>
<button type="submit">保存</button>
</form>
</@p.page>
