-- The host platform's own tables (stand-in).
CREATE TABLE IF NOT EXISTS sys_user (id VARCHAR(64) PRIMARY KEY, user_name VARCHAR(64) NOT NULL UNIQUE, showname VARCHAR(64),
  b000 VARCHAR(64), is_admin VARCHAR(1) NOT NULL DEFAULT '0', super_admin VARCHAR(1) NOT NULL DEFAULT '0',
  biz_dept VARCHAR(1000) COMMENT 'department per business line: biz=dept,biz=dept', password VARCHAR(100) COMMENT 'BCrypt hash');
-- the default user's password is admin123
INSERT IGNORE INTO sys_user (id, user_name, showname, is_admin, super_admin, password) VALUES ('1', 'admin', '管理员', '1', '1',
  '$2a$10$wbaEfmMjKpftH/7aIiSEYecz7X8nqh6JKcSbH8K4vbZX0pZyjxmfG');
CREATE TABLE IF NOT EXISTS sys_system (id VARCHAR(64) PRIMARY KEY, name VARCHAR(255));
CREATE TABLE IF NOT EXISTS sys_role (id VARCHAR(64) PRIMARY KEY, pid VARCHAR(64), name VARCHAR(255), avail VARCHAR(1) NOT NULL DEFAULT '1',
  role_type VARCHAR(1) NOT NULL, systemid VARCHAR(64) NOT NULL, del_flag VARCHAR(1) NOT NULL DEFAULT '0', KEY (systemid));
CREATE TABLE IF NOT EXISTS sys_user_role (user_id VARCHAR(64) NOT NULL, role_id VARCHAR(64) NOT NULL, PRIMARY KEY (user_id, role_id));
CREATE TABLE IF NOT EXISTS sys_moudle (id VARCHAR(64) PRIMARY KEY, code VARCHAR(64), name VARCHAR(255));
CREATE TABLE IF NOT EXISTS sys_role_moudle (role_id VARCHAR(64) NOT NULL, moudle_id VARCHAR(64) NOT NULL, resource_code VARCHAR(2000),
  PRIMARY KEY (role_id, moudle_id));
CREATE TABLE IF NOT EXISTS sys_data_resource (id VARCHAR(64) PRIMARY KEY, pid VARCHAR(64), moudle_id VARCHAR(64), resource_full_name VARCHAR(255),
  resource_short_name VARCHAR(255), resource_code VARCHAR(64), order_by VARCHAR(255), type VARCHAR(32), sort INT,
  del_flag VARCHAR(1) NOT NULL DEFAULT '0', disable_flag VARCHAR(1) NOT NULL DEFAULT '0', KEY (pid), KEY (order_by));
CREATE TABLE IF NOT EXISTS sys_role_data (id VARCHAR(64) PRIMARY KEY, role_id VARCHAR(64), data_resource_id VARCHAR(64), is_root VARCHAR(1),
  moudle_id VARCHAR(64), type VARCHAR(32), data_type VARCHAR(8), KEY (role_id, data_resource_id));
CREATE TABLE IF NOT EXISTS sys_code (id VARCHAR(64) PRIMARY KEY, type_flag VARCHAR(64) NOT NULL, code VARCHAR(64), code_name VARCHAR(255),
  code_ident VARCHAR(64), parent_ident VARCHAR(64), code_map_ident VARCHAR(64), code_sort INT,
  del_flag VARCHAR(1) NOT NULL DEFAULT '0', disable_flag VARCHAR(1) NOT NULL DEFAULT '0', KEY (type_flag));
CREATE TABLE IF NOT EXISTS sys_loginfo (id VARCHAR(64) PRIMARY KEY, ip VARCHAR(64), module VARCHAR(64), log_type VARCHAR(32), biz VARCHAR(32),
  opt_person_type VARCHAR(32), opt_type VARCHAR(32), log_content TEXT, log_desc TEXT, log_extra_filter VARCHAR(64),
  log_extra1 VARCHAR(1000), log_extra2 VARCHAR(1000), log_extra3 VARCHAR(1000), create_by VARCHAR(64), create_time DATETIME);
