<#ftl output_format="HTML">
<#import "/common/plain.ftl" as p>
<@p.page "职务职级信息">
<p>a0184: ${(a05.a0184)!}</p>
<p>a0531: ${(a05.a0531)!}</p>
</@p.page>
