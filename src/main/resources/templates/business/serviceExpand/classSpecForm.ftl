<#ftl output_format="HTML">
<#import "/common/plain.ftl" as p>
<@p.page "培训班级">
<p>a0184n: ${a0184n!}</p>
<form method="get" action="form">
<input type="hidden" name="id" value="${id!}">
<p><label>classid <input name="classid"></label></p>
<button type="submit">确定</button>
</form>
</@p.page>
