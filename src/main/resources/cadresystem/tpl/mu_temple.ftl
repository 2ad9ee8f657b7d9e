<?xml version="1.0" encoding="UTF-8" standalone="yes"?>
<?mso-application progid="Word.Document"?>
<w:wordDocument xmlns:w="http://schemas.microsoft.com/office/word/2003/wordml">
<w:body>
<w:p><w:r><w:t>目录</w:t></w:r></w:p>
<w:tbl>
<#list list as m><w:tr><w:tc><w:p><w:r><w:t>${m.person}</w:t></w:r></w:p></w:tc><w:tc><w:p><w:r><w:t>${m.num}</w:t></w:r></w:p></w:tc></w:tr></#list>
</w:tbl>
</w:body>
</w:wordDocument>
