/*
 * Constants for appointment and removal: 1/0 flags, an include-children choice, and the status
 * codes and messages that queries return.
 */
package com.telvirel.cadresystem.config;

public class AppointRemoveConstants {
    /**AES加密秘钥（16个字符）的配置项**/
    public static final String secretkey = "${cadre.config.local.appointRemoveSecretKey}";
    public static final int YES = 1;
    public static final int NO = 0;
    public enum IncludeChildren{
        YES,NO;
    }
    /**
     * 查询任免情况时返回的状态码
     */
    public enum QueryStatus{
        status_ok(200,"查询成功"),
        status_error_lackparams(501,"缺少参数"),
        status_error_service(502,"服务异常"),
        status_error_other(503,"其他异常"),
        status_error_matchparams(504,"参数异常");

        QueryStatus(int status,String msg) {
            this.setStatus(status);
            this.setMsg(msg);
        }
        private int status;
        private String msg;
        /**
         * Scans the constants in declaration order and returns the first match's message. An
         * unlisted code, such as 505, returns null.
         */
        public static String getMsg(int status) {
            for (QueryStatus e : QueryStatus.values()) {
                if (e.getStatus() == status) {
                    return e.getMsg();
                }
            }
            return null;
        }
        public int getStatus() {
            return status;
        }
        /**
         * Enum constants are singletons, so a change here is seen by every caller and by
         * getMsg(int).
         */
        public void setStatus(int status) {
            this.status = status;
        }
        public String getMsg() {
            return msg;
        }
        public void setMsg(String msg) {
            this.msg = msg;
        }

    }
}
