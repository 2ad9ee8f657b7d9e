<#ftl output_format="HTML">
<#import "/common/plain.ftl" as p>
<@p.page "培训班">
<form method="post" action="save">
<@p.fields obj=trainClasses!{} names=["id", "name", "type", "startdate", "enddate", "hostunit", "trainunit", "trainunittype", "isleavenative", "limitminage", "limitmaxage", "politicalstatus", "remark"]/>
<button type="submit">保存</button>
</form>
</@p.page>
