<#ftl output_format="HTML">
<#import "/common/plain.ftl" as p>
<@p.page "家庭成员及社会关系排序">
<p>parentA0184s: ${(a36.parentA0184s)!}</p>
<form method="post" action="saveSort">
<p><label>mapStr <textarea name="mapStr"></textarea></label></p>
<button type="submit">保存</button>
</form>
</@p.page>
