/*
 * Saves one person's record set inside a write transaction: the A01 base record, the reward
 * record, the A01e record and the A99 record. Each record is upserted through its own service, and
 * then the person identifier is stored in a thread-local under the key "saveOrUpdate".
 */
package com.telvirel.cadresystem.business.pm.service;

import com.telvirel.cadresystem.business.optimization.service.SyncDataService;
import com.telvirel.cadresystem.business.pm.domain.mapper.A01RewardDao;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A01Reward;
import com.telvirel.cadresystem.business.pm.domain.model.A01e;
import com.telvirel.cadresystem.business.pm.domain.model.A99;
import com.telvirel.cadresystem.framework.core.service.CrudService;
import com.telvirel.cadresystem.framework.core.utils.ThreadLocalUtils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = false)
public class A01RewardService extends CrudService<A01RewardDao, A01Reward> {

    @Autowired
    public A01Service a01Service;
    @Autowired
    public A01eService a01eService;
    @Autowired
    public A99Service a99Service;
	@Autowired
	public SyncDataService syncDataService;
    public void saveOrUpdate(A01 a01, A01Reward a01Reward, A01e a01e, A99 a99) {

        // All four records follow the same pattern, starting with A01. The delete flag is set to
        // "0" and get looks up an existing match. If one is found the record is updated by
        // identifier; otherwise it is saved as new.
        a01.setDelFlag("0");
        A01 a01_ = a01Service.get(a01);
        if (a01_ != null) {
            a01Service.updateByA0184(a01);
        } else {
            a01Service.save(a01);
        }
        a01Reward.setDelFlag("0");
        A01Reward a01Reward_ = get(a01Reward);
        if (a01Reward_ != null) {
            dao.updateByA0184(a01Reward);
        } else {
            save(a01Reward);
        }
        a01e.setDelFlag("0");
        A01e a01e_ = a01eService.get(a01e);
        if (a01e_ != null) {
            a01eService.updateByA0184(a01e);
        } else {
            a01eService.save(a01e);
        }
        a99.setDelFlag("0");
        A99 a99_ = a99Service.get(a99);
        if (a99_ != null) {
            a99Service.updateByA0184(a99);
        } else {
            a99Service.save(a99);
        }
        // 记录本次保存的人员标识
        ThreadLocalUtils.setValue("saveOrUpdate", a01.getA0184());

    }


}
