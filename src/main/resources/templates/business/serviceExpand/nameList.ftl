<#ftl output_format="HTML">
<#import "/common/plain.ftl" as p>
<@p.page "姓名列表">
<form method="get" action="findNameList">
<p><label>a0101 <input name="a0101"></label></p>
<button type="submit">查询</button>
</form>
</@p.page>
