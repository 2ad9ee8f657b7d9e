/*
 * Copies a photo file from disk into the "gbs"/"userfiles" storage area and returns a download key
 * for the copy, and passes lists of A57 and A45 records to their DAOs for batch updates. The photo
 * path reads the file, Base64-encodes it, writes the image under a new name, then registers the
 * new name with FileDealService to get the key. A57 updates run in one transaction in chunks; A45
 * updates go to the DAO in a single call.
 */
package com.telvirel.cadresystem.framework.system.service;

import com.google.common.collect.Lists;
import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.cadresystem.business.file.service.FileDealService;
import com.telvirel.cadresystem.business.pm.domain.mapper.A45Dao;
import com.telvirel.cadresystem.business.pm.domain.mapper.A57Dao;
import com.telvirel.cadresystem.business.pm.domain.model.A45;
import com.telvirel.cadresystem.business.pm.domain.model.A57;
import com.telvirel.cadresystem.framework.core.utils.CardrePersonConstantsUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class GbsSystemDoorService {

    private static final Logger log = LoggerFactory.getLogger(GbsSystemDoorService.class );

    @Autowired
    private A57Dao a57Dao;

    @Autowired
    private A45Dao a45Dao;

    @Autowired
    private FileUtil fileUtil;

    @Autowired
    private FileDealService fileDealService;

    /**
     * Largest number of A57 rows sent to the DAO in one updateBatch call.
     */
    private final int update_size = 200;

    /**
     * Returns the download key, or null when the path is blank, points to a directory, or any step
     * throws.
     */
    public String tryLoadPic(String filePath,  HttpServletRequest request, String a0101)
    {
        log.error(">>>>>>>>>>>>>>>>>>>>>>>>>原存储文件路径:{}",filePath);
        if(StringUtils.isNotBlank(filePath))
        {
            if(!(new File(filePath).isDirectory()))
            {
                log.error(">>>>>>>>>>>>>>>>>>>>>>>>> "+a0101+" 照片已定位");
                try
                {
                    String base64 = imgToBase64(filePath);
                    String relativePath = fileUtil.getRelativePath("gbs","userfiles");
                    String storagePath = fileUtil.getStoragePath(relativePath);
                    // For a0101 "X" this gives "X{<random UUID>}.jpg", so repeated loads for one
                    // person get distinct names.
                    String fileName  = a0101+"{"+ UUID.randomUUID().toString()  + "}" + ".jpg";
                    String fileNameNew = fileDealService.dealFileName(fileName);
                    // The processed name is appended directly to the storage path with no
                    // separator added here.
                    storagePath+=fileNameNew;
                    CardrePersonConstantsUtils.string2Img(base64,storagePath);
                    // The key is built from both the original and the processed file names.
                    String downKey = fileDealService.getDownFileKeyExt(relativePath,fileName,fileNameNew ,"gbs","userfiles");
                    log.error(">>>>>>>>>>>>>>>>>>>>>>>>> "+a0101+" key已生成");
                    return downKey;
                }catch(Exception e)
                {
                    // After logging, control falls through to return null, so callers see failure
                    // only as a null key.
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 批量更新
     * @param list
     */
    @Transactional(rollbackFor = Exception.class)
    public void batchUpdate(List<A57> list) {
        // For 450 records this yields chunks of 200, 200 and 50; an empty list yields no chunks
        // and no DAO call.
        List<List<A57>> partition = Lists.partition(list, update_size);
        for (List<A57> updateList : partition) {
            // update动态sql
            a57Dao.updateBatch(updateList);
        }
    }

    public String imgToBase64(String imgFile) {
        //将图片文件转化为字节数组字符串，并对其进行Base64编码处理

        InputStream in = null;
        byte[] data = null;
        //读取图片字节数组
        try {
            in = new FileInputStream(imgFile);
            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            // Wrapped as unchecked so that tryLoadPic's catch of Exception handles it.
            throw new UncheckedIOException(e);
        }
        //对字节数组Base64编码
        Base64.Encoder encoder = Base64.getMimeEncoder();
        //返回Base64编码过的字节数组字符串
        return encoder.encodeToString(data);
    }

    public void bachUpdateForA45(List<A45>allChangeList)
    {
        a45Dao.updateByBatch(allChangeList);
    }

}
