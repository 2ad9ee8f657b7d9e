<#ftl output_format="HTML">
<#import "/common/plain.ftl" as p>
<@p.page "家庭成员及社会关系信息">
<form method="post" action="save">
<@p.fields obj=a36 names=["id", "a0184", "parentA0184s", "a3601", "a3604a", "a3607", "a3611", "a3621", "a3624", "a3627", "a3631", "a3637", "a3641", "a3647", "a3681", "approvalused"]/>
<button type="submit">保存</button>
</form>
</@p.page>
