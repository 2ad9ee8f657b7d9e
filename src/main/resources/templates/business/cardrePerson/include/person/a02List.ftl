<#ftl output_format="HTML">
<#import "/common/plain.ftl" as p>
<@p.page "职务信息">
<p>a0184: ${(a02.a0184)!}</p>
</@p.page>
