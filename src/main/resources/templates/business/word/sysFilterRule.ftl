<#ftl output_format="HTML">
<#import "/common/plain.ftl" as p>
<@p.page "Word导入过滤规则">
<form method="post" action="add">
<@p.fields obj={} names=["docType", "ruleTypeId", "fieldName", "isRegx", "replaceType", "orderNo"]/>
<button type="submit">添加</button>
</form>
</@p.page>
