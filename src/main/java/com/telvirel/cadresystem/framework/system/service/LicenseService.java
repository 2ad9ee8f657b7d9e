/*
 * Manages a license file and a trial registration file under a directory path, using LicenseUtils
 * to encrypt and decrypt comma-separated fields. registerByProbation writes a one-month trial
 * license plus register.txt; AuthorizeCode checks a license's project code and authorize date and,
 * on trial startup, checks and refreshes the stored registration timestamp. importLincense writes
 * a supplied code, validates it through AuthorizeCode with type "1", and on success creates the
 * marker file that turns the trial check off. Paths are joined by plain concatenation, so each
 * directory argument must end with a separator.
 */
package com.telvirel.cadresystem.framework.system.service;

import cn.hutool.core.io.FileUtil;
import cn.hutool.core.io.IORuntimeException;
import cn.hutool.core.io.file.FileReader;
import cn.hutool.core.io.file.FileWriter;

import com.telvirel.cadresystem.framework.core.utils.LicenseUtils;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class LicenseService {

    /**
     * Holds the encrypted pair "endTime,currentMillis", read back in AuthorizeCode as licenses[0]
     * and licenses[1].
     */
    private final String registerFile = "register.txt";

    /**
     * Only the existence of this file is checked; its presence means a license was imported and
     * disables the trial timestamp check.
     */
    private final String importTagFile = "fileRegisterType.skh";

    /**
     * 校验证书
     *
     * @param fileName    证书文件名
     * @param type  1：导入证书，null：启动系统
     * @return boolean  true：证书正确，false：证书错误
     */
    public boolean AuthorizeCode(String licensePath , String fileName, String xm_name,String type) throws Exception {
        // Checks run in order and the first failure returns false: file present, non-empty
        // content, decoded text containing the project code, then the date in field index 4.
        File file  = new File(licensePath + fileName);
        if (!file.exists()) {
            return false;
        }
        String code = LicenseUtils.getBaseCode(xm_name);    //编码
        String licenseKey = LicenseUtils.licenseFileRead(file).trim();
        if (StringUtils.isEmpty(licenseKey)) {
            return false;
        }
        String en = LicenseUtils.getPlaintext(licenseKey);
        if (!en.contains(code)) {
            return false;
        }
        // The decoded text needs at least five comma fields; fewer throws an index exception,
        // which propagates because the method declares throws Exception.
        String[] split = en.split(",");
        if (!LicenseUtils.authorize_date(split[4])) {  //获取到授权时间
            return false;
        }
        //判断是否为试用版的证书：未导入正式证书且为启动系统时校验注册时间
        if (!new File(licensePath + importTagFile ).exists() && type == null) {
            // Reached only for a trial license at startup, meaning no import marker and type null.
            String registerPath = licensePath + registerFile ;
            FileReader fileReader = new FileReader(registerPath);
            String result = fileReader.readString();
            String[] licenses = LicenseUtils.getPlaintext(result).split(",");
            long time = new Date().getTime();
            // A stored timestamp at or after now fails the check; for example, a stored 1,000,000
            // ms against a current 999,000 ms returns false.
            if (Long.parseLong(licenses[1]) >= time) {            //判断注册日期早于当前日期
                return false;
            }
            //重置注册日期
            FileWriter writerLinece = new FileWriter(registerPath);
            // Rewrites register.txt with the same end date and the current time, so each
            // successful startup becomes the reference for the next comparison.
            String newCode = LicenseUtils.getCiphertext(licenses[0] + "," + time);
            writerLinece.write(newCode);
        }

        return true;
    }

    //注册
    public boolean registerByProbation(String licensePath,String fileName, String xm_name) {
        try {
            // Deletes any existing license and registration first, so the new trial files fully
            // replace them.
            FileUtil.del(licensePath + fileName);
            FileUtil.del(licensePath + registerFile );
            LocalDate now = LocalDate.now();
            // The trial ends one calendar month after today; plusMonths clamps to month end, so a
            // registration on the 31st ends on the 30th when the next month has 30 days.
            LocalDate localDate = now.plusMonths(1);
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            String endTime = formatter.format(localDate);
            String startTime = sdf.format(new Date());
            String tfkj = LicenseUtils.getCompleteCode(xm_name, startTime, endTime);
            String ciphertext = LicenseUtils.getCiphertext(tfkj);
            FileWriter writerLinece = new FileWriter(licensePath + fileName);
            FileWriter writerRegister = new FileWriter(licensePath + registerFile );
            writerLinece.write(ciphertext);
            // Stores the end date and the current millis, the two fields the trial branch of
            // AuthorizeCode compares and refreshes.
            writerRegister.write(LicenseUtils.getCiphertext(endTime + "," + new Date().getTime()));
            return true;
        } catch (IORuntimeException e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Returns the encrypted application code built by LicenseUtils from the project name and
     * today's date as yyyy-MM-dd.
     */
    public String getApplicationCode(String xm_name){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String startTime = sdf.format(new Date());

        String applicationCode = LicenseUtils.getApplicationCode(xm_name, startTime);
        String ciphertext = LicenseUtils.getCiphertext(applicationCode);
        return ciphertext;
    }

    /**
     * Returns 1 whenever register.txt exists, else 0; importing a license does not delete it, so
     * the result stays 1 after an import.
     */
    public int isTrial(String lincensePath){
        File file = new File(lincensePath + "register.txt" );
        if(!file.exists()){
            return 0;
        }
        return 1;
    }

    public boolean importLincense(String lincensePath,String fileName,String projectName,String code){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Map<String,Object> returnResult = new HashMap<>();

        File file = new File(lincensePath+fileName);
        if(!file.exists()){
            // Creates missing parent directories and an empty file; a creation failure is only
            // printed and the method carries on.
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        String plaintext = LicenseUtils.getPlaintext(code);
        // Field index 3 of the decoded code must equal today's yyyy-MM-dd, so a code whose field 3
        // names any other day returns false before anything is written.
        String reportTime = plaintext.split(",")[3];
        String format = sdf.format(new Date());
        if(!reportTime.equals(format)){
            return false;
        }

        // The code is written before it is validated; when validation fails, the written file
        // stays and no marker is created.
        FileWriter writerRegister = new FileWriter(file);
        writerRegister.write(code);

        boolean flag = false;
        try {
            // Type "1" skips the trial timestamp branch of AuthorizeCode; any exception there
            // counts as a failed import.
            flag = AuthorizeCode(lincensePath,fileName,projectName,"1");//1为导入的
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(flag){
            // The marker content is a fixed string; AuthorizeCode reads only whether the file
            // exists.
            FileWriter writerLinece = new FileWriter(lincensePath + importTagFile);
            writerLinece.write("TFKJ");
            return true;
        }
        return false;

    }

    /**
     * Counts days including the end date from field index 4: an end date of today gives 1,
     * yesterday gives 0, and earlier dates give negative values.
     */
    public Long getLeftOverTime(String lincensePath,String fileName){
        FileReader fileReader = new FileReader(lincensePath+fileName);
        String result = fileReader.readString();
        result = LicenseUtils.getPlaintext(result).split(",")[4];
        LocalDate registerData = LocalDate.parse(result, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        LocalDate now = LocalDate.now();
        long days = registerData.toEpochDay()+1 - now.toEpochDay();

        return days;
    }
    public boolean generateAuthorizationCode(String code,String endData,String filePath) {
        try {
        LocalDate now = LocalDate.now();
        // Default end date is 9999 months from today, used when endData is null or fails to parse
        // as yyyy-MM-dd.
        LocalDate localDate = now.plusMonths(9999);
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");

            String data = formatter.format(localDate);
            try{
                DateFormat format= new SimpleDateFormat("yyyy-MM-dd");
                format.parse(endData);
                data = endData;
            }catch (Exception e) {
                // 结束日期格式不正确时使用默认期限
            }


        // Decrypts the code, appends the date as a new last field and re-encrypts it; when the
        // decoded code has four fields the date lands at index 4, the field AuthorizeCode and
        // getLeftOverTime read.
        String plaintext = LicenseUtils.getPlaintext(code);
        StringBuilder builder = new StringBuilder();
        builder.append(plaintext).append(",").append(data);
        String ciphertext = LicenseUtils.getCiphertext(builder.toString());
        FileWriter writerLinece = new FileWriter(filePath);
        writerLinece.write(ciphertext);
            return true;
        } catch (IORuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }
}
