<#ftl output_format="XML">
<?xml version="1.0" encoding="UTF-8"?>
<Table name="FILEINFO">
<#list a45 as r>
    <Row>
        <A00>${r.a00!}</A00>
        <ID>${r.ID!}</ID>
        <RECORDID>${r.recordid!}</RECORDID>
        <FILENAME>${r.filename!}</FILENAME>
        <FILETYPE>${r.filetype!}</FILETYPE>
        <BEIZHU>${r.beizhu!}</BEIZHU>
    </Row>
</#list>
</Table>
