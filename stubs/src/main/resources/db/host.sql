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
