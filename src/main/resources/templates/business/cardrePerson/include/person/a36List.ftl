<#ftl output_format="HTML">
<#import "/common/plain.ftl" as p>
<@p.page "家庭成员及社会关系信息">
<p>a0184: ${(a36.a0184)!}</p>
<p>parentA0184s: ${(a36.parentA0184s)!}</p>
</@p.page>
