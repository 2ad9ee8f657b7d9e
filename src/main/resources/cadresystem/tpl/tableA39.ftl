<#ftl output_format="XML">
<?xml version="1.0" encoding="UTF-8"?>
<Table name="A39">
<#list a39 as r>
    <Row>
        <A00>${r.a00!}</A00>
        <A3921>${r.a3921!}</A3921>
        <A3905>${r.a3905!}</A3905>
    </Row>
</#list>
</Table>
