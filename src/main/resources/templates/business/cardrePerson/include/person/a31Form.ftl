<#ftl output_format="HTML">
<#import "/common/plain.ftl" as p>
<@p.page "离退记录">
<form method="post" action="save">
<@p.fields obj=a31 names=["id", "a0184", "a3101", "a3104", "a3107", "a3117", "a3118", "a3131", "a3134", "a3141", "a3144"]/>
<button type="submit">保存</button>
</form>
</@p.page>
