<#ftl output_format="XML">
<?xml version="1.0" encoding="UTF-8"?>
<Table name="A15">
<#list a15 as r>
    <Row>
        <RECORDID>${r.recordid!}</RECORDID>
        <A00>${r.a00!}</A00>
        <A1502>${r.a1502!}</A1502>
        <A1517>${r.a1517!}</A1517>
    </Row>
</#list>
</Table>
