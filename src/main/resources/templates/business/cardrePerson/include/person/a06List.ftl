<#ftl output_format="HTML">
<#import "/common/plain.ftl" as p>
<@p.page "专业技术任职资格信息">
<p>a0184: ${(a06.a0184)!}</p>
<p>a0196: ${(a06.a0196)!}</p>
</@p.page>
