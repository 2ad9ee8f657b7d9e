<#ftl output_format="HTML">
<#import "/common/plain.ftl" as p>
<@p.page "导入培训班">
<p><a href="downloadExcel">导入模板</a></p>
<form method="post" action="importExcel" enctype="multipart/form-data">
<p><input type="file" name="importFile"></p>
<button type="submit">导入</button>
</form>
</@p.page>
