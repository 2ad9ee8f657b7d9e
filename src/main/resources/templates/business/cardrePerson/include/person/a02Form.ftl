<#ftl output_format="HTML">
<#import "/common/plain.ftl" as p>
<@p.page "职务信息">
<form method="post" action="save">
<@p.fields obj=a02 names=["id", "a0184", "a0201b", "a0201a", "a0201d", "a0201e", "a0215", "a0215a", "a0219", "a0221", "a0223", "a0225", "a0229", "a0243", "a0245", "a0247", "a0251b", "a0255", "a0265", "a0267", "a0271", "a0279", "a0504a", "a4901", "isPostNum", "moveFlag", "testEndDate", "changeReason"]/>
<button type="submit">保存</button>
</form>
</@p.page>
