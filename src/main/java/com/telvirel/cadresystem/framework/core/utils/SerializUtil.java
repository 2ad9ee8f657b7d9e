/*
 * Converts Serializable objects to and from Java serialization bytes, either in memory or in a
 * file. objToBytes and bytesToObj delegate to commons-lang3 SerializationUtils. saveToFile writes
 * the bytes from objToBytes to a file, and readFromFile reads the same stream format back with an
 * ObjectInputStream, so a file written by saveToFile can be read by readFromFile.
 */
package com.telvirel.cadresystem.framework.core.utils;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.sql.SQLException;

import org.apache.commons.lang3.SerializationUtils;

public class SerializUtil implements Serializable {

    private static final long serialVersionUID = 3068282609202318740L;


    /**
     * 目的：序列化对象。
     * <p>
     * 描述：如果对象实现了序列化接口，则可以完成该对象的序列化。
     * </p>
     *
     * @param obj
     * @return {@link byte []}
     */
    public static byte[] objToBytes(Serializable obj) {
        return SerializationUtils.serialize(obj);
    }

    /**
     * 目的：反序列化对象
     *
     * @param bytes
     * @return {@link Serializable}
     */
    public static Serializable bytesToObj(byte[] bytes) {
        return SerializationUtils.deserialize(bytes);
    }

    /**
     * 目的：把对象序列化到指定路径
     *
     * @param obj
     * @param fileName
     * @throws IOException
     */
    public static void saveToFile(Serializable obj, String fileName) throws IOException {
        // The whole object is serialized into memory first, then copied to the file in 10240-byte
        // chunks; FileOutputStream replaces any existing content of the file.
        InputStream is = new ByteArrayInputStream(objToBytes(obj));
        try (FileOutputStream fos = new FileOutputStream(fileName)) {
            byte[] buf = new byte[10240];
            int len = -1;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
        }
    }

    /**
     * 目的：读取序列化文件，返回相应对象
     *
     * @param fileName
     * @return {@link Serializable}
     * @throws IOException
     * @throws ClassNotFoundException
     */
    public static Serializable readFromFile(String fileName)
            throws SQLException, IOException, ClassNotFoundException {
        try (FileInputStream fis = new FileInputStream(fileName);
             ObjectInputStream is = new ObjectInputStream(fis)) {
            // The cast assumes the stored object is Serializable, which holds for anything written
            // by saveToFile.
            return (Serializable) is.readObject();
        }
    }


}
