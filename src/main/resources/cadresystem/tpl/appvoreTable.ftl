<?xml version="1.0" encoding="UTF-8" standalone="yes"?>
<?mso-application progid="Word.Document"?>
<w:wordDocument xmlns:w="http://schemas.microsoft.com/office/word/2003/wordml" xmlns:wx="http://schemas.microsoft.com/office/word/2003/auxHint" xmlns:wsp="http://schemas.microsoft.com/office/word/2003/wordml/sp2" xmlns:v="urn:schemas-microsoft-com:vml">
<#macro p t><w:p><w:r><w:t>${t}</w:t></w:r></w:p></#macro>
<#macro cells texts><w:tr><#list texts as t><w:tc><@p t/></w:tc></#list></w:tr></#macro>
<#assign borders><w:tblPr><w:tblBorders><w:top w:val="single" w:sz="4"/><w:left w:val="single" w:sz="4"/><w:bottom w:val="single" w:sz="4"/><w:right w:val="single" w:sz="4"/><w:insideH w:val="single" w:sz="4"/><w:insideV w:val="single" w:sz="4"/></w:tblBorders></w:tblPr></#assign>
<w:body>
<@p "干部任免审批表"/>
<w:tbl>${borders}
<@cells ["姓名", A0101!, "性别", A0104!, "出生年月（岁）", "${bir!}（${a!}岁）"]/>
<@cells ["民族", A0117!, "籍贯", A0111A!, "出生地", A0114A!]/>
<@cells ["入党时间", "${A0140!}${A0140a!}", "参加工作时间", A0134!, "健康状况", A0128!]/>
<@cells ["专业技术职务", A0196!, "熟悉专业有何专长", A0187A!]/>
<@cells ["全日制教育", "${eduqrz!} ${degqrz!}", "毕业院校系及专业", "${eduqrzSc!} ${degqrzSc!}"]/>
<@cells ["在职教育", "${eduzz!} ${degzz!}", "毕业院校系及专业", "${eduzzSc!} ${degzzSc!}"]/>
<@cells ["现任职务", post!]/>
<@cells ["拟任职务", planAppointPost!]/>
<@cells ["拟免职务", planRemovePost!]/>
<#if img??><w:tr><w:tc><@p "照片"/></w:tc><w:tc><w:p><w:r><w:pict><w:binData w:name="wordml://photo.jpg">${img}</w:binData><v:shape style="width:77pt;height:103pt"><v:imagedata src="wordml://photo.jpg"/></v:shape></w:pict></w:r></w:p></w:tc></w:tr></#if>
<w:tr><w:tc><@p "简历"/></w:tc><w:tc><#list a17List![] as jl><w:p><w:r><w:t>${jl.date!}  ${jl.spec!}</w:t></w:r></w:p></#list><#list a17DangList![] as jl><@p jl.spec!/></#list><w:p/></w:tc></w:tr>
<@cells ["奖惩情况", A14Z101!]/>
<@cells ["年度考核结果", A15Z101!]/>
<@cells ["任免理由", appointRemoveReason!]/>
</w:tbl>
<@p "家庭主要成员及重要社会关系"/>
<w:tbl>${borders}
<@cells ["称谓", "姓名", "年龄", "政治面貌", "工作单位及职务"]/>
<#list a36List![] as m><@cells [m.a3604aText!, m.a3601!, m.a3607!, m.a3627!, m.a3611!]/></#list>
</w:tbl>
<@p "呈报单位：${reportUnit!}"/>
<@p "计算年龄时间：${birthDate!}"/>
<@p "填表人：${fillReport!}"/>
</w:body>
</w:wordDocument>
