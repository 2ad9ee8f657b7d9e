/*
 * Carries the two filter values, a policy type and a free query parameter, that
 * CpPolicyServiceImpl.selectByLike passes unchanged to its mapper query.
 */
package com.telvirel.cadresystem.erds.domain.vo;

/**
 * 方针政策Vo
 **/
public class CpPolicyVo {


    private String policyType;

    private String queryParam;


    public String getPolicyType() {
        return policyType;
    }

    public void setPolicyType(String policyType) {
        this.policyType = policyType;
    }

    public String getQueryParam() {
        return queryParam;
    }

    public void setQueryParam(String queryParam) {
        this.queryParam = queryParam;
    }
}
