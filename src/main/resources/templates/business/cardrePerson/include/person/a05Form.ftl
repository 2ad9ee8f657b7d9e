<#ftl output_format="HTML">
<#import "/common/plain.ftl" as p>
<@p.page "职务职级信息">
<form method="post" action="save">
<@p.fields obj=a05 names=["id", "a0184", "a0201b", "a0201a", "a0279", "isPostNum", "a0531", "a0501b", "a0504", "a0511", "a0511a", "a0517", "a0524", "a0525"]/>
<button type="submit">保存</button>
</form>
</@p.page>
