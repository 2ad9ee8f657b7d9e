<#ftl output_format="HTML">
<#import "/common/plain.ftl" as p>
<@p.page "学历学位信息">
<form method="post" action="save">
<@p.fields obj=a08 names=["id", "a0184", "a0837", "a0801b", "a0801a", "a0801a1", "a0804", "a0807", "a0811", "a0814", "a0824", "a0827", "a0831", "a0834", "a0901b", "a0901a", "a0901a1", "a0904", "a0907", "a0914", "sortNo"]/>
<button type="submit">保存</button>
</form>
</@p.page>
