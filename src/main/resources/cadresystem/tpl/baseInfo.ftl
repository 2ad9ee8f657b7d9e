<?xml version="1.0" encoding="UTF-8" standalone="yes"?>
<?mso-application progid="Word.Document"?>
<w:wordDocument xmlns:w="http://schemas.microsoft.com/office/word/2003/wordml" xmlns:v="urn:schemas-microsoft-com:vml">
<#macro p t><w:p><w:r><w:t>${t}</w:t></w:r></w:p></#macro>
<w:body>
<@p "${a0101!}同志基本情况"/>
<#if img??><w:p><w:r><w:pict><w:binData w:name="wordml://photo.jpg">${img}</w:binData><v:shape style="width:77pt;height:103pt"><v:imagedata src="wordml://photo.jpg"/></v:shape></w:pict></w:r></w:p></#if>
<@p baseInfo!/>
<@p a0192a!/>
<@p a17!/>
<#list a17List![] as jl><@p jl/></#list>
</w:body>
</w:wordDocument>
