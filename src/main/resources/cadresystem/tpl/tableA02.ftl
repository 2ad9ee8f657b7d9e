<#ftl output_format="XML">
<?xml version="1.0" encoding="UTF-8"?>
<Table name="A02">
<#list a02 as r>
    <Row>
        <RECORDID>${r.recordid!}</RECORDID>
        <A00>${r.a00!}</A00>
        <A0201B>${r.a0201B!}</A0201B>
        <A0201C>${r.a0201C!}</A0201C>
        <A0217>${r.a0217!}</A0217>
        <A0219>${r.a0219!}</A0219>
        <A0273>${r.a0273!}</A0273>
        <A0223>${r.a0223!}</A0223>
        <A0225>${r.a0225!}</A0225>
        <A0243>${r.a0243!}</A0243>
        <A0245>${r.a0245!}</A0245>
        <A0255>${r.a0255!}</A0255>
    </Row>
</#list>
</Table>
