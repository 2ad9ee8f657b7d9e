<#ftl output_format="HTML">
<#import "/common/plain.ftl" as p>
<@p.page "简历信息">
<p>a0184: ${(a17.a0184)!}</p>
</@p.page>
