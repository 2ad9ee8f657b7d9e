<#include "/business/cardrePerson/include/person/a31Form.ftl">
