<#ftl output_format="HTML">
<#import "/common/plain.ftl" as p>
<@p.page "调出本单位"></@p.page>
