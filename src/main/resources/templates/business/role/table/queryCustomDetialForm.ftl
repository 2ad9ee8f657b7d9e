<#ftl output_format="HTML">
<#import "/common/plain.ftl" as p>
<@p.page "自定义查询条件">
<form method="post" action="save">
<@p.fields obj=queryCustomDetial names=["id", "tableName", "fieldName", "dataref", "relation", "firstValue", "firstValueDataType", "secondValue", "secondValueDataType", "startFlag", "endFlag"]/>
<button type="submit">保存</button>
</form>
</@p.page>
