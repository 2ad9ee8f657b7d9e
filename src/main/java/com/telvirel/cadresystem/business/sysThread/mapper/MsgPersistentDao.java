/*
 * MyBatis mapper for stored message rows: MessageService saves them singly or in batches, reads
 * them back up to a limit, deletes them by id, and records an error entry for work it gives up on.
 */
package com.telvirel.cadresystem.business.sysThread.mapper;

import com.telvirel.cadresystem.business.sysThread.pojo.MessageEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MsgPersistentDao {
    int save(MessageEntity entity);

    int savaByBatch(@Param("list") List<MessageEntity> batch);

    List<MessageEntity> findMsg(@Param("limit") Integer limit);

    void delete(String id);

    void deleteByList(@Param("list") List<String> list);

    void saveErrorMsg(@Param("a0184") String a0184, @Param("errorMsg") String errorMsg, @Param("strMethods") String strMethods);
}
