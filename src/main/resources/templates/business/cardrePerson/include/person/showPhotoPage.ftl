<#ftl output_format="HTML">
<#import "/common/plain.ftl" as p>
<@p.page "照片">
<form method="post" action="../upload/imageBase64_a5714">
<@p.fields obj={} names=["a0184", "a0101"]/>
<p><label>base64 <textarea name="base64"></textarea></label></p>
<button type="submit">上传</button>
</form>
</@p.page>
