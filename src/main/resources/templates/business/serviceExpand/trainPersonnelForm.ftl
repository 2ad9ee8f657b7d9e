<#ftl output_format="HTML">
<#import "/common/plain.ftl" as p>
<@p.page "培训班人员">
<p>${(trainPersonnel.className)!} ${(trainPersonnel.classType)!} ${(trainPersonnel.startdate)!} - ${(trainPersonnel.enddate)!}</p>
<form method="post" action="save">
<@p.fields obj=trainPersonnel names=["id", "classesid", "name", "idcard", "currentpost", "leavepoststatus", "classhour", "duration", "resultevaluate"]/>
<button type="submit">保存</button>
</form>
</@p.page>
