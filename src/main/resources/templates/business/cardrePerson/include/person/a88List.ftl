<#ftl output_format="HTML">
<#import "/common/plain.ftl" as p>
<@p.page "会议记录">
<p>a0184: ${(a88.a0184)!}</p>
</@p.page>
