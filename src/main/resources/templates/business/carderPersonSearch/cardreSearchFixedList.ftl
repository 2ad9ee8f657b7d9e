<#ftl output_format="HTML">
<#import "/common/plain.ftl" as p>
<@p.page "组合查询">
<p>sqlParams: ${sqlParams!}</p>
</@p.page>
