<#include "/business/cardrePerson/include/person/a30Form.ftl">
