<#ftl output_format="HTML">
<#import "/common/plain.ftl" as p>
<@p.page "离退记录"></@p.page>
