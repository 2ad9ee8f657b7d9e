<#ftl output_format="HTML">
<#import "/common/plain.ftl" as p>
<@p.page "简历信息">
<form method="post" action="save">
<p><label>id <input name="id" value="${(a17.id)!}"></label></p>
<p><label>a0184 <input name="a0184" value="${a0184a!}"></label></p>
<p><label>a1701 <textarea name="a1701">${((a17.a1701)!)?replace("&emsp;", "\x2003")?replace("&ensp;", "\x2002")?replace("&thinsp;", "\x2009")}</textarea></label></p>
<button type="submit">保存</button>
</form>
</@p.page>
