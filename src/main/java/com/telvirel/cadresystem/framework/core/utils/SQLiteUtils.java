/*
 * Opens SQLite connections through the JDBC driver and runs single write statements against the
 * database file named by DB_PATH_ORIGINAL. createConnection builds the URL by appending a file
 * path to the JDBC prefix, and update uses it, executes one statement and closes the connection in
 * its finally block.
 */
package com.telvirel.cadresystem.framework.core.utils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SQLiteUtils {
    private static Logger LOG = LoggerFactory.getLogger(SQLiteUtils.class);

    public static String CLASS_NAME = "org.sqlite.JDBC";
    public static String DB_URL = "jdbc:sqlite:";

    public static String DB_PATH_ORIGINAL = "C:\\Users\\Administrator\\Desktop\\导出数据工具\\rember_stat_jw_pad.db";

    public static Connection createConnection(String db_path_copy)
            throws SQLException, ClassNotFoundException {
        // Loading the class registers the SQLite driver with DriverManager before getConnection is
        // asked to resolve the URL.
        Class.forName(CLASS_NAME); // sqlite-JDBC
        return DriverManager.getConnection(DB_URL + db_path_copy);
    }

    public static void update(String sql) {
        Connection conn = null;
        try {
            conn = createConnection(DB_PATH_ORIGINAL);
            PreparedStatement ps = conn.prepareStatement(sql);
            ps.executeUpdate();
        } catch (Exception e) {
            // Any failure, SQL errors included, is rethrown unchecked, carrying only the original
            // message text.
            throw new RuntimeException(e.getMessage());
        } finally {
            try {
                conn.close();
            } catch (Exception e) {
                e.printStackTrace();
                LOG.debug(e.getMessage(), e);
            }
        }
    }

    /**
     * Prints the String hash codes of two literal strings to standard output.
     */
    public static void main(String[] args) {
        String str = "张三张三张三张三1988.03";
        String str1 = "张三12121212121988.03";
        System.out.println(str.hashCode());
        System.out.println(str1.hashCode());
    }
}