CREATE TABLE IF NOT EXISTS sys_file_info (id VARCHAR(64) PRIMARY KEY, file_origin_name VARCHAR(255), file_real_name VARCHAR(255),
  file_suffix VARCHAR(32), classify VARCHAR(64), system VARCHAR(64), dir VARCHAR(500), create_by VARCHAR(64), create_time DATETIME);
INSERT IGNORE INTO sys_system (id, name) VALUES ('500073', '业务模块样例');
INSERT IGNORE INTO sys_role (id, name, role_type, systemid) VALUES ('1', '干部管理功能角色', '0', '500073'), ('2', '干部管理数据角色', '1', '500073');
INSERT IGNORE INTO sys_user_role (user_id, role_id) VALUES ('1', '1'), ('1', '2');
-- The external archive system's stand-in (com.telvirel.host.archives): its users (password as md5 hex), single-use invite
-- codes, login tokens, the catalogue (the ten categories, top ones under pid '0', and the sub-dirs of 4 and 9), the persons
-- whose archives it stores and their page images.
CREATE TABLE IF NOT EXISTS archives_sys_user (username VARCHAR(64) PRIMARY KEY, password VARCHAR(64), department VARCHAR(255),
  regist_ip VARCHAR(64), create_time DATETIME);
CREATE TABLE IF NOT EXISTS archives_sys_invite (invite_code VARCHAR(64) PRIMARY KEY, used_by VARCHAR(64));
CREATE TABLE IF NOT EXISTS archives_sys_token (token VARCHAR(64) PRIMARY KEY, username VARCHAR(64), ip VARCHAR(64), create_time DATETIME);
CREATE TABLE IF NOT EXISTS archives_sys_dir (id VARCHAR(64) PRIMARY KEY, pid VARCHAR(64) NOT NULL, name VARCHAR(255), sort INT);
CREATE TABLE IF NOT EXISTS archives_sys_person (id_card VARCHAR(64) PRIMARY KEY, name VARCHAR(64), last_change_time DATETIME);
CREATE TABLE IF NOT EXISTS archives_sys_file (id VARCHAR(64) PRIMARY KEY, id_card VARCHAR(64), dir_id VARCHAR(64), file_type VARCHAR(16),
  title VARCHAR(255), page_no INT, content LONGBLOB, KEY (id_card, dir_id));
-- the module's account (cadre.config.local.preview_archives_username/password)
INSERT IGNORE INTO archives_sys_user (username, password, department, regist_ip, create_time) VALUES ('cadre', MD5('cadre'), '组织部', '127.0.0.1', NOW());
INSERT IGNORE INTO archives_sys_dir (id, pid, name, sort) VALUES ('1', '0', '履历类材料', 1), ('2', '0', '自传和思想类材料', 2),
  ('3', '0', '考核鉴定类材料', 3), ('4', '0', '学历学位、专业技术职务（职称）、学术评鉴和教育培训类材料', 4),
  ('4-1', '4', '学历学位材料', 5), ('4-2', '4', '专业技术职务（职称）材料', 6), ('4-3', '4', '学术评鉴材料', 7), ('4-4', '4', '教育培训材料', 8),
  ('5', '0', '政审、审计和审核类材料', 9), ('6', '0', '党、团类材料', 10), ('7', '0', '表彰奖励类材料', 11),
  ('8', '0', '违规违纪违法处理处分类材料', 12), ('9', '0', '工资、任免、出国和会议代表类材料', 13), ('9-1', '9', '工资材料', 14),
  ('9-2', '9', '任免材料', 15), ('9-3', '9', '出国（境）材料', 16), ('9-4', '9', '会议代表材料', 17), ('10', '0', '其他可供组织参考的材料', 18);
