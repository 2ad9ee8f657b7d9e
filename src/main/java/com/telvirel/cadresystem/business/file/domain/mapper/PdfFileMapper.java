package com.telvirel.cadresystem.business.file.domain.mapper;

import com.telvirel.cadresystem.business.file.domain.model.PdfEntity;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 存放与pdf相关信息的数据库表 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface PdfFileMapper{


    /**
     * 插入pdf文件信息值
     */
    void insertInPdfFile(@Param("pdfEntity") PdfEntity pdfEntity);

    /**
     * 依据id，删除pdf文件
     *
     * @param id
     */
    void deletePdfFile(@Param("id") String id);


    /**
     * 依据ID查询Pdf的key
     *
     * @param id
     * @return
     */
    PdfEntity findKey(@Param("id") String id);

    /**
     * 查询转化失败的数据
     *
     * @return
     */
    List<Map<String, String>> getEntityForFailKey(@Param("map") Map<String, String> map);

    /**
     * 更新Pdf 转换类型状态
     *
     * @param pdfEntities
     */
    void updateByBath(List<PdfEntity> pdfEntities);

    /**
     * 依据id集合，批量删除Pdf信息
     *
     * @param ids
     */
    void delByListId(List<String> ids);

    /**
     * 依据Id，单次删除Pdf信息
     *
     * @param id
     */
    void delById(String id);
}
