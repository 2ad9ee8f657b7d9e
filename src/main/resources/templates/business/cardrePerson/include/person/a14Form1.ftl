<#include "a14Form.ftl">
