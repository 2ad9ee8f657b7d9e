/*
 * Base of the persisted entities. It holds the id, audit fields, a delete flag and paging values.
 * CrudService.save asks getIsNewRecord to choose between preInsert plus insert and preUpdate plus
 * update, so those hooks must run before the matching DAO call. The audit user comes from AuthUtil
 * at the time of the hook.
 */
package com.telvirel.cadresystem.framework.core.persistence;

import com.telvirel.aizzbcommon.util.system.auth.AuthUtil;
import com.telvirel.aizzbcommon.util.system.auth.LoginUser;
import com.telvirel.cadresystem.framework.core.utils.IdGen;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;

import java.io.Serializable;
import java.util.Date;

/**
 * 数据Entity类: 主键、备注、创建者/更新者、删除标记，以及随实体传给查询的分页参数
 */
public abstract class DataEntity<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 实体编号（唯一标识）
     */
    protected String id;

    private String remarks;
    private LoginUser createBy;
    private Date createDate;
    private LoginUser updateBy;
    private Date updateDate;
    /**
     * 删除标记（0：正常；1：删除）
     */
    private String delFlag;

    /**
     * 是否是新记录，设置为true后强制执行插入语句，ID不会自动生成，需从手动传入
     */
    private boolean isNewRecord = false;

    /**
     * 分页查询的起始行与行数
     */
    private int offset;
    /**
     * offset and limit default to 0 and are not read by the methods shown here.
     */
    private int limit;

    public DataEntity() {
        super();
    }

    public DataEntity(String id) {
        this();
        this.id = id;
    }

    /**
     * 插入之前执行方法: 未手动设为新记录时生成ID; 记录当前用户（无用户时不设）和时间
     */
    public void preInsert() {
        // When isNewRecord was forced, the caller's id is kept. Otherwise any id already set is
        // replaced by a fresh uuid.
        if (!this.isNewRecord) {
            setId(IdGen.uuid());
        }
        // Without a logged-in user, createBy and updateBy keep whatever they held before.
        LoginUser user = AuthUtil.getUser();
        if (user != null) {
            this.updateBy = user;
            this.createBy = user;
        }
        this.updateDate = new Date();
        // Both fields share one Date object, so they show the identical instant.
        this.createDate = this.updateDate;
    }

    /**
     * 更新之前执行方法
     */
    public void preUpdate() {
        // Leaves createBy and createDate untouched, so an update keeps the original creator and
        // time.
        LoginUser user = AuthUtil.getUser();
        if (user != null) {
            this.updateBy = user;
        }
        this.updateDate = new Date();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * 导入时由反射调用，直接设置本类的主键
     */
    public void setSupId(String id) {
        // Has the same effect as setId on this class.
        this.id = id;
    }

    /**
     * 是否是新记录（默认：false），ID为空时也是新记录
     */
    public boolean getIsNewRecord() {
        // A null or blank id gives true even when the flag is false. For example, an entity loaded
        // without an id is inserted by CrudService.save.
        return isNewRecord || StringUtils.isBlank(getId());
    }

    public void setIsNewRecord(boolean isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public LoginUser getCreateBy() {
        return createBy;
    }

    public void setCreateBy(LoginUser createBy) {
        this.createBy = createBy;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public LoginUser getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(LoginUser updateBy) {
        this.updateBy = updateBy;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
