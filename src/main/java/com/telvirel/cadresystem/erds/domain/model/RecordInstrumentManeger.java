/*
 * Maps a document row of gbs_record_instrument_detail, identified by type, year and batch, with a
 * stored file and a creation time. The validation groups split the checks: insert requires the
 * type and the file name, and update requires the id.
 */
package com.telvirel.cadresystem.erds.domain.model;

import com.telvirel.aizzbcommon.util.system.validation.interfaceGroup.InsertGroup;
import com.telvirel.aizzbcommon.util.system.validation.interfaceGroup.UpdateGroup;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 文书 (an official document of a type, year and batch); row of gbs_record_instrument_detail.
 */
@Data
@Table(name = "gbs_record_instrument_detail")
public class RecordInstrumentManeger implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Checked only under UpdateGroup, so an insert may arrive without an id.
     */
    @Id
    @Column(name = "id")
    @NotBlank(message = "id不能为空", groups = {UpdateGroup.class})
    private String id;

    @Column(name = "instrument_type")
    @NotBlank(message = "文书类型不能为空", groups = {InsertGroup.class})
    private String instrumentType;

    @Column(name = "year")
    private String year;

    /** 批次号 */
    @Column(name = "batch_number")
    private String batchNumber;

    /**
     * The file name is required on insert, but fileKey below carries no constraint.
     */
    @Column(name = "file_name")
    @NotBlank(message = "文件名称不能为空", groups = {InsertGroup.class})
    private String fileName;

    @Column(name = "file_key")
    private String fileKey;

    @Column(name = "sort")
    private Integer sort;

    @Column(name = "del_flag")
    private String delFlag = "0";

    /**
     * Unlike delFlag it has no default and stays null until set.
     */
    @Column(name = "show_flag")
    private String showFlag;

    /**
     * Nothing in the class fills it, so a caller must set it.
     */
    @Column(name = "create_time")
    private Date createTime;
}
