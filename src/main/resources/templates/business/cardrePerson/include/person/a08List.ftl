<#ftl output_format="HTML">
<#import "/common/plain.ftl" as p>
<@p.page "学历学位信息">
<p>a0184: ${(a08.a0184)!}</p>
</@p.page>
