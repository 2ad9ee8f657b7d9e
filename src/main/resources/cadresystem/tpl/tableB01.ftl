<#ftl output_format="XML">
<?xml version="1.0" encoding="UTF-8"?>
<Table name="B01">
<#list b01 as r>
    <Row>
        <B00>${r.b00!}</B00>
        <B0101>${r.b0101!}</B0101>
        <B0104>${r.b0104!}</B0104>
        <B0131>${r.b0131!}</B0131>
        <B0144B>${r.b0144B!}</B0144B>
        <B01ORDER>${r.b01ORDER!}</B01ORDER>
    </Row>
</#list>
</Table>
