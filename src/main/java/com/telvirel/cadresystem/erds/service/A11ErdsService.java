package com.telvirel.cadresystem.erds.service;

import com.telvirel.aizzbcommon.util.system.service_plugins.IBaseService;
import com.telvirel.cadresystem.erds.domain.model.A11Erds;
import com.telvirel.cadresystem.erds.domain.vo.A11ErdsVo;

import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.transaction.annotation.Transactional;

/**
 *
 * 干部教育培训记录-基础操作接口
 */
public interface A11ErdsService extends IBaseService<A11Erds> {

    /**
     * 获取干部教育培训记录信息列表
     */
    List<A11Erds> getA11ErdsList
                (
                        A11ErdsVo a11ErdsVo
                )
            throws Exception;


    /**
     * 保存或者更新干部教育培训记录信息
     */
    void saveOrUpdateA11Erds
                (
                        A11ErdsVo a11ErdsVo
                )
            throws Exception;

    /**
     * 根据干部教育培训记录标识获取干部教育培训记录信息
     */
    A11Erds getA11ErdsById
                (
                        String id
                )
            throws Exception;

    /**
     * 更新干部教育培训记录排序
     */
    @Transactional(rollbackFor = Exception.class)
    void updateSort
            (
                    List<A11Erds> a11ErdsList
            )
            throws Exception;

    /**
     * 导出教育培训
     */
    Workbook exportA11Erds
                (
                        String year,
                        String ids,
                        String name
                )
            throws Exception;
}
