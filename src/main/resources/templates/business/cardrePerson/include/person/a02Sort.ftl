<#ftl output_format="HTML">
<#import "/common/plain.ftl" as p>
<@p.page "职务排序">
<p>a0184: ${(a02.a0184)!}</p>
<form method="post" action="saveSort">
<p><label>mapStr <textarea name="mapStr"></textarea></label></p>
<button type="submit">保存</button>
</form>
</@p.page>
