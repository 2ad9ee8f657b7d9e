<#ftl output_format="XML">
<?xml version="1.0" encoding="UTF-8"?>
<Table name="A36">
<#list a36 as r>
    <Row>
        <RECORDID>${r.recordid!}</RECORDID>
        <A00>${r.a00!}</A00>
        <A3601>${r.a3601!}</A3601>
        <A3604C>${r.a3604C!}</A3604C>
        <A3607>${r.a3607!}</A3607>
        <A3611>${r.a3611!}</A3611>
        <A3627>${r.a3627!}</A3627>
        <A3647>${r.a3647!}</A3647>
    </Row>
</#list>
</Table>
