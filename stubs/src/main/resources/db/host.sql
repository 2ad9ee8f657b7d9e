-- The host platform's own tables (stand-in).
CREATE TABLE IF NOT EXISTS sys_user (id VARCHAR(64) PRIMARY KEY, user_name VARCHAR(64) NOT NULL, showname VARCHAR(64));
INSERT IGNORE INTO sys_user (id, user_name, showname) VALUES ('1', 'admin', '管理员');
