<#ftl output_format="HTML">
<#import "/common/plain.ftl" as p>
<@p.page "调出本单位">
<form method="post" action="save">
<@p.fields obj=a30 names=["id", "a0184", "a3001", "a3004", "a3007a", "a3031", "a3034"]/>
<button type="submit">保存</button>
</form>
</@p.page>
