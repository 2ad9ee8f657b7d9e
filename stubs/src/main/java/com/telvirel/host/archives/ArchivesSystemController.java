// Stand-in for the external personnel-archive system at cadre.config.local.preview_archives_url: only the calls the
// module makes (login, register, in-storage check, classification tree, page list, page image), answered from its own
// tables archives_sys_* (db/host.sql). Answers: state "10000" and data on success, another state and msg otherwise.
package com.telvirel.host.archives;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.DigestUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/archives-system")
public class ArchivesSystemController {

    private static final String OK = "10000";

    @Autowired
    private JdbcTemplate jdbc;

    /** sign = md5(username + ip + timestamp); a token lasts two hours. */
    @PostMapping("/user/user/login")
    public Map<String, Object> login(@RequestParam Map<String, String> p) {
        String username = p.get("username");
        Integer users = jdbc.queryForObject("SELECT COUNT(*) FROM archives_sys_user WHERE username = ? AND password = MD5(?)",
                Integer.class, username, p.get("password"));
        if (users == 0 || !md5(username + p.get("ip") + p.get("timestamp")).equals(p.get("sign"))) {
            return answer("10001", "用户名、密码或签名错误", null);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        jdbc.update("INSERT INTO archives_sys_token (token, username, ip, create_time) VALUES (?, ?, ?, NOW())", token, username, p.get("ip"));
        Map<String, Object> answer = answer(OK, "登录成功", username);
        answer.put("token", token);
        return answer;
    }

    /** A new user needs an unused invite code. */
    @PostMapping("/user/user/regist")
    public Map<String, Object> regist(@RequestParam Map<String, String> p) {
        String username = p.get("username");
        if (jdbc.queryForObject("SELECT COUNT(*) FROM archives_sys_user WHERE username = ?", Integer.class, username) > 0) {
            return answer("10003", "用户名已存在", null);
        }
        if (jdbc.update("UPDATE archives_sys_invite SET used_by = ? WHERE invite_code = ? AND used_by IS NULL", username, p.get("inviteCode")) == 0) {
            return answer("10004", "邀请码无效", null);
        }
        jdbc.update("INSERT INTO archives_sys_user (username, password, department, regist_ip, create_time) VALUES (?, MD5(?), ?, ?, NOW())",
                username, p.get("password"), p.get("department"), p.get("registIp"));
        return answer(OK, "注册成功", username);
    }

    /** Per id card: code "1" when the archive is stored (under its 15- or 18-digit form), else "0"; lastData its last change. */
    @PostMapping("/api/archives/queryDataLastChangeTime")
    public Map<String, Object> queryDataLastChangeTime(@RequestParam Map<String, String> p) {
        String refused = refused(p);
        if (refused != null) {
            return answer(refused, "令牌或签名无效", null);
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (String idCard : p.getOrDefault("idCards", "").split(",")) {
            Map<String, Object> person = person(idCard);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("idCard", idCard);
            d.put("code", person == null ? "0" : "1");
            d.put("lastData", person == null ? "" : person.get("lastData"));
            data.add(d);
        }
        return answer(OK, "查询成功", data);
    }

    /** The catalogue (ten categories and sub-dirs; top ones have pid "0") with the person's page count per dir. */
    @PostMapping("/api/archives/queryDataClassify")
    public Map<String, Object> queryDataClassify(@RequestParam Map<String, String> p) {
        String refused = refused(p);
        Map<String, Object> person = person(p.get("idCard"));
        if (refused != null || person == null) {
            return refused != null ? answer(refused, "令牌或签名无效", null) : answer("20001", "该人员暂无档案", null);
        }
        return answer(OK, "查询成功", jdbc.queryForList("SELECT d.id AS \"id\", d.pid AS \"pid\", d.name AS \"name\", "
                + "(SELECT COUNT(*) FROM archives_sys_file f WHERE f.id_card = ? AND f.dir_id = d.id) AS \"count\" "
                + "FROM archives_sys_dir d ORDER BY d.sort", person.get("idCard")));
    }

    /** The person's pages in a dir, of one file type, in page order. */
    @PostMapping("/api/archives/queryDataList")
    public Map<String, Object> queryDataList(@RequestParam Map<String, String> p) {
        String refused = refused(p);
        Map<String, Object> person = person(p.get("idCard"));
        if (refused != null || person == null) {
            return refused != null ? answer(refused, "令牌或签名无效", null) : answer("20001", "该人员暂无档案", null);
        }
        return answer(OK, "查询成功", jdbc.queryForList("SELECT id AS \"id\", dir_id AS \"dirId\", file_type AS \"fileType\", "
                + "title AS \"title\", page_no AS \"pageNo\" FROM archives_sys_file WHERE id_card = ? AND dir_id = ? AND file_type = ? "
                + "ORDER BY page_no, id", person.get("idCard"), p.get("dirId"), p.get("fileType")));
    }

    /** One page's image, base64 in data. */
    @PostMapping({"/api/archives/queryDataDetail", "/api/archives/queryDataDetail2"})
    public Map<String, Object> queryDataDetail(@RequestParam Map<String, String> p) {
        String refused = refused(p);
        Map<String, Object> person = person(p.get("idCard"));
        if (refused != null || person == null) {
            return refused != null ? answer(refused, "令牌或签名无效", null) : answer("20001", "该人员暂无档案", null);
        }
        List<byte[]> pages = jdbc.queryForList("SELECT content FROM archives_sys_file WHERE id = ? AND id_card = ?", byte[].class,
                p.get("fileId"), person.get("idCard"));
        return pages.isEmpty() ? answer("20002", "无此图片", null) : answer(OK, "查询成功", Base64.getEncoder().encodeToString(pages.get(0)));
    }

    /** Null when the token is live and the sign (md5 of its user + its login ip + timestamp) matches, else the refusing state. */
    private String refused(Map<String, String> p) {
        List<Map<String, Object>> t = jdbc.queryForList("SELECT username, ip FROM archives_sys_token WHERE token = ? "
                + "AND create_time > NOW() - INTERVAL 2 HOUR", p.get("token"));
        if (t.isEmpty() || !md5("" + t.get(0).get("username") + t.get(0).get("ip") + p.get("timestamp")).equals(p.get("sign"))) {
            return "10002";
        }
        return null;
    }

    private Map<String, Object> person(String idCard) {
        if (idCard == null || idCard.isEmpty()) {
            return null;
        }
        List<Map<String, Object>> rows = jdbc.queryForList("SELECT id_card AS \"idCard\", "
                + "DATE_FORMAT(last_change_time, '%Y-%m-%d %H:%i:%s') AS \"lastData\" FROM archives_sys_person WHERE id_card IN (?, ?)",
                idCard, otherForm(idCard));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The 15-digit form of an 18-digit id card and the reverse (with its check digit); other ids stay. */
    private static String otherForm(String id) {
        if (id.length() == 18) {
            return id.substring(0, 6) + id.substring(8, 17);
        }
        if (id.length() != 15) {
            return id;
        }
        String s = id.substring(0, 6) + "19" + id.substring(6);
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (s.charAt(i) - '0') * w[i];
        }
        return s + "10X98765432".charAt(Math.floorMod(sum, 11));
    }

    private static String md5(String s) {
        return DigestUtils.md5DigestAsHex(s.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static Map<String, Object> answer(String state, String msg, Object data) {
        Map<String, Object> m = new HashMap<>();
        m.put("state", state);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }
}
