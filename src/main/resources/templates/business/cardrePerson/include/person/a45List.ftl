<#ftl output_format="HTML">
<#import "/common/plain.ftl" as p>
<@p.page "干部个人相关文件">
<p>a0184: ${(a45.a0184)!}</p>
</@p.page>
