-- The cadre module's tables, applied at start (CREATE TABLE IF NOT EXISTS, so a fresh database works).

-- combination conditions: the values a combination query may send, and the condition each stands for
CREATE TABLE IF NOT EXISTS gbs_pm_query_combination_condition_main (
  id VARCHAR(64) PRIMARY KEY,
  code VARCHAR(64),
  name VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS gbs_pm_query_combination_condition_children (
  id VARCHAR(64) PRIMARY KEY,
  main_id VARCHAR(64),
  type VARCHAR(32),
  value1 VARCHAR(255),
  value2 VARCHAR(255),
  logical_join VARCHAR(8),
  sort INT
);

-- W5W6: units (B01, the tree every area joins: orderBy = dotted path "001.002.005", 3 digits a level;
-- subtree filter `b01.orderBy LIKE CONCAT(#{orderBy}, '%')`), the temp unit-id table, the role-to-unit grants,
-- establishment (B02, B02Bz), posts (B02Zs, B02e).
CREATE TABLE IF NOT EXISTS zzb_data_pm_b01 (
  id VARCHAR(64) PRIMARY KEY,
  pid VARCHAR(64),
  b0111 VARCHAR(64),
  b0114 VARCHAR(64),
  b0101 VARCHAR(255),
  b0104 VARCHAR(255),
  b0104a VARCHAR(255),
  b0117 VARCHAR(64),
  b0124 VARCHAR(64),
  b0131 VARCHAR(64),
  b0127 VARCHAR(64),
  b0121 VARCHAR(64),
  b0194 VARCHAR(64),
  remark TEXT,
  b0404 VARCHAR(64),
  b0401 VARCHAR(64),
  b0157b VARCHAR(64),
  b0101en VARCHAR(255),
  b0104en VARCHAR(255),
  orderBy VARCHAR(255),
  innerOrderBy INT,
  update_flag VARCHAR(8) DEFAULT '0',
  quit VARCHAR(8),
  remarks VARCHAR(255),
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  del_flag CHAR(1) DEFAULT '0',
  KEY (orderBy),
  KEY (b0111),
  KEY (pid)
) DEFAULT CHARSET=utf8mb4;
-- the unit that revoked units are moved under (B01Service.revokeB01 reads it by the id A0101)
INSERT IGNORE INTO zzb_data_pm_b01 (id, b0101, b0104, orderBy, innerOrderBy, del_flag) VALUES ('A0101', '撤销机构', '撤销机构', '000', 0, '1');
-- unit-id lists for one query (temp_id), written and removed per call
CREATE TABLE IF NOT EXISTS gbs_temp_b01id (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  temp_id VARCHAR(64),
  b01_id VARCHAR(64),
  isShowChild CHAR(1) DEFAULT '0',
  orderBy VARCHAR(255),
  KEY (temp_id)
) DEFAULT CHARSET=utf8mb4;
-- role-to-unit grants: the host's sys_role_data rows (RoleUtil/RoleHandler write them; data_resource_id = unit id).
-- A unit b is visible to role r: EXISTS (SELECT 1 FROM gbs_pm_sys_role_office ro WHERE ro.role_id = r AND ro.office_id = b.id)
CREATE OR REPLACE VIEW gbs_pm_sys_role_office AS
  SELECT d.id, d.role_id, d.data_type, d.data_resource_id AS office_id, d.is_root, d.moudle_id
  FROM sys_role_data d WHERE d.type = 'data';
CREATE TABLE IF NOT EXISTS gbs_pm_b02 (
  id VARCHAR(64) PRIMARY KEY,
  b0111 VARCHAR(64),
  b0227 INT,
  b0231 INT,
  b0233 INT,
  b0257 INT,
  b0299 INT,
  flag VARCHAR(64),
  remarks VARCHAR(255),
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  del_flag CHAR(1) DEFAULT '0',
  KEY (b0111)
) DEFAULT CHARSET=utf8mb4;
-- establishment numbers per unit (dept_id = unit id) and field (field_name = ZB135 code)
CREATE TABLE IF NOT EXISTS gbs_pm_b02_bz (
  id VARCHAR(64) PRIMARY KEY,
  dept_id VARCHAR(64),
  field_name VARCHAR(64),
  value VARCHAR(64),
  remarks VARCHAR(255),
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  del_flag CHAR(1) DEFAULT '0',
  KEY (dept_id, field_name)
) DEFAULT CHARSET=utf8mb4;
-- post numbers per unit (dept_id), field (field_name = ZB09 / ZB09A code), flag and leader flag
CREATE TABLE IF NOT EXISTS gbs_pm_b02_zs (
  id VARCHAR(64) PRIMARY KEY,
  dept_id VARCHAR(64),
  field_name VARCHAR(64),
  value VARCHAR(64),
  is_leader VARCHAR(64),
  flag VARCHAR(64),
  remarks VARCHAR(255),
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  del_flag CHAR(1) DEFAULT '0',
  KEY (dept_id, field_name)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS gbs_pm_b02e (
  id VARCHAR(64) PRIMARY KEY,
  b0111 VARCHAR(64),
  b02e0101 INT, b02e0102 INT,
  b02e020101 INT, b02e020102 INT, b02e020201 INT, b02e020202 INT,
  b02e030101 INT, b02e030102 INT, b02e030201 INT, b02e030202 INT,
  b02e040101 INT, b02e040102 INT, b02e040201 INT, b02e040202 INT,
  b02e05 INT, b02e06 INT, b02e99 INT,
  flag VARCHAR(64),
  remarks VARCHAR(255),
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  del_flag CHAR(1) DEFAULT '0',
  KEY (b0111)
) DEFAULT CHARSET=utf8mb4;

-- W10W11: archives system requests/status (gbs_file_api_archives_req: its presence starts ArchivesLogin),
-- archive view applications and the ten archive categories, history archive snapshots (hx),
-- PAD data export log, imported Word/LRM/LRMX records.
CREATE TABLE IF NOT EXISTS gbs_file_api_archives_req (
  id VARCHAR(64) PRIMARY KEY,
  req_type VARCHAR(16),
  req_url VARCHAR(1000),
  req_params TEXT,
  resp_datas LONGTEXT,
  status VARCHAR(8),
  id_card VARCHAR(64),
  remarks VARCHAR(255),
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  del_flag CHAR(1) DEFAULT '0',
  KEY (id_card)
) DEFAULT CHARSET=utf8mb4;
-- archive status per ID card number: 0 not stored, 2 stored in the archives system
CREATE TABLE IF NOT EXISTS gbs_file_api_archives_status (
  id VARCHAR(64) PRIMARY KEY,
  id_card VARCHAR(64),
  status VARCHAR(8),
  update_time VARCHAR(64),
  remarks VARCHAR(255),
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  del_flag CHAR(1) DEFAULT '0',
  KEY (id_card)
) DEFAULT CHARSET=utf8mb4;
-- applications to view a person's archive (person_id = gbs_pm_a01.a0184); status 0 applied, 1 approved;
-- archives_category = comma list of gbs_file_archives_category ids
CREATE TABLE IF NOT EXISTS gbs_file_archives_apply (
  id VARCHAR(64) PRIMARY KEY,
  person_id VARCHAR(64),
  id_card VARCHAR(64),
  applicant VARCHAR(255),
  applicant_uid VARCHAR(64),
  status BIGINT,
  apply_time DATETIME,
  approve_time DATETIME,
  duration_day BIGINT,
  archives_category VARCHAR(1000),
  is_print VARCHAR(8),
  remarks VARCHAR(255),
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  del_flag CHAR(1) DEFAULT '0',
  KEY (applicant_uid, person_id)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS gbs_file_archives_category (
  id VARCHAR(64) PRIMARY KEY,
  content VARCHAR(255),
  sort INT
) DEFAULT CHARSET=utf8mb4;
INSERT IGNORE INTO gbs_file_archives_category (id, content, sort) VALUES
  ('1', '履历类材料', 1),
  ('2', '自传和思想类材料', 2),
  ('3', '考核鉴定类材料', 3),
  ('4', '学历学位、专业技术职务（职称）、学术评鉴和教育培训类材料', 4),
  ('5', '政审、审计和审核类材料', 5),
  ('6', '党、团类材料', 6),
  ('7', '表彰奖励类材料', 7),
  ('8', '违规违纪违法处理处分类材料', 8),
  ('9', '工资、任免、出国和会议代表类材料', 9),
  ('10', '其他可供组织参考的材料', 10);
-- snapshot of a person's approval-form data (HisArchives @Column names); A36 = ';'-joined JSON family rows
CREATE TABLE IF NOT EXISTS gbs_pm_his_archives (
  id VARCHAR(64) PRIMARY KEY,
  A0101 VARCHAR(255),
  A0101EN VARCHAR(255),
  A0184N VARCHAR(64),
  A0184 VARCHAR(64),
  A0104 VARCHAR(64),
  A0117 VARCHAR(64),
  A0107 VARCHAR(20),
  A0111A VARCHAR(255),
  A0134 VARCHAR(20),
  A0187A TEXT,
  A0131 VARCHAR(64),
  A0128 VARCHAR(64),
  A0114A VARCHAR(255),
  A0140 VARCHAR(20),
  A0192 TEXT,
  A0192A TEXT,
  A0196 TEXT,
  A1701 TEXT,
  A14Z101 TEXT,
  A15Z101 TEXT,
  A0901AQ VARCHAR(64),
  A0801AQ VARCHAR(64),
  A0814QXL VARCHAR(255),
  A0814QXW VARCHAR(255),
  A0901A VARCHAR(64),
  A0801A VARCHAR(64),
  A0814XW VARCHAR(255),
  A0814XL VARCHAR(255),
  A36 TEXT,
  planAppointPost TEXT,
  planRemovePost TEXT,
  appointRemoveReason TEXT,
  reportunit VARCHAR(255),
  approveSuggestion TEXT,
  appointRemoveSuggestion TEXT,
  createBy VARCHAR(64),
  createDate DATETIME,
  A5714 VARCHAR(255),
  KEY (A0184)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS gbs_pm_pad_data_log (
  id VARCHAR(64) PRIMARY KEY,
  builddate DATETIME,
  filename VARCHAR(255),
  filepath VARCHAR(255),
  issuccess VARCHAR(16),
  errorlog TEXT,
  dept_names TEXT,
  createdept VARCHAR(64),
  remarks VARCHAR(255),
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  del_flag CHAR(1) DEFAULT '0',
  KEY (createdept)
) DEFAULT CHARSET=utf8mb4;
-- one imported file of an import batch; status 0 new, 1 possible duplicate, 2 ignored, 3 covered/appended
CREATE TABLE IF NOT EXISTS gbs_pm_import_record_word (
  id VARCHAR(64) PRIMARY KEY,
  batch_number VARCHAR(64),
  file_name VARCHAR(255),
  file_content LONGTEXT,
  name VARCHAR(255),
  birthday VARCHAR(20),
  a0184n VARCHAR(64),
  photo_path VARCHAR(500),
  status INT DEFAULT 0,
  remarks VARCHAR(255),
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  del_flag CHAR(1) DEFAULT '0',
  KEY (batch_number, status)
) DEFAULT CHARSET=utf8mb4;

-- W12W13: erds tables (tk.mybatis entities of erds/domain/model, columns as their @Column names), dictionary
-- (gbs_sys_dict: rows of a type typeEnname, code enname, name chname, ident, parent_ident = ident of the parent or 0 for
-- a root, belong = grouping value, gbs_sys_dict_type: one row per type, remarks = its name), settings by code,
-- background-task queue and its error log, PDF conversions, Word import filter rules, training classes and trainees.
CREATE TABLE IF NOT EXISTS gbs_pm_a11_erds (
  id VARCHAR(64) PRIMARY KEY,
  a0184 VARCHAR(64),
  a1131 VARCHAR(500),
  a1161 TEXT,
  a1114a VARCHAR(500),
  a1107 VARCHAR(20),
  a1111 VARCHAR(20),
  a1164 VARCHAR(20),
  a1167 VARCHAR(20),
  remark TEXT,
  year VARCHAR(4),
  sort INT,
  del_flag CHAR(1) DEFAULT '0',
  KEY (a0184)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS gbs_pm_a11_erds_remind (
  id VARCHAR(64) PRIMARY KEY,
  a0184 VARCHAR(64),
  year VARCHAR(4),
  content TEXT,
  del_flag CHAR(1) DEFAULT '0',
  KEY (a0184)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS gbs_pm_archives_issue (
  id VARCHAR(64) PRIMARY KEY,
  a0184 VARCHAR(64),
  issue_time VARCHAR(20),
  issue_content TEXT,
  handle_result TEXT,
  sort INT,
  del_flag CHAR(1) DEFAULT '0',
  KEY (a0184)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS gbs_pm_policy (
  id VARCHAR(64) PRIMARY KEY,
  title VARCHAR(500),
  policy_type VARCHAR(64),
  content LONGTEXT,
  file_name VARCHAR(255),
  file_key VARCHAR(255),
  sort INT,
  del_flag CHAR(1) DEFAULT '0'
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS gbs_pm_workflow (
  id VARCHAR(64) PRIMARY KEY,
  flow_name VARCHAR(500),
  flow_time VARCHAR(20),
  file_name VARCHAR(255),
  file_key VARCHAR(255),
  sort INT,
  del_flag CHAR(1) DEFAULT '0'
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS gbs_pm_cadre_supervision_information (
  id VARCHAR(64) PRIMARY KEY,
  a0184 VARCHAR(64),
  data_type VARCHAR(64),
  info_date VARCHAR(20),
  content TEXT,
  sort INT,
  del_flag CHAR(1) DEFAULT '0',
  KEY (a0184, data_type)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS gbs_pm_performance_appraisal (
  id VARCHAR(64) PRIMARY KEY,
  a0184 VARCHAR(64),
  assess_year VARCHAR(4),
  assess_result VARCHAR(255),
  assess_image VARCHAR(255),
  sort INT,
  del_flag CHAR(1) DEFAULT '0',
  KEY (a0184)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS gbs_record_instrument_detail (
  id VARCHAR(64) PRIMARY KEY,
  instrument_type VARCHAR(64),
  year VARCHAR(4),
  batch_number VARCHAR(255),
  file_name VARCHAR(255),
  file_key VARCHAR(255),
  sort INT,
  del_flag CHAR(1) DEFAULT '0',
  show_flag CHAR(1) DEFAULT '1',
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS gbs_pm_warning_workplan (
  id VARCHAR(64) PRIMARY KEY,
  title VARCHAR(500),
  year VARCHAR(4),
  file_name VARCHAR(255),
  file_key VARCHAR(255),
  sort INT,
  del_flag CHAR(1) DEFAULT '0',
  show_flag CHAR(1) DEFAULT '1',
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS gbs_sys_dict (
  id VARCHAR(64) PRIMARY KEY,
  type_enname VARCHAR(64) NOT NULL,
  enname VARCHAR(64),
  chname VARCHAR(255),
  ident VARCHAR(64),
  parent_ident VARCHAR(64) DEFAULT '0',
  belong VARCHAR(64),
  sort INT,
  remarks VARCHAR(255),
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  del_flag CHAR(1) DEFAULT '0',
  KEY (type_enname, enname)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS gbs_sys_dict_type (
  id VARCHAR(64) PRIMARY KEY,
  enname VARCHAR(64) NOT NULL,
  remarks VARCHAR(255),
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  del_flag CHAR(1) DEFAULT '0',
  KEY (enname)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS gbs_sys_config (
  id VARCHAR(64) PRIMARY KEY,
  code VARCHAR(64) NOT NULL UNIQUE,
  value TEXT,
  remarks VARCHAR(255),
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  del_flag CHAR(1) DEFAULT '0'
) DEFAULT CHARSET=utf8mb4;
-- queued background tasks, one person (a0184) a row; sum = failed runs so far, str_methods = comma-joined handlers
CREATE TABLE IF NOT EXISTS gbs_sys_msg_persistent (
  id VARCHAR(64) PRIMARY KEY,
  a0184 VARCHAR(64),
  type INT,
  sum INT,
  str_methods VARCHAR(1000),
  create_time DATETIME(3) DEFAULT CURRENT_TIMESTAMP(3),
  KEY (create_time)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS gbs_sys_msg_error (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  a0184 VARCHAR(64),
  error_msg TEXT,
  str_methods VARCHAR(1000),
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP
) DEFAULT CHARSET=utf8mb4;
-- converted file of a business row (id = that row's id): pdf_key, type PDF/IMG, flag 0 converted / 1 failed
CREATE TABLE IF NOT EXISTS gbs_pdf_file (
  id VARCHAR(64) PRIMARY KEY,
  pdf_key VARCHAR(255),
  type VARCHAR(16),
  flag INT,
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP
) DEFAULT CHARSET=utf8mb4;
-- Word/LRM import: field_name is the text (or regex when is_regx is 1) replaced by ^, replace_type 1 first, 2 last, 3 all
CREATE TABLE IF NOT EXISTS gbs_pm_import_word_filter_rule (
  id VARCHAR(64) PRIMARY KEY,
  doc_type VARCHAR(8),
  rule_type_id VARCHAR(64),
  field_name VARCHAR(500),
  is_regx CHAR(1),
  replace_type CHAR(1),
  order_no INT,
  remarks VARCHAR(255),
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  del_flag CHAR(1) DEFAULT '0',
  KEY (doc_type)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS gbs_pm_import_word_filter_rule_type (
  id VARCHAR(64) PRIMARY KEY,
  field_type_name VARCHAR(255),
  remarks VARCHAR(255),
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  del_flag CHAR(1) DEFAULT '0'
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS gbs_pm_train_classes (
  id VARCHAR(64) PRIMARY KEY,
  name VARCHAR(500) NOT NULL,
  type VARCHAR(64),
  startdate VARCHAR(20),
  enddate VARCHAR(20),
  hostunit VARCHAR(500),
  trainunit VARCHAR(500),
  trainunittype VARCHAR(64),
  isleavenative VARCHAR(64),
  limitminage INT,
  limitmaxage INT,
  politicalstatus VARCHAR(64),
  remark TEXT,
  remarks VARCHAR(255),
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  del_flag CHAR(1) DEFAULT '0'
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS gbs_pm_train_personnel (
  id VARCHAR(64) PRIMARY KEY,
  classesid VARCHAR(64) NOT NULL,
  name VARCHAR(64),
  idcard VARCHAR(64),
  leavepoststatus VARCHAR(64),
  classhour INT,
  duration VARCHAR(64),
  resultevaluate TEXT,
  currentpost VARCHAR(500),
  remarks VARCHAR(255),
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  del_flag CHAR(1) DEFAULT '0',
  KEY (classesid),
  KEY (idcard)
) DEFAULT CHARSET=utf8mb4;
INSERT IGNORE INTO gbs_sys_config (id, code, value, remarks) VALUES
  ('JW_ROSTER_PAGESIZE', 'JW_ROSTER_PAGESIZE', '20', '名册每页人数'),
  ('YEAR_CHECK_NUM', 'YEAR_CHECK_NUM', '3', '年度考核结果显示年数'),
  ('PAD_DB', 'PAD_DB', 'rember_stat_jw_pad.db', 'PAD 数据库模板文件名'),
  ('PAD_PINYIN', 'PAD_PINYIN', '', 'PAD 拼音列: 表/列/拼音列, 逗号分隔'),
  ('PAD_DDL', 'PAD_DDL', '', 'PAD 导出后执行的 DDL 文件路径'),
  ('PAD_TIME_DB', 'PAD_TIME_DB', '', '非空时写 PAD 库 tbl_date 的生成日期'),
  ('RESOURCE_LDSEARCH', 'RESOURCE_LDSEARCH', '', '领导查询资源');
INSERT IGNORE INTO gbs_sys_dict_type (id, enname, remarks) VALUES
  ('ZB14', 'ZB14', '任职状态'),
  ('ZB42', 'ZB42', '职务类别'),
  ('sys_sf', 'sys_sf', '是否'),
  ('GB3304', 'GB3304', '民族'),
  ('GB/T2261.1', 'GB/T2261.1', '性别'),
  ('ZB09', 'ZB09', '职务层次'),
  ('ZB10', 'ZB10', '职务状态'),
  ('GB4762', 'GB4762', '政治面貌'),
  ('ZB19', 'ZB19', '奖惩类别'),
  ('GB/T2261.3', 'GB/T2261.3', '健康状况'),
  ('ZB6501', 'ZB6501', '获得奖励'),
  ('GB12405', 'GB12405', '离退休类别'),
  ('B0194', 'B0194', '机构标识'),
  ('ZB56', 'ZB56', '家庭成员现状'),
  ('ZB126', 'ZB126', '人员管理状态'),
  ('ZB123', 'ZB123', '教育类别'),
  ('cadreLabel', 'cadreLabel', '干部标签'),
  ('ZB04', 'ZB04', '单位性质类别'),
  ('ZB09A', 'ZB09A', '职级'),
  ('ZB135', 'ZB135', '编制类型'),
  ('GB22612', 'GB22612', '婚姻状况'),
  ('GB4761', 'GB4761', '家庭关系'),
  ('ZB01', 'ZB01', '机构类别'),
  ('ZB87', 'ZB87', '机构行政级别'),
  ('ZB03', 'ZB03', '机构级别'),
  ('ZB125', 'ZB125', '人员类别'),
  ('ZB130', 'ZB130', '管理类别'),
  ('ZB29', 'ZB29', '培训类别'),
  ('ZB30', 'ZB30', '培训离岗状态'),
  ('ZB30_1', 'ZB30_1', '学习方式'),
  ('ZB31', 'ZB31', '培训机构类别'),
  ('ZB64', 'ZB64', '学历'),
  ('GB6864', 'GB6864', '学位'),
  ('ZB18', 'ZB18', '考核结论'),
  ('GB8561', 'GB8561', '专业技术职务'),
  ('ZB139', 'ZB139', '专业技术职务级别'),
  ('sys_belong_manager', 'sys_belong_manager', '管理单位');
INSERT IGNORE INTO gbs_sys_dict (id, type_enname, enname, chname, ident, parent_ident, belong, sort) VALUES
  ('ZB14-1', 'ZB14', 'ZB14-1', '在任', '1', '0', '1', 1),
  ('ZB14-2', 'ZB14', 'ZB14-2', '挂职', '3', '0', '3', 2),
  ('ZB14-3', 'ZB14', 'ZB14-3', '已免', '2', '0', '2', 3),
  ('ZB14-4', 'ZB14', 'ZB14-4', '兼职', '0', '0', '0', 4),
  ('ZB14-5', 'ZB14', 'ZB14-5', '试用', '4', '0', '4', 5);
INSERT IGNORE INTO gbs_sys_dict (id, type_enname, enname, chname, ident, parent_ident, belong, sort) VALUES
  ('ZB42-1', 'ZB42', 'ZB42-1', '领导职务', '1', '0', '1', 1),
  ('ZB42-2', 'ZB42', 'ZB42-2', '非领导职务', '2', '0', '2', 2);
INSERT IGNORE INTO gbs_sys_dict (id, type_enname, enname, chname, ident, parent_ident, belong, sort) VALUES
  ('sys_sf-1', 'sys_sf', 'sys_sf-1', '是', '1', '0', '1', 1),
  ('sys_sf-2', 'sys_sf', 'sys_sf-2', '否', '0', '0', '0', 2);
INSERT IGNORE INTO gbs_sys_dict (id, type_enname, enname, chname, ident, parent_ident, belong, sort) VALUES
  ('GB3304-1', 'GB3304', 'GB3304-1', '汉族', '01', '0', '1', 1),
  ('GB3304-2', 'GB3304', 'GB3304-2', '蒙古族', '02', '0', '2', 2),
  ('GB3304-3', 'GB3304', 'GB3304-3', '回族', '03', '0', '2', 3),
  ('GB3304-4', 'GB3304', 'GB3304-4', '藏族', '04', '0', '2', 4),
  ('GB3304-5', 'GB3304', 'GB3304-5', '维吾尔族', '05', '0', '2', 5),
  ('GB3304-6', 'GB3304', 'GB3304-6', '苗族', '06', '0', '2', 6),
  ('GB3304-7', 'GB3304', 'GB3304-7', '彝族', '07', '0', '2', 7),
  ('GB3304-8', 'GB3304', 'GB3304-8', '壮族', '08', '0', '2', 8),
  ('GB3304-9', 'GB3304', 'GB3304-9', '布依族', '09', '0', '2', 9),
  ('GB3304-10', 'GB3304', 'GB3304-10', '朝鲜族', '10', '0', '2', 10),
  ('GB3304-11', 'GB3304', 'GB3304-11', '满族', '11', '0', '2', 11),
  ('GB3304-12', 'GB3304', 'GB3304-12', '侗族', '12', '0', '2', 12),
  ('GB3304-13', 'GB3304', 'GB3304-13', '瑶族', '13', '0', '2', 13),
  ('GB3304-14', 'GB3304', 'GB3304-14', '白族', '14', '0', '2', 14),
  ('GB3304-15', 'GB3304', 'GB3304-15', '土家族', '15', '0', '2', 15);
INSERT IGNORE INTO gbs_sys_dict (id, type_enname, enname, chname, ident, parent_ident, belong, sort) VALUES
  ('GB/T2261.1-1', 'GB/T2261.1', 'GB/T2261.1-1', '未知的性别', '0', '0', '0', 1),
  ('GB/T2261.1-2', 'GB/T2261.1', 'GB/T2261.1-2', '男', '1', '0', '1', 2),
  ('GB/T2261.1-3', 'GB/T2261.1', 'GB/T2261.1-3', '女', '2', '0', '2', 3),
  ('GB/T2261.1-4', 'GB/T2261.1', 'GB/T2261.1-4', '未说明的性别', '9', '0', '9', 4);
INSERT IGNORE INTO gbs_sys_dict (id, type_enname, enname, chname, ident, parent_ident, belong, sort) VALUES
  ('ZB09-1', 'ZB09', 'ZB09-1', '省部级正职', '01', '0', '01', 1),
  ('ZB09-2', 'ZB09', 'ZB09-2', '省部级副职', '02', '0', '02', 2),
  ('ZB09-3', 'ZB09', 'ZB09-3', '厅局级正职', '03', '0', '03', 3),
  ('ZB09-4', 'ZB09', 'ZB09-4', '厅局级副职', '04', '0', '04', 4),
  ('ZB09-5', 'ZB09', 'ZB09-5', '县处级正职', '05', '0', '05', 5),
  ('ZB09-6', 'ZB09', 'ZB09-6', '县处级副职', '06', '0', '06', 6),
  ('ZB09-7', 'ZB09', 'ZB09-7', '乡科级正职', '07', '0', '07', 7),
  ('ZB09-9', 'ZB09', 'ZB09-9', '乡科级副职', '08', '0', '08', 8),
  ('ZB09-10', 'ZB09', 'ZB09-10', '科员', '09', '0', '09', 9),
  ('ZB09-11', 'ZB09', 'ZB09-11', '办事员', '10', '0', '10', 10),
  ('ZB09-12', 'ZB09', 'ZB09-12', '其他', '11', '0', '11', 11);
INSERT IGNORE INTO gbs_sys_dict (id, type_enname, enname, chname, ident, parent_ident, belong, sort) VALUES
  ('ZB10-1', 'ZB10', 'ZB10-1', '已免', '0', '0', '0', 1),
  ('ZB10-2', 'ZB10', 'ZB10-2', '在任', '1', '0', '1', 2),
  ('ZB10-3', 'ZB10', 'ZB10-3', '职务变动、职级不变', '2', '0', '2', 3),
  ('ZB10-4', 'ZB10', 'ZB10-4', '职务已免、职级有效', '3', '0', '3', 4);
INSERT IGNORE INTO gbs_sys_dict (id, type_enname, enname, chname, ident, parent_ident, belong, sort) VALUES
  ('GB4762-1', 'GB4762', 'GB4762-1', '中共党员', '01', '0', '1', 1),
  ('GB4762-2', 'GB4762', 'GB4762-2', '预备党员', '02', '0', '1', 2),
  ('GB4762-3', 'GB4762', 'GB4762-3', '共青团员', '03', '0', '3', 3),
  ('GB4762-4', 'GB4762', 'GB4762-4', '民革', '04', '0', '2', 4),
  ('GB4762-5', 'GB4762', 'GB4762-5', '民盟', '05', '0', '2', 5),
  ('GB4762-6', 'GB4762', 'GB4762-6', '民建', '06', '0', '2', 6),
  ('GB4762-7', 'GB4762', 'GB4762-7', '民进', '07', '0', '2', 7),
  ('GB4762-8', 'GB4762', 'GB4762-8', '农工党', '08', '0', '2', 8),
  ('GB4762-9', 'GB4762', 'GB4762-9', '致公党', '09', '0', '2', 9),
  ('GB4762-10', 'GB4762', 'GB4762-10', '九三学社', '10', '0', '2', 10),
  ('GB4762-11', 'GB4762', 'GB4762-11', '台盟', '11', '0', '2', 11),
  ('GB4762-12', 'GB4762', 'GB4762-12', '无党派', '12', '0', '4', 12),
  ('GB4762-13', 'GB4762', 'GB4762-13', '群众', '13', '0', '5', 13);
INSERT IGNORE INTO gbs_sys_dict (id, type_enname, enname, chname, ident, parent_ident, belong, sort) VALUES
  ('ZB19-1', 'ZB19', 'ZB19-1', '表彰', '1', '0', '1', 1),
  ('ZB19-2', 'ZB19', 'ZB19-2', '授予荣誉称号、荣誉奖章', '2', '0', '2', 2),
  ('ZB19-3', 'ZB19', 'ZB19-3', '处分', '3', '0', '3', 3);
INSERT IGNORE INTO gbs_sys_dict (id, type_enname, enname, chname, ident, parent_ident, belong, sort) VALUES
  ('GB/T2261.3-1', 'GB/T2261.3', 'GB/T2261.3-1', '健康或良好', '1', '0', '1', 1),
  ('GB/T2261.3-2', 'GB/T2261.3', 'GB/T2261.3-2', '一般或弱', '2', '0', '2', 2),
  ('GB/T2261.3-3', 'GB/T2261.3', 'GB/T2261.3-3', '有慢性病', '3', '0', '3', 3),
  ('GB/T2261.3-4', 'GB/T2261.3', 'GB/T2261.3-4', '残疾', '6', '0', '6', 4);
INSERT IGNORE INTO gbs_sys_dict (id, type_enname, enname, chname, ident, parent_ident, belong, sort) VALUES
  ('ZB6501-1-6', 'ZB6501', 'ZB6501-1-6', '获得省部级以上奖励', '01118', '0', '01118', 1),
  ('ZB6501-1-6-1', 'ZB6501', 'ZB6501-1-6-1', '全国优秀共产党员', '0111801', '01118', '0111801', 2),
  ('ZB6501-1-6-2', 'ZB6501', 'ZB6501-1-6-2', '全国优秀党务工作者', '0111802', '01118', '0111802', 3),
  ('ZB6501-1-6-3', 'ZB6501', 'ZB6501-1-6-3', '全国优秀县委书记', '0111803', '01118', '0111803', 4),
  ('ZB6501-1-6-4', 'ZB6501', 'ZB6501-1-6-4', '全国劳动模范', '0111804', '01118', '0111804', 5),
  ('ZB6501-1-6-5', 'ZB6501', 'ZB6501-1-6-5', '其他奖励', '0111805', '01118', '0111805', 6);
INSERT IGNORE INTO gbs_sys_dict (id, type_enname, enname, chname, ident, parent_ident, belong, sort) VALUES
  ('GB12405-1', 'GB12405', 'GB12405-1', '离休', '1', '0', '1', 1),
  ('GB12405-2', 'GB12405', 'GB12405-2', '正常退休', '2', '0', '2', 2),
  ('GB12405-3', 'GB12405', 'GB12405-3', '退职', '3', '0', '3', 3),
  ('GB12405-4', 'GB12405', 'GB12405-4', '因病退休', '4', '0', '4', 4),
  ('GB12405-5', 'GB12405', 'GB12405-5', '特殊工种退休', '5', '0', '5', 5),
  ('GB12405-6', 'GB12405', 'GB12405-6', '原工伤退休', '6', '0', '6', 6),
  ('GB12405-7', 'GB12405', 'GB12405-7', '政策性提前退休', '7', '0', '7', 7),
  ('GB12405-8', 'GB12405', 'GB12405-8', '其他', '8', '0', '8', 8);
INSERT IGNORE INTO gbs_sys_dict (id, type_enname, enname, chname, ident, parent_ident, belong, sort) VALUES
  ('B0194-1', 'B0194', 'B0194-1', '法人单位', '1', '0', '1', 1),
  ('B0194-2', 'B0194', 'B0194-2', '内设机构', '2', '0', '2', 2),
  ('B0194-3', 'B0194', 'B0194-3', '机构分组', '3', '0', '3', 3);
INSERT IGNORE INTO gbs_sys_dict (id, type_enname, enname, chname, ident, parent_ident, belong, sort) VALUES
  ('ZB56-1', 'ZB56', 'ZB56-1', '在职', '1', '0', '1', 1),
  ('ZB56-2', 'ZB56', 'ZB56-2', '务农', '2', '0', '2', 2),
  ('ZB56-3', 'ZB56', 'ZB56-3', '学生', '3', '0', '3', 3),
  ('ZB56-4', 'ZB56', 'ZB56-4', '无业', '4', '0', '4', 4),
  ('ZB56-5', 'ZB56', 'ZB56-5', '其他', '5', '0', '5', 5),
  ('ZB56-6', 'ZB56', 'ZB56-6', '退休', '6', '0', '6', 6),
  ('ZB56-7', 'ZB56', 'ZB56-7', '离休', '7', '0', '7', 7),
  ('ZB56-8', 'ZB56', 'ZB56-8', '去世', '8', '0', '8', 8),
  ('ZB56-9', 'ZB56', 'ZB56-9', '牺牲', '9', '0', '9', 9);
INSERT IGNORE INTO gbs_sys_dict (id, type_enname, enname, chname, ident, parent_ident, belong, sort) VALUES
  ('ZB126-1', 'ZB126', 'ZB126-1', '现职人员', '1', '0', '1', 1),
  ('ZB126-2', 'ZB126', 'ZB126-2', '非现职人员', '2', '0', '2', 2),
  ('ZB126-3', 'ZB126', 'ZB126-3', '离退人员', '21', '2', '21', 3),
  ('ZB126-4', 'ZB126', 'ZB126-4', '调出人员', '22', '2', '22', 4),
  ('ZB126-5', 'ZB126', 'ZB126-5', '已去世', '23', '2', '23', 5),
  ('ZB126-6', 'ZB126', 'ZB126-6', '其他人员', '29', '2', '29', 6),
  ('ZB126-7', 'ZB126', 'ZB126-7', '拟提拔人员', '30', '0', '30', 7);
INSERT IGNORE INTO gbs_sys_dict (id, type_enname, enname, chname, ident, parent_ident, belong, sort) VALUES
  ('ZB123-1', 'ZB123', 'ZB123-1', '全日制', '1', '0', '1', 1),
  ('ZB123-2', 'ZB123', 'ZB123-2', '在职', '2', '0', '2', 2);
INSERT IGNORE INTO gbs_sys_dict (id, type_enname, enname, chname, ident, parent_ident, belong, sort) VALUES
  ('cadreLabel-1', 'cadreLabel', 'cadreLabel-1', '优秀干部', '1', '0', '1', 1),
  ('cadreLabel-2', 'cadreLabel', 'cadreLabel-2', '选调生', '2', '0', '2', 2),
  ('cadreLabel-3', 'cadreLabel', 'cadreLabel-3', '后备干部', '3', '0', '3', 3),
  ('cadreLabel-4', 'cadreLabel', 'cadreLabel-4', '少数民族干部', '4', '0', '4', 4),
  ('cadreLabel-5', 'cadreLabel', 'cadreLabel-5', '军转干部', '5', '0', '5', 5),
  ('cadreLabel-6', 'cadreLabel', 'cadreLabel-6', '市委领导人员', '6', '0', '6', 6),
  ('cadreLabel-7', 'cadreLabel', 'cadreLabel-7', '委管领导人员', '7', '0', '7', 7),
  ('cadreLabel-8', 'cadreLabel', 'cadreLabel-8', '职业经理人', '8', '0', '8', 8),
  ('cadreLabel-9', 'cadreLabel', 'cadreLabel-9', '聘任制人员', '9', '0', '9', 9),
  ('cadreLabel-10', 'cadreLabel', 'cadreLabel-10', '党政正职', '10', '0', '10', 10),
  ('cadreLabel-11', 'cadreLabel', 'cadreLabel-11', '专职外部董事', '11', '0', '11', 11);
INSERT IGNORE INTO gbs_sys_dict (id, type_enname, enname, chname, ident, parent_ident, belong, sort) VALUES
  ('ZB04-10', 'ZB04', 'ZB04-10', '党政机关', '10', '0', '10', 1),
  ('ZB04-11', 'ZB04', 'ZB04-11', '事业单位', '11', '0', '11', 2),
  ('ZB04-11-4', 'ZB04', 'ZB04-11-4', '市管正副职事业单位', '1104', '11', '1104', 3),
  ('ZB04-11-5', 'ZB04', 'ZB04-11-5', '市管正职事业单位', '1105', '11', '1105', 4),
  ('ZB04-12', 'ZB04', 'ZB04-12', '企业', '12', '0', '12', 5),
  ('ZB04-12-3', 'ZB04', 'ZB04-12-3', '国资委管理公司', '1203', '12', '1203', 6);
INSERT IGNORE INTO gbs_sys_dict (id, type_enname, enname, chname, ident, parent_ident, belong, sort) VALUES
  ('ZB09A-1', 'ZB09A', 'ZB09A-1', '综合管理类', '1', '0', '1', 1),
  ('ZB09A-1-1', 'ZB09A', 'ZB09A-1-1', '一级巡视员', '101', '1', '101', 2),
  ('ZB09A-1-2', 'ZB09A', 'ZB09A-1-2', '二级巡视员', '102', '1', '102', 3),
  ('ZB09A-1-3', 'ZB09A', 'ZB09A-1-3', '一级调研员', '103', '1', '103', 4),
  ('ZB09A-1-4', 'ZB09A', 'ZB09A-1-4', '二级调研员', '104', '1', '104', 5),
  ('ZB09A-1-5', 'ZB09A', 'ZB09A-1-5', '三级调研员', '105', '1', '105', 6),
  ('ZB09A-1-6', 'ZB09A', 'ZB09A-1-6', '四级调研员', '106', '1', '106', 7),
  ('ZB09A-1-7', 'ZB09A', 'ZB09A-1-7', '一级主任科员', '107', '1', '107', 8),
  ('ZB09A-1-8', 'ZB09A', 'ZB09A-1-8', '二级主任科员', '108', '1', '108', 9),
  ('ZB09A-1-9', 'ZB09A', 'ZB09A-1-9', '三级主任科员', '109', '1', '109', 10),
  ('ZB09A-1-10', 'ZB09A', 'ZB09A-1-10', '四级主任科员', '110', '1', '110', 11),
  ('ZB09A-1-11', 'ZB09A', 'ZB09A-1-11', '一级科员', '111', '1', '111', 12),
  ('ZB09A-1-12', 'ZB09A', 'ZB09A-1-12', '二级科员', '112', '1', '112', 13),
  ('ZB09A-2', 'ZB09A', 'ZB09A-2', '行政执法类', '2', '0', '2', 14),
  ('ZB09A-2-1', 'ZB09A', 'ZB09A-2-1', '一级主办', '201', '2', '201', 15),
  ('ZB09A-2-2', 'ZB09A', 'ZB09A-2-2', '二级主办', '202', '2', '202', 16),
  ('ZB09A-2-3', 'ZB09A', 'ZB09A-2-3', '一级行政执法员', '203', '2', '203', 17),
  ('ZB09A-2-4', 'ZB09A', 'ZB09A-2-4', '二级行政执法员', '204', '2', '204', 18),
  ('ZB09A-3', 'ZB09A', 'ZB09A-3', '专业技术类', '3', '0', '3', 19),
  ('ZB09A-3-1', 'ZB09A', 'ZB09A-3-1', '一级总监', '301', '3', '301', 20),
  ('ZB09A-3-2', 'ZB09A', 'ZB09A-3-2', '二级总监', '302', '3', '302', 21),
  ('ZB09A-3-3', 'ZB09A', 'ZB09A-3-3', '一级高级主管', '303', '3', '303', 22),
  ('ZB09A-3-4', 'ZB09A', 'ZB09A-3-4', '二级高级主管', '304', '3', '304', 23),
  ('ZB09A-3-5', 'ZB09A', 'ZB09A-3-5', '一级主管', '305', '3', '305', 24),
  ('ZB09A-3-6', 'ZB09A', 'ZB09A-3-6', '二级主管', '306', '3', '306', 25),
  ('ZB09A-3-7', 'ZB09A', 'ZB09A-3-7', '专业技术员', '307', '3', '307', 26),
  ('ZB09A-4', 'ZB09A', 'ZB09A-4', '法官', '4', '0', '4', 27),
  ('ZB09A-4-1', 'ZB09A', 'ZB09A-4-1', '一级高级法官', '401', '4', '401', 28),
  ('ZB09A-4-2', 'ZB09A', 'ZB09A-4-2', '二级高级法官', '402', '4', '402', 29),
  ('ZB09A-4-3', 'ZB09A', 'ZB09A-4-3', '一级法官', '403', '4', '403', 30),
  ('ZB09A-4-4', 'ZB09A', 'ZB09A-4-4', '二级法官', '404', '4', '404', 31),
  ('ZB09A-5', 'ZB09A', 'ZB09A-5', '法官助理', '5', '0', '5', 32),
  ('ZB09A-5-1', 'ZB09A', 'ZB09A-5-1', '一级法官助理', '501', '5', '501', 33),
  ('ZB09A-5-2', 'ZB09A', 'ZB09A-5-2', '二级法官助理', '502', '5', '502', 34),
  ('ZB09A-6', 'ZB09A', 'ZB09A-6', '检察官', '6', '0', '6', 35),
  ('ZB09A-6-1', 'ZB09A', 'ZB09A-6-1', '一级高级检察官', '601', '6', '601', 36),
  ('ZB09A-6-2', 'ZB09A', 'ZB09A-6-2', '二级高级检察官', '602', '6', '602', 37),
  ('ZB09A-6-3', 'ZB09A', 'ZB09A-6-3', '一级检察官', '603', '6', '603', 38),
  ('ZB09A-6-4', 'ZB09A', 'ZB09A-6-4', '二级检察官', '604', '6', '604', 39),
  ('ZB09A-7', 'ZB09A', 'ZB09A-7', '检察官助理', '7', '0', '7', 40),
  ('ZB09A-7-1', 'ZB09A', 'ZB09A-7-1', '一级检察官助理', '701', '7', '701', 41),
  ('ZB09A-7-2', 'ZB09A', 'ZB09A-7-2', '二级检察官助理', '702', '7', '702', 42),
  ('ZB09A-8', 'ZB09A', 'ZB09A-8', '书记员', '8', '0', '8', 43),
  ('ZB09A-8-1', 'ZB09A', 'ZB09A-8-1', '一级书记员', '801', '8', '801', 44),
  ('ZB09A-8-2', 'ZB09A', 'ZB09A-8-2', '二级书记员', '802', '8', '802', 45),
  ('ZB09A-9', 'ZB09A', 'ZB09A-9', '执法勤务警员', '9', '0', '9', 46),
  ('ZB09A-9-1', 'ZB09A', 'ZB09A-9-1', '一级警长', '901', '9', '901', 47),
  ('ZB09A-9-2', 'ZB09A', 'ZB09A-9-2', '二级警长', '902', '9', '902', 48),
  ('ZB09A-9-3', 'ZB09A', 'ZB09A-9-3', '一级警员', '903', '9', '903', 49),
  ('ZB09A-9-4', 'ZB09A', 'ZB09A-9-4', '二级警员', '904', '9', '904', 50),
  ('ZB09A-10', 'ZB09A', 'ZB09A-10', '警务技术职务', '10', '0', '10', 51),
  ('ZB09A-10-1', 'ZB09A', 'ZB09A-10-1', '一级主任', '1001', '10', '1001', 52),
  ('ZB09A-10-2', 'ZB09A', 'ZB09A-10-2', '二级主任', '1002', '10', '1002', 53),
  ('ZB09A-10-3', 'ZB09A', 'ZB09A-10-3', '一级主管', '1003', '10', '1003', 54),
  ('ZB09A-10-4', 'ZB09A', 'ZB09A-10-4', '二级主管', '1004', '10', '1004', 55);
INSERT IGNORE INTO gbs_sys_dict (id, type_enname, enname, chname, ident, parent_ident, belong, sort) VALUES
  ('ZB135-1', 'ZB135', 'ZB135-1', '行政编制', '1', '0', '1', 1),
  ('ZB135-2', 'ZB135', 'ZB135-2', '政法专项编制', '2', '0', '2', 2),
  ('ZB135-3', 'ZB135', 'ZB135-3', '参照公务员法管理事业编制', '3', '0', '3', 3),
  ('ZB135-4', 'ZB135', 'ZB135-4', '事业编制', '4', '0', '4', 4),
  ('ZB135-5', 'ZB135', 'ZB135-5', '工勤编制', '5', '0', '5', 5),
  ('ZB135-6', 'ZB135', 'ZB135-6', '其他', '6', '0', '6', 6);
INSERT IGNORE INTO gbs_sys_dict (id, type_enname, enname, chname, ident, parent_ident, belong, sort) VALUES
  ('GB22612-1', 'GB22612', 'GB22612-1', '未婚', '10', '0', '10', 1),
  ('GB22612-2', 'GB22612', 'GB22612-2', '已婚', '20', '0', '20', 2),
  ('GB22612-3', 'GB22612', 'GB22612-3', '丧偶', '30', '0', '30', 3),
  ('GB22612-4', 'GB22612', 'GB22612-4', '离婚', '40', '0', '40', 4),
  ('GB22612-5', 'GB22612', 'GB22612-5', '未说明的婚姻状况', '90', '0', '90', 5);
INSERT IGNORE INTO gbs_sys_dict (id, type_enname, enname, chname, ident, parent_ident, belong, sort) VALUES
  ('GB4761-1', 'GB4761', 'GB4761-1', '丈夫', '11', '0', '11', 1),
  ('GB4761-2', 'GB4761', 'GB4761-2', '妻子', '12', '0', '12', 2),
  ('GB4761-3', 'GB4761', 'GB4761-3', '儿子', '21', '0', '21', 3),
  ('GB4761-4', 'GB4761', 'GB4761-4', '女儿', '31', '0', '31', 4),
  ('GB4761-5', 'GB4761', 'GB4761-5', '父亲', '51', '0', '51', 5),
  ('GB4761-6', 'GB4761', 'GB4761-6', '母亲', '52', '0', '52', 6),
  ('GB4761-7', 'GB4761', 'GB4761-7', '公公', '61', '0', '61', 7),
  ('GB4761-8', 'GB4761', 'GB4761-8', '婆婆', '62', '0', '62', 8),
  ('GB4761-9', 'GB4761', 'GB4761-9', '岳父', '63', '0', '63', 9),
  ('GB4761-10', 'GB4761', 'GB4761-10', '岳母', '64', '0', '64', 10),
  ('GB4761-11', 'GB4761', 'GB4761-11', '哥哥', '71', '0', '71', 11),
  ('GB4761-12', 'GB4761', 'GB4761-12', '姐姐', '72', '0', '72', 12),
  ('GB4761-13', 'GB4761', 'GB4761-13', '弟弟', '73', '0', '73', 13),
  ('GB4761-14', 'GB4761', 'GB4761-14', '妹妹', '74', '0', '74', 14);
INSERT IGNORE INTO gbs_sys_dict (id, type_enname, enname, chname, ident, parent_ident, belong, sort) VALUES
  ('ZB01-1', 'ZB01', 'ZB01-1', '党的机关', '1', '0', '1', 1),
  ('ZB01-2', 'ZB01', 'ZB01-2', '人大机关', '2', '0', '2', 2),
  ('ZB01-3', 'ZB01', 'ZB01-3', '行政机关', '3', '0', '3', 3),
  ('ZB01-4', 'ZB01', 'ZB01-4', '政协机关', '4', '0', '4', 4),
  ('ZB01-5', 'ZB01', 'ZB01-5', '审判机关', '5', '0', '5', 5),
  ('ZB01-6', 'ZB01', 'ZB01-6', '检察机关', '6', '0', '6', 6),
  ('ZB01-7', 'ZB01', 'ZB01-7', '民主党派机关', '7', '0', '7', 7),
  ('ZB01-8', 'ZB01', 'ZB01-8', '群众团体机关', '8', '0', '8', 8),
  ('ZB01-9', 'ZB01', 'ZB01-9', '事业单位', '9', '0', '9', 9),
  ('ZB01-10', 'ZB01', 'ZB01-10', '企业', '10', '0', '10', 10),
  ('ZB01-11', 'ZB01', 'ZB01-11', '其他', '99', '0', '99', 11);
INSERT IGNORE INTO gbs_sys_dict (id, type_enname, enname, chname, ident, parent_ident, belong, sort) VALUES
  ('ZB87-1', 'ZB87', 'ZB87-1', '正部级', '1', '0', '1', 1),
  ('ZB87-2', 'ZB87', 'ZB87-2', '副部级', '2', '0', '2', 2),
  ('ZB87-3', 'ZB87', 'ZB87-3', '正厅级', '3', '0', '3', 3),
  ('ZB87-4', 'ZB87', 'ZB87-4', '副厅级', '4', '0', '4', 4),
  ('ZB87-5', 'ZB87', 'ZB87-5', '正处级', '5', '0', '5', 5),
  ('ZB87-6', 'ZB87', 'ZB87-6', '副处级', '6', '0', '6', 6),
  ('ZB87-7', 'ZB87', 'ZB87-7', '正科级', '7', '0', '7', 7),
  ('ZB87-8', 'ZB87', 'ZB87-8', '副科级', '8', '0', '8', 8),
  ('ZB87-9', 'ZB87', 'ZB87-9', '其他', '9', '0', '9', 9);
INSERT IGNORE INTO gbs_sys_dict (id, type_enname, enname, chname, ident, parent_ident, belong, sort) VALUES
  ('ZB03-1', 'ZB03', 'ZB03-1', '中央', '1', '0', '1', 1),
  ('ZB03-2', 'ZB03', 'ZB03-2', '省（自治区、直辖市）', '2', '0', '2', 2),
  ('ZB03-3', 'ZB03', 'ZB03-3', '市（地、州、盟）', '3', '0', '3', 3),
  ('ZB03-4', 'ZB03', 'ZB03-4', '县（市、区、旗）', '4', '0', '4', 4),
  ('ZB03-5', 'ZB03', 'ZB03-5', '乡（镇、街道）', '5', '0', '5', 5),
  ('ZB03-6', 'ZB03', 'ZB03-6', '其他', '9', '0', '9', 6);
INSERT IGNORE INTO gbs_sys_dict (id, type_enname, enname, chname, ident, parent_ident, belong, sort) VALUES
  ('ZB125-1', 'ZB125', 'ZB125-1', '公务员', '1', '0', '1', 1),
  ('ZB125-2', 'ZB125', 'ZB125-2', '参照公务员法管理人员', '2', '0', '2', 2),
  ('ZB125-3', 'ZB125', 'ZB125-3', '事业单位人员', '3', '0', '3', 3),
  ('ZB125-4', 'ZB125', 'ZB125-4', '国有企业人员', '4', '0', '4', 4),
  ('ZB125-5', 'ZB125', 'ZB125-5', '其他', '9', '0', '9', 5);
INSERT IGNORE INTO gbs_sys_dict (id, type_enname, enname, chname, ident, parent_ident, belong, sort) VALUES
  ('ZB130-1', 'ZB130', 'ZB130-1', '中管干部', '1', '0', '1', 1),
  ('ZB130-2', 'ZB130', 'ZB130-2', '省管干部', '2', '0', '2', 2),
  ('ZB130-3', 'ZB130', 'ZB130-3', '市管干部', '3', '0', '3', 3),
  ('ZB130-4', 'ZB130', 'ZB130-4', '县管干部', '4', '0', '4', 4),
  ('ZB130-5', 'ZB130', 'ZB130-5', '其他', '9', '0', '9', 5);
INSERT IGNORE INTO gbs_sys_dict (id, type_enname, enname, chname, ident, parent_ident, belong, sort) VALUES
  ('ZB29-1', 'ZB29', 'ZB29-1', '初任培训', '1', '0', '1', 1),
  ('ZB29-2', 'ZB29', 'ZB29-2', '任职培训', '2', '0', '2', 2),
  ('ZB29-3', 'ZB29', 'ZB29-3', '专门业务培训', '3', '0', '3', 3),
  ('ZB29-4', 'ZB29', 'ZB29-4', '在职培训', '4', '0', '4', 4),
  ('ZB29-5', 'ZB29', 'ZB29-5', '其他培训', '9', '0', '9', 5);
INSERT IGNORE INTO gbs_sys_dict (id, type_enname, enname, chname, ident, parent_ident, belong, sort) VALUES
  ('ZB30-1', 'ZB30', 'ZB30-1', '脱产', '1', '0', '1', 1),
  ('ZB30-2', 'ZB30', 'ZB30-2', '半脱产', '2', '0', '2', 2),
  ('ZB30-3', 'ZB30', 'ZB30-3', '不脱产', '3', '0', '3', 3);
INSERT IGNORE INTO gbs_sys_dict (id, type_enname, enname, chname, ident, parent_ident, belong, sort) VALUES
  ('ZB30_1-1', 'ZB30_1', 'ZB30_1-1', '脱产', '1', '0', '1', 1),
  ('ZB30_1-2', 'ZB30_1', 'ZB30_1-2', '在职', '2', '0', '2', 2),
  ('ZB30_1-3', 'ZB30_1', 'ZB30_1-3', '网络培训', '3', '0', '3', 3);
INSERT IGNORE INTO gbs_sys_dict (id, type_enname, enname, chname, ident, parent_ident, belong, sort) VALUES
  ('ZB31-1', 'ZB31', 'ZB31-1', '党校', '1', '0', '1', 1),
  ('ZB31-2', 'ZB31', 'ZB31-2', '行政学院', '2', '0', '2', 2),
  ('ZB31-3', 'ZB31', 'ZB31-3', '干部学院', '3', '0', '3', 3),
  ('ZB31-4', 'ZB31', 'ZB31-4', '高等院校', '4', '0', '4', 4),
  ('ZB31-5', 'ZB31', 'ZB31-5', '其他培训机构', '9', '0', '9', 5);
INSERT IGNORE INTO gbs_sys_dict (id, type_enname, enname, chname, ident, parent_ident, belong, sort) VALUES
  ('ZB64-1', 'ZB64', 'ZB64-1', '研究生', '1', '0', '1', 1),
  ('ZB64-2', 'ZB64', 'ZB64-2', '大学', '2', '0', '2', 2),
  ('ZB64-3', 'ZB64', 'ZB64-3', '大专', '3', '0', '3', 3),
  ('ZB64-4', 'ZB64', 'ZB64-4', '中专', '4', '0', '4', 4),
  ('ZB64-5', 'ZB64', 'ZB64-5', '高中', '5', '0', '5', 5),
  ('ZB64-6', 'ZB64', 'ZB64-6', '省委党校研究生', '6', '0', '1', 6),
  ('ZB64-7', 'ZB64', 'ZB64-7', '省委党校大学', '7', '0', '2', 7),
  ('ZB64-8', 'ZB64', 'ZB64-8', '省委党校大专', '8', '0', '3', 8);
INSERT IGNORE INTO gbs_sys_dict (id, type_enname, enname, chname, ident, parent_ident, belong, sort) VALUES
  ('GB6864-1', 'GB6864', 'GB6864-1', '博士', '2', '0', '1', 1),
  ('GB6864-2', 'GB6864', 'GB6864-2', '硕士', '3', '0', '2', 2),
  ('GB6864-3', 'GB6864', 'GB6864-3', '学士', '4', '0', '3', 3);
INSERT IGNORE INTO gbs_sys_dict (id, type_enname, enname, chname, ident, parent_ident, belong, sort) VALUES
  ('ZB18-1', 'ZB18', 'ZB18-1', '优秀', '1', '0', '1', 1),
  ('ZB18-2', 'ZB18', 'ZB18-2', '称职', '2', '0', '2', 2),
  ('ZB18-3', 'ZB18', 'ZB18-3', '基本称职', '3', '0', '3', 3),
  ('ZB18-4', 'ZB18', 'ZB18-4', '不称职', '4', '0', '4', 4),
  ('ZB18-5', 'ZB18', 'ZB18-5', '不定等次', '5', '0', '5', 5);
INSERT IGNORE INTO gbs_sys_dict (id, type_enname, enname, chname, ident, parent_ident, belong, sort) VALUES
  ('GB8561-1', 'GB8561', 'GB8561-1', '教授', '1', '0', '1', 1),
  ('GB8561-2', 'GB8561', 'GB8561-2', '副教授', '2', '0', '2', 2),
  ('GB8561-3', 'GB8561', 'GB8561-3', '讲师', '3', '0', '3', 3),
  ('GB8561-4', 'GB8561', 'GB8561-4', '高级工程师', '4', '0', '4', 4),
  ('GB8561-5', 'GB8561', 'GB8561-5', '工程师', '5', '0', '5', 5),
  ('GB8561-6', 'GB8561', 'GB8561-6', '助理工程师', '6', '0', '6', 6),
  ('GB8561-7', 'GB8561', 'GB8561-7', '高级经济师', '7', '0', '7', 7),
  ('GB8561-8', 'GB8561', 'GB8561-8', '经济师', '8', '0', '8', 8),
  ('GB8561-9', 'GB8561', 'GB8561-9', '会计师', '9', '0', '9', 9);
INSERT IGNORE INTO gbs_sys_dict (id, type_enname, enname, chname, ident, parent_ident, belong, sort) VALUES
  ('ZB139-1', 'ZB139', 'ZB139-1', '正高级', '1', '0', '1', 1),
  ('ZB139-2', 'ZB139', 'ZB139-2', '副高级', '2', '0', '2', 2),
  ('ZB139-3', 'ZB139', 'ZB139-3', '中级', '3', '0', '3', 3),
  ('ZB139-4', 'ZB139', 'ZB139-4', '初级', '4', '0', '4', 4);
INSERT IGNORE INTO gbs_sys_dict (id, type_enname, enname, chname, ident, parent_ident, belong, sort) VALUES
  ('sys_belong_manager-1', 'sys_belong_manager', 'sys_belong_manager-1', '本级管理', '1', '0', '1', 1),
  ('sys_belong_manager-2', 'sys_belong_manager', 'sys_belong_manager-2', '上级管理', '2', '0', '2', 2);
-- W2W3: person subsets, each row tied to the person by a0184 (gbs_pm_a01.a0184): A02 posts (a0201b = unit id,
-- a0255 = ZB14 state, ZB14-3 = 已免), A05 ranks (a0531 '1' 职级 / '0' 职务层次 written through A052Dao; a0524 = ZB10
-- state, ZB10-2 = 在任), A06 titles, A08 education (a0834/a0914 = sys_sf-1 for the highest), A11 training,
-- A14 rewards (flag '1') and punishments (flag '2', written through A142Dao), A15 appraisals, A17 resume
-- (+ gbs_pm_a17_list, its lines), A30 transfer out, A31 retirement.
CREATE TABLE IF NOT EXISTS gbs_pm_a02 (
  id VARCHAR(64) PRIMARY KEY,
  a0184 VARCHAR(64),
  a0184n VARCHAR(64),
  a0201b VARCHAR(64),
  a0201a VARCHAR(255),
  a0215 VARCHAR(255),
  a0215a VARCHAR(255),
  a0221 VARCHAR(64),
  a0504a VARCHAR(20),
  a0279 VARCHAR(64),
  a0201d VARCHAR(64),
  a0243 VARCHAR(20),
  a0245 VARCHAR(64),
  a0247 VARCHAR(64),
  a0219 VARCHAR(64),
  a0255 VARCHAR(64),
  a0201e VARCHAR(64),
  a0251b VARCHAR(64),
  a0229 VARCHAR(255),
  a4901 VARCHAR(64),
  a0223 VARCHAR(64),
  a0225 VARCHAR(64),
  a0265 VARCHAR(20),
  a0267 VARCHAR(64),
  a0271 VARCHAR(64),
  moveFlag VARCHAR(64),
  isPostNum VARCHAR(64),
  testEndDate VARCHAR(20),
  changeReason TEXT,
  remarks VARCHAR(255),
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  del_flag CHAR(1) DEFAULT '0',
  KEY (a0184),
  KEY (a0201b)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS gbs_pm_a05 (
  id VARCHAR(64) PRIMARY KEY,
  a0184 VARCHAR(64),
  a0184n VARCHAR(64),
  a0201b VARCHAR(64),
  a0201a VARCHAR(255),
  a0279 VARCHAR(64),
  isPostNum VARCHAR(64),
  a0531 VARCHAR(64),
  a0501b VARCHAR(64),
  a0504 VARCHAR(20),
  a0511 VARCHAR(64),
  a0517 VARCHAR(20),
  a0511a VARCHAR(64),
  a0524 VARCHAR(64),
  a0525 VARCHAR(64),
  remarks VARCHAR(255),
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  del_flag CHAR(1) DEFAULT '0',
  KEY (a0184)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS gbs_pm_a06 (
  id VARCHAR(64) PRIMARY KEY,
  a0184 VARCHAR(64),
  a0184n VARCHAR(64),
  a0196 TEXT,
  a0601 VARCHAR(64),
  a0602 VARCHAR(255),
  a0604 VARCHAR(20),
  a0607 VARCHAR(64),
  a0611 VARCHAR(255),
  a0601b VARCHAR(64),
  a0681 VARCHAR(64),
  sortNo VARCHAR(64),
  remarks VARCHAR(255),
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  del_flag CHAR(1) DEFAULT '0',
  KEY (a0184)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS gbs_pm_a08 (
  id VARCHAR(64) PRIMARY KEY,
  a0184 VARCHAR(64),
  a0184n VARCHAR(64),
  a0837 VARCHAR(64),
  a0901b VARCHAR(64),
  a0901a VARCHAR(255),
  a0904 VARCHAR(20),
  a0907 VARCHAR(255),
  a0801b VARCHAR(64),
  a0801a VARCHAR(255),
  a0801a1 VARCHAR(255),
  a0901a1 VARCHAR(255),
  a0804 VARCHAR(20),
  a0807 VARCHAR(20),
  a0811 VARCHAR(64),
  a0814 VARCHAR(255),
  a0824 VARCHAR(255),
  a0827 VARCHAR(64),
  a0831 VARCHAR(64),
  a0834 VARCHAR(64),
  a0914 VARCHAR(64),
  sortNo VARCHAR(64),
  remarks VARCHAR(255),
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  del_flag CHAR(1) DEFAULT '0',
  KEY (a0184)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS gbs_pm_a11 (
  id VARCHAR(64) PRIMARY KEY,
  a0184 VARCHAR(64),
  a1107 VARCHAR(20),
  a1111 VARCHAR(20),
  a1101 VARCHAR(64),
  a1114 VARCHAR(255),
  a1121 VARCHAR(64),
  a1127 VARCHAR(64),
  a1124 VARCHAR(255),
  a1131 VARCHAR(255),
  a1134 VARCHAR(64),
  a1137 VARCHAR(255),
  a1104 VARCHAR(64),
  a1144 VARCHAR(255),
  a1151 VARCHAR(64),
  educateduration VARCHAR(64),
  educateclasshour VARCHAR(64),
  educateresult VARCHAR(255),
  educatecontent TEXT,
  edumethod VARCHAR(64),
  eduaddditaions VARCHAR(255),
  remarks VARCHAR(255),
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  del_flag CHAR(1) DEFAULT '0',
  KEY (a0184)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS gbs_pm_a14 (
  id VARCHAR(64) PRIMARY KEY,
  a0184 VARCHAR(64),
  a0184n VARCHAR(64),
  a1404a VARCHAR(255),
  a1404b VARCHAR(64),
  a1407 VARCHAR(20),
  a1411a VARCHAR(255),
  a1414 VARCHAR(64),
  a1428 VARCHAR(64),
  a1415 VARCHAR(64),
  a1424 VARCHAR(20),
  a14z101 TEXT,
  a14z221 TEXT,
  a14z201 VARCHAR(64),
  flag VARCHAR(64),
  remarks VARCHAR(255),
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  del_flag CHAR(1) DEFAULT '0',
  KEY (a0184)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS gbs_pm_a15 (
  id VARCHAR(64) PRIMARY KEY,
  a0184 VARCHAR(64),
  a0184n VARCHAR(64),
  a1521 VARCHAR(20),
  a1517 VARCHAR(64),
  a0215a VARCHAR(255),
  selectYearNum VARCHAR(64),
  joinPersonNum VARCHAR(64),
  excellentNum INT,
  basicCompetentNum INT,
  competentNum INT,
  incompetentNum INT,
  discardedNum INT,
  remarks VARCHAR(255),
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  del_flag CHAR(1) DEFAULT '0',
  KEY (a0184)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS gbs_pm_a17 (
  id VARCHAR(64) PRIMARY KEY,
  a0184 VARCHAR(64),
  a0184n VARCHAR(64),
  a1701 TEXT,
  remarks VARCHAR(255),
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  del_flag CHAR(1) DEFAULT '0',
  KEY (a0184)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS gbs_pm_a17_list (
  id VARCHAR(64) PRIMARY KEY,
  a0184 VARCHAR(64),
  context TEXT,
  sort VARCHAR(16),
  splitStr VARCHAR(255),
  timeStr VARCHAR(64),
  KEY (a0184)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS gbs_pm_a30 (
  id VARCHAR(64) PRIMARY KEY,
  a0184 VARCHAR(64),
  a0184n VARCHAR(64),
  a3004 VARCHAR(20),
  a3001 VARCHAR(64),
  a3007a VARCHAR(255),
  a3031 VARCHAR(64),
  a3034 VARCHAR(255),
  remarks VARCHAR(255),
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  del_flag CHAR(1) DEFAULT '0',
  KEY (a0184)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS gbs_pm_a31 (
  id VARCHAR(64) PRIMARY KEY,
  a0184 VARCHAR(64),
  a0184n VARCHAR(64),
  a3101 VARCHAR(64),
  a3104 VARCHAR(20),
  a3107 VARCHAR(64),
  a3117 VARCHAR(255),
  a3118 VARCHAR(255),
  a3131 VARCHAR(64),
  a3134 VARCHAR(255),
  a3141 VARCHAR(64),
  a3144 VARCHAR(255),
  remarks VARCHAR(255),
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  del_flag CHAR(1) DEFAULT '0',
  KEY (a0184)
) DEFAULT CHARSET=utf8mb4;

-- W9: query analysis: saved combination-query templates (CombinationTemplate: list conditions are comma-joined codes)
-- and the options of its condition lists by title; group-query templates (QueryCombinationTpl: sqltxt = WHERE fragment
-- with #{param[key]} placeholders, value = JSON of those params) with their fixed conditions (QueryCombinationFixed);
-- custom-query templates (QueryCustomTpl, joinSql = joins the fragment needs) and their lines; one query-count row a person.
CREATE TABLE IF NOT EXISTS gbs_pm_combination_template (
  id VARCHAR(64) PRIMARY KEY,
  name VARCHAR(255),
  ages TEXT, a0141 TEXT, a0165 TEXT, jobOfEducation TEXT,
  fullTimeOfEducation TEXT, maxDegree TEXT, a0827 TEXT, a0601b TEXT,
  cadreLabel TEXT, a0255 TEXT, a0255y VARCHAR(64), a0201e TEXT, a0221 TEXT,
  a0221y VARCHAR(64), a0524 TEXT, a0501b TEXT, a0501by VARCHAR(64), b0131 TEXT,
  b0131p VARCHAR(64), b0124 TEXT, b0124p VARCHAR(64), b0127 TEXT, b0101 VARCHAR(255),
  a0201b VARCHAR(64), endDate VARCHAR(20),
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  KEY (create_by)
) DEFAULT CHARSET=utf8mb4;
-- options of a query-screen list (title, e.g. ageTitle); an ageTitle code is the range "min-max" in whole years
CREATE TABLE IF NOT EXISTS gbs_pm_combination_condition (
  id VARCHAR(64) PRIMARY KEY,
  title VARCHAR(64),
  code VARCHAR(64),
  name VARCHAR(255),
  sort INT,
  KEY (title)
) DEFAULT CHARSET=utf8mb4;
INSERT IGNORE INTO gbs_pm_combination_condition (id, title, code, name, sort) VALUES
  ('ageTitle-1', 'ageTitle', '0-35', '35岁及以下', 1),
  ('ageTitle-2', 'ageTitle', '36-40', '36至40岁', 2),
  ('ageTitle-3', 'ageTitle', '41-45', '41至45岁', 3),
  ('ageTitle-4', 'ageTitle', '46-50', '46至50岁', 4),
  ('ageTitle-5', 'ageTitle', '51-55', '51至55岁', 5),
  ('ageTitle-6', 'ageTitle', '56-59', '56至59岁', 6),
  ('ageTitle-7', 'ageTitle', '60-200', '60岁及以上', 7);
CREATE TABLE IF NOT EXISTS gbs_pm_query_combination_tpl (
  id VARCHAR(64) PRIMARY KEY,
  name VARCHAR(255),
  sqltxt TEXT,
  value TEXT,
  remarks VARCHAR(255),
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  del_flag CHAR(1) DEFAULT '0',
  KEY (create_by)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS gbs_pm_query_combination_fixed (
  id VARCHAR(64) PRIMARY KEY,
  tmplid VARCHAR(64),
  workState VARCHAR(64), name VARCHAR(255), cadreLabel VARCHAR(255), untilEndDate VARCHAR(20), sex VARCHAR(64),
  ages TEXT, minAge INT, maxAge INT, birthdayCodition VARCHAR(64), birthday VARCHAR(64), nation TEXT,
  nationDetail VARCHAR(64), political TEXT, nativePlace VARCHAR(255), cadreCategory TEXT,
  manAge INT, menAge INT, jobOfEducation TEXT, fullTimeOfEducation TEXT, degree TEXT,
  specialty TEXT, specialtyService TEXT, officeState VARCHAR(64), officeYear VARCHAR(64),
  memberType TEXT, jobLevel TEXT, officeFillYear INT, zj TEXT, rxzjmn INT,
  rmzj TEXT, rmnx INT, officeCode VARCHAR(64), officeText VARCHAR(255), officeLike VARCHAR(255),
  organization TEXT, guikou TEXT,
  remarks VARCHAR(255),
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  del_flag CHAR(1) DEFAULT '0',
  KEY (tmplid)
) DEFAULT CHARSET=utf8mb4;
-- type '0': a simple condition template; the three named by FixedQueryCondition's categories are seeded (no creator)
CREATE TABLE IF NOT EXISTS gbs_pm_query_custom_tpl (
  id VARCHAR(64) PRIMARY KEY,
  name VARCHAR(255),
  type VARCHAR(8),
  sqltxt TEXT,
  joinSql TEXT,
  value TEXT,
  remarks VARCHAR(255),
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  del_flag CHAR(1) DEFAULT '0',
  KEY (create_by),
  KEY (name)
) DEFAULT CHARSET=utf8mb4;
INSERT IGNORE INTO gbs_pm_query_custom_tpl (id, name, type, sqltxt, value) VALUES
  ('mCat-1', '女干部', '0', 'a01.A0104 = #{param[mCat-A0104]}', '{"mCat-A0104":"GB/T2261.1-3"}'),
  ('mCat-2', '少数民族干部', '0', '(a01.A0117 <> '''' AND a01.A0117 <> #{param[mCat-A0117]})', '{"mCat-A0117":"GB3304-1"}'),
  ('mCat-3', '非中共干部', '0', 'NOT EXISTS (SELECT 1 FROM gbs_pm_a39 mcat39 WHERE mcat39.a0184 = a01.A0184 AND mcat39.del_flag = ''0'' AND mcat39.a0141 IN (#{param[mCat-A0141-0]}, #{param[mCat-A0141-1]}))', '{"mCat-A0141-0":"GB4762-1","mCat-A0141-1":"GB4762-2"}');
CREATE TABLE IF NOT EXISTS gbs_pm_query_custom_detial (
  id VARCHAR(64) PRIMARY KEY,
  tableName VARCHAR(255),
  fieldName TEXT,
  dataref VARCHAR(32),
  firstValue TEXT,
  firstValueDataType VARCHAR(32),
  secondValue TEXT,
  secondValueDataType VARCHAR(32),
  startFlag INT,
  endFlag INT,
  relation VARCHAR(8),
  remarks VARCHAR(255),
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  del_flag CHAR(1) DEFAULT '0'
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS gbs_pm_query_count (
  id VARCHAR(64) PRIMARY KEY,
  a0184 VARCHAR(64),
  a0101 VARCHAR(255), a0104 VARCHAR(64), a0107 VARCHAR(20), a0117 VARCHAR(64), a0117e VARCHAR(64), a0140 VARCHAR(64),
  a0111a VARCHAR(255), a0165 VARCHAR(64), a0814xl VARCHAR(255), a0814qxl VARCHAR(255), a0814xw VARCHAR(255),
  a0814xlzy VARCHAR(255), a0814qxlzy VARCHAR(255), a0601 VARCHAR(255), a0134 VARCHAR(20), a0192a TEXT,
  a0243 VARCHAR(255), a0504a VARCHAR(64), calcAgeDate VARCHAR(20), a0801aq VARCHAR(64), a0801a VARCHAR(64),
  cadreLabel VARCHAR(255), maxEdu VARCHAR(64), maxXwCode VARCHAR(64), maxEduCode VARCHAR(64), maxXwType VARCHAR(64),
  maxEduType VARCHAR(64),
  remarks VARCHAR(255),
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  del_flag CHAR(1) DEFAULT '0',
  KEY (a0184)
) DEFAULT CHARSET=utf8mb4;

-- W4W7: person subsets A36 family (linked to the person by parent_a0184s), A39 parties, A45 files (a4503 file key),
-- A57 photo (a5714 photo key), A88 meetings; the person's units for ordering (gbs_pm_a01_orderby: orgid = unit id,
-- orderby = order within the unit, b01Orderby = copy of the unit orderBy, relationSource '1' post unit / '2' statistics
-- unit); stored check numbers per unit (gbs_pm_dept_data) and the units/codes persons count against (gbs_pm_a62),
-- type ZB135 establishment / ZB09 post level / ZB09A rank, codeRemake = ZB09A parent code.
CREATE TABLE IF NOT EXISTS gbs_pm_a36 (
  id VARCHAR(64) PRIMARY KEY,
  parent_a0184s VARCHAR(64),
  a3601 VARCHAR(255),
  a3604a VARCHAR(64),
  a3607 VARCHAR(20),
  a3621 VARCHAR(64),
  a3624 VARCHAR(64),
  a3627 VARCHAR(64),
  a3631 VARCHAR(64),
  a3611 TEXT,
  a3637 VARCHAR(64),
  a3641 VARCHAR(64),
  a0184 VARCHAR(64),
  a3647 VARCHAR(64),
  approvalused VARCHAR(64),
  a3681 VARCHAR(64),
  a0184n VARCHAR(64),
  remarks VARCHAR(255),
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  del_flag CHAR(1) DEFAULT '0',
  KEY (parent_a0184s)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS gbs_pm_a39 (
  id VARCHAR(64) PRIMARY KEY,
  a0184 VARCHAR(64),
  a0141 VARCHAR(64),
  a0144 VARCHAR(20),
  a3921 VARCHAR(64),
  a3924 VARCHAR(20),
  a3927 VARCHAR(64),
  a3930 VARCHAR(20),
  a0184n VARCHAR(64),
  remarks VARCHAR(255),
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  del_flag CHAR(1) DEFAULT '0',
  KEY (a0184)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS gbs_pm_a45 (
  id VARCHAR(64) PRIMARY KEY,
  a0184 VARCHAR(64),
  a4501 VARCHAR(255),
  a4502 VARCHAR(255),
  a4503 VARCHAR(1000),
  a4504 VARCHAR(64),
  a4505 VARCHAR(255),
  a4506 VARCHAR(64),
  sort INT,
  a0184n VARCHAR(64),
  remarks TEXT,
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  del_flag CHAR(1) DEFAULT '0',
  KEY (a0184)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS gbs_pm_a57 (
  id VARCHAR(64) PRIMARY KEY,
  a0184 VARCHAR(64),
  a5714 VARCHAR(255),
  a0184n VARCHAR(64),
  remarks VARCHAR(255),
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  del_flag CHAR(1) DEFAULT '0',
  KEY (a0184)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS gbs_pm_a88 (
  id VARCHAR(64) PRIMARY KEY,
  a0184 VARCHAR(64),
  a88z101 VARCHAR(64),
  a88z201 VARCHAR(255),
  a88z301 VARCHAR(255),
  a0184n VARCHAR(64),
  remarks VARCHAR(255),
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  del_flag CHAR(1) DEFAULT '0',
  KEY (a0184)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS gbs_pm_a01_orderby (
  id VARCHAR(64) PRIMARY KEY,
  a0184 VARCHAR(64),
  orgid VARCHAR(64),
  orderby INT,
  b01Orderby VARCHAR(255),
  relationSource VARCHAR(64),
  a0101en VARCHAR(255),
  remarks VARCHAR(255),
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  del_flag CHAR(1) DEFAULT '0',
  KEY (a0184),
  KEY (orgid),
  KEY (b01Orderby)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS gbs_pm_dept_data (
  id VARCHAR(64) PRIMARY KEY,
  type VARCHAR(64),
  typeCode VARCHAR(64),
  verificationNum VARCHAR(64),
  codeRemake VARCHAR(64),
  orderBy VARCHAR(255),
  b01Id VARCHAR(64),
  b0101 VARCHAR(255),
  b01Type VARCHAR(64),
  updateTime VARCHAR(20),
  KEY (orderBy),
  KEY (b01Id)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS gbs_pm_a62 (
  id VARCHAR(64) PRIMARY KEY,
  type VARCHAR(64),
  a0184 VARCHAR(64),
  a0101 VARCHAR(255),
  typeCode VARCHAR(64),
  codeRemake VARCHAR(64),
  b01Id VARCHAR(64),
  b0101 VARCHAR(255),
  b01Type VARCHAR(64),
  updateNumType VARCHAR(8),
  orderBy VARCHAR(255),
  updateTime VARCHAR(20),
  KEY (a0184, type),
  KEY (orderBy),
  KEY (b01Id)
) DEFAULT CHARSET=utf8mb4;

-- W1W8: the person (gbs_pm_a01: a0184 = the person's key every subset joins on, a0184n = ID card number,
-- a0195 = statistics unit id, a0163 = ZB126 state; img/age/maxEdu... are read by some statements, photo = gbs_pm_a57.a5714),
-- its extension (gbs_pm_a01e), reward/punishment summary (gbs_pm_a01_reward), other info (gbs_pm_a99), person-id lists
-- for one query (gbs_temp_a0184, by temp_id), the SQLite export table map (tbl_sys_match: empty = the export reads
-- the built-in sources <dest>_view) and the roster row-height settings per roster model (gbs_pm_roster_row_height).
CREATE TABLE IF NOT EXISTS gbs_pm_a01 (
  id VARCHAR(64) PRIMARY KEY,
  a0101 VARCHAR(255),
  a0101en VARCHAR(255),
  a3901 VARCHAR(255),
  a0184 VARCHAR(64),
  a0184n VARCHAR(64),
  a0104 VARCHAR(64),
  a0117 VARCHAR(64),
  a0107 VARCHAR(20),
  age VARCHAR(64),
  a0111a VARCHAR(255),
  a0134 VARCHAR(20),
  a0187a TEXT,
  a0131 VARCHAR(64),
  a0128 VARCHAR(64),
  a0114a VARCHAR(255),
  a0140 VARCHAR(255),
  a0160 VARCHAR(64),
  a0163 VARCHAR(64),
  a0165 VARCHAR(64),
  a0192 TEXT,
  a0192a TEXT,
  a0194 VARCHAR(64),
  a0197 VARCHAR(64),
  a0195 VARCHAR(64),
  a0157b VARCHAR(64),
  a3261b VARCHAR(64),
  a0196 TEXT,
  a1701 TEXT,
  img VARCHAR(1000),
  a0115a VARCHAR(255),
  a14z101 TEXT,
  a15z101 TEXT,
  managementUnitName VARCHAR(255),
  statusChangeDate VARCHAR(20),
  innerOrderBy INT,
  organizationtype VARCHAR(64),
  moduleName VARCHAR(255),
  a0801aq VARCHAR(255),
  a0901aq VARCHAR(255),
  a0814qxl VARCHAR(1000),
  a0814qxw VARCHAR(1000),
  a0801a VARCHAR(255),
  a0901a VARCHAR(255),
  a0814xl VARCHAR(1000),
  a0814xw VARCHAR(1000),
  maxEdu VARCHAR(64),
  maxEduSch VARCHAR(1000),
  maxDeg VARCHAR(64),
  maxSkill VARCHAR(64),
  dangTime VARCHAR(20),
  overseasChinese VARCHAR(64),
  a0194a VARCHAR(64),
  a0193 VARCHAR(255),
  a0193c VARCHAR(255),
  a0194c VARCHAR(64),
  a0243 VARCHAR(255),
  a0504a VARCHAR(255),
  countDeptOrderby VARCHAR(255),
  countOrderby VARCHAR(64),
  countDeptRelation VARCHAR(64),
  zhengChuDate VARCHAR(255),
  fuChuDate VARCHAR(255),
  cadreLabel VARCHAR(255),
  isSpecial VARCHAR(64),
  remarks VARCHAR(255),
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  del_flag CHAR(1) DEFAULT '0',
  KEY (a0184),
  KEY (a0184n),
  KEY (a0195),
  KEY (a0163),
  KEY (countDeptOrderby)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS gbs_pm_a01e (
  id VARCHAR(64) PRIMARY KEY,
  a0184 VARCHAR(64),
  a0184n VARCHAR(64),
  organizationtype VARCHAR(64),
  a3707a VARCHAR(64),
  a3707b VARCHAR(64),
  a3707c VARCHAR(64),
  a3707c2 VARCHAR(64),
  a3707d VARCHAR(64),
  othercontactway VARCHAR(255),
  a3707e VARCHAR(255),
  a3711 VARCHAR(255),
  a3701 VARCHAR(255),
  a3708 VARCHAR(255),
  a3704 VARCHAR(64),
  a3714 VARCHAR(64),
  a2949 VARCHAR(20),
  planappointpost TEXT,
  planremovepost TEXT,
  appointremovereason TEXT,
  reportunit VARCHAR(255),
  calcagedate VARCHAR(20),
  fillreport VARCHAR(64),
  fillreportdate VARCHAR(20),
  a0197 VARCHAR(64),
  a0194 VARCHAR(64),
  approveSuggestion TEXT,
  appointRemoveSuggestion TEXT,
  assignmentEvasionFlag VARCHAR(64),
  assignmentEvasionOrg VARCHAR(1000),
  assignmentEvasionOrgIds VARCHAR(1000),
  jointime VARCHAR(20),
  remarks VARCHAR(255),
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  del_flag CHAR(1) DEFAULT '0',
  KEY (a0184)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS gbs_pm_a01_reward (
  id VARCHAR(64) PRIMARY KEY,
  a0184 VARCHAR(64),
  a1401 VARCHAR(64),
  a1401a VARCHAR(255),
  a1401b VARCHAR(20),
  a1401c VARCHAR(255),
  a1401d TEXT,
  a1401f VARCHAR(64),
  a1401g VARCHAR(255),
  a1401h VARCHAR(255),
  a0229 VARCHAR(20),
  a1401i VARCHAR(64),
  a1401j VARCHAR(255),
  a1401k VARCHAR(255),
  a1401l VARCHAR(255),
  a1401m VARCHAR(255),
  a1401n VARCHAR(255),
  a1401o VARCHAR(20),
  a1401p VARCHAR(255),
  remarks VARCHAR(255),
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  del_flag CHAR(1) DEFAULT '0',
  KEY (a0184)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS gbs_pm_a99 (
  id VARCHAR(64) PRIMARY KEY,
  a0184 VARCHAR(64),
  a0184n VARCHAR(64),
  a99z101 VARCHAR(64),
  a99z102 VARCHAR(20),
  a99z103 VARCHAR(64),
  a99z104 VARCHAR(20),
  a0115a VARCHAR(255),
  civilservantlevel VARCHAR(64),
  civilservantqualification VARCHAR(64),
  remark TEXT,
  isSoldierShift VARCHAR(64),
  soldierShiftDate VARCHAR(20),
  soldierShiftPostLevel VARCHAR(64),
  settlePostLevel VARCHAR(64),
  remarks VARCHAR(255),
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  del_flag CHAR(1) DEFAULT '0',
  KEY (a0184)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS gbs_temp_a0184 (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  temp_id VARCHAR(64),
  a0184 VARCHAR(64),
  KEY (temp_id)
) DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tbl_sys_match (
  id INT AUTO_INCREMENT PRIMARY KEY,
  sourceTable VARCHAR(64),
  type VARCHAR(64),
  destTable VARCHAR(64),
  itype VARCHAR(64)
) DEFAULT CHARSET=utf8mb4;
-- one row a roster column: the text of cellIndex takes ceil(length / fontCountInline) lines (1 when isTimeCell = '1')
-- of oneRowHeight points; personFont/personFontSize = the font of the person rows
CREATE TABLE IF NOT EXISTS gbs_pm_roster_row_height (
  id VARCHAR(64) PRIMARY KEY,
  model VARCHAR(255),
  cellName VARCHAR(255),
  cellIndex VARCHAR(64),
  fontCountInline VARCHAR(64),
  oneRowHeight VARCHAR(64),
  isTimeCell VARCHAR(8),
  personFont VARCHAR(64),
  personFontSize VARCHAR(16),
  remarks VARCHAR(255),
  create_by VARCHAR(64),
  create_date DATETIME,
  update_by VARCHAR(64),
  update_date DATETIME,
  del_flag CHAR(1) DEFAULT '0',
  KEY (model)
) DEFAULT CHARSET=utf8mb4;

-- query18: the query screens' option lists taken from the dictionary each title names (a0163 state, cadreType = a0160
-- person type, a0104 sex, a0141 party, condition = health, education, degree), and the age ranges of the group query
-- (ageBetween: a value is an ageTitle code, the range in whole years; several join with or).
INSERT IGNORE INTO gbs_pm_combination_condition (id, title, code, name, sort)
  SELECT CONCAT(t.title, '-', d.enname), t.title, d.enname, d.chname, d.sort FROM gbs_sys_dict d
  JOIN (SELECT 'a0163Title' AS title, 'ZB126' AS type UNION ALL SELECT 'cadreTypeTitle', 'ZB125'
    UNION ALL SELECT 'a0104Title', 'GB/T2261.1' UNION ALL SELECT 'a0141Title', 'GB4762'
    UNION ALL SELECT 'conditionTitle', 'GB/T2261.3' UNION ALL SELECT 'jobOfEducationTitle', 'ZB64'
    UNION ALL SELECT 'fullTimeOfEducationTitle', 'ZB64' UNION ALL SELECT 'maxDegreeTitle', 'GB6864') t ON t.type = d.type_enname
  WHERE d.del_flag = '0';
INSERT IGNORE INTO gbs_pm_query_combination_condition_main (id, code, name) VALUES ('ageBetween', 'ageBetween', '年龄段');
INSERT IGNORE INTO gbs_pm_query_combination_condition_children (id, main_id, type, value1, value2, logical_join, sort)
  SELECT c.code, 'ageBetween', 'between', SUBSTRING_INDEX(c.code, '-', 1), SUBSTRING_INDEX(c.code, '-', -1), 'or', c.sort
  FROM gbs_pm_combination_condition c WHERE c.title = 'ageTitle';

-- roster16: row heights of the primary (HD) roster, model = the className the roster page passes (hdRosterExport):
-- cellIndex = the column of RosterService.reportExcelVoToMap, characters per line, points per line; 1 = a time column.
INSERT IGNORE INTO gbs_pm_roster_row_height (id, model, cellName, cellIndex, fontCountInline, oneRowHeight, isTimeCell, personFont, personFontSize, del_flag) VALUES
  ('hd-0', 'hdRosterExport', '姓名', '0', '4', '15', '0', '宋体', '10', '0'),
  ('hd-1', 'hdRosterExport', '职务', '1', '10', '15', '0', NULL, NULL, '0'),
  ('hd-4', 'hdRosterExport', '籍贯', '4', '4', '15', '0', NULL, NULL, '0'),
  ('hd-10', 'hdRosterExport', '全日制毕业院校及专业', '10', '8', '15', '0', NULL, NULL, '0'),
  ('hd-12', 'hdRosterExport', '在职毕业院校及专业', '12', '8', '15', '0', NULL, NULL, '0');

-- imports14: the titles of the approval form (任免审批表) the Word import cuts at, in the form's order: each rule's
-- field_name (a regex when is_regx is 1) is replaced by ^ (replace_type 1 first match, 2 last match), one title per
-- rule type, types in id order (iwt15 so takes the second 毕业院校系及专业), so a form splits into 25 parts; doc_type 1 .doc, 2 .docx (the same rules).
INSERT IGNORE INTO gbs_pm_import_word_filter_rule_type (id, field_type_name, del_flag) VALUES
  ('iwt01', '姓名', '0'), ('iwt02', '性别', '0'), ('iwt03', '出生年月', '0'), ('iwt04', '民族', '0'), ('iwt05', '籍贯', '0'),
  ('iwt06', '出生地', '0'), ('iwt07', '入党时间', '0'), ('iwt08', '参加工作时间', '0'), ('iwt09', '健康状况', '0'),
  ('iwt10', '专业技术职务', '0'), ('iwt11', '熟悉专业有何专长', '0'), ('iwt12', '全日制教育', '0'),
  ('iwt13', '全日制教育毕业院校系及专业', '0'), ('iwt14', '在职教育', '0'), ('iwt15', '在职教育毕业院校系及专业', '0'),
  ('iwt16', '现任职务', '0'), ('iwt17', '拟任职务', '0'), ('iwt18', '拟免职务', '0'), ('iwt19', '简历', '0'),
  ('iwt20', '奖惩情况', '0'), ('iwt21', '年度考核结果', '0'), ('iwt22', '任免理由', '0'),
  ('iwt23', '家庭主要成员及重要社会关系', '0'), ('iwt24', '呈报单位', '0');
INSERT IGNORE INTO gbs_pm_import_word_filter_rule (id, doc_type, rule_type_id, field_name, is_regx, replace_type, order_no, del_flag) VALUES
  ('iwr1-01', '1', 'iwt01', '姓\\s*名\\s*', '1', '1', 1, '0'),
  ('iwr1-02', '1', 'iwt02', '性\\s*别\\s*', '1', '1', 1, '0'),
  ('iwr1-03', '1', 'iwt03', '出\\s*生\\s*年\\s*月\\s*([(（]\\s*岁\\s*[)）])?\\s*', '1', '1', 1, '0'),
  ('iwr1-04', '1', 'iwt04', '民\\s*族\\s*', '1', '1', 1, '0'),
  ('iwr1-05', '1', 'iwt05', '籍\\s*贯\\s*', '1', '1', 1, '0'),
  ('iwr1-06', '1', 'iwt06', '出\\s*生\\s*地\\s*', '1', '1', 1, '0'),
  ('iwr1-07', '1', 'iwt07', '入\\s*党\\s*时\\s*间\\s*', '1', '1', 1, '0'),
  ('iwr1-08', '1', 'iwt08', '参\\s*加\\s*工\\s*作\\s*时\\s*间\\s*', '1', '1', 1, '0'),
  ('iwr1-09', '1', 'iwt09', '健\\s*康\\s*状\\s*况\\s*', '1', '1', 1, '0'),
  ('iwr1-10', '1', 'iwt10', '专\\s*业\\s*技\\s*术\\s*职\\s*务\\s*', '1', '1', 1, '0'),
  ('iwr1-11', '1', 'iwt11', '熟\\s*悉\\s*专\\s*业\\s*有\\s*何\\s*专\\s*长\\s*', '1', '1', 1, '0'),
  ('iwr1-12', '1', 'iwt12', '(学\\s*历\\s*学\\s*位[\\s\\x07]*)?全\\s*日\\s*制\\s*教\\s*育\\s*', '1', '1', 1, '0'),
  ('iwr1-13', '1', 'iwt13', '毕\\s*业\\s*院\\s*校\\s*系\\s*及\\s*专\\s*业\\s*', '1', '1', 1, '0'),
  ('iwr1-14', '1', 'iwt14', '在\\s*职\\s*教\\s*育\\s*', '1', '1', 1, '0'),
  ('iwr1-15', '1', 'iwt15', '毕\\s*业\\s*院\\s*校\\s*系\\s*及\\s*专\\s*业\\s*', '1', '1', 1, '0'),
  ('iwr1-16', '1', 'iwt16', '现\\s*任\\s*职\\s*务\\s*', '1', '1', 1, '0'),
  ('iwr1-17', '1', 'iwt17', '拟\\s*任\\s*职\\s*务\\s*', '1', '1', 1, '0'),
  ('iwr1-18', '1', 'iwt18', '拟\\s*免\\s*职\\s*务\\s*', '1', '1', 1, '0'),
  ('iwr1-19', '1', 'iwt19', '简\\s*历\\s*', '1', '1', 1, '0'),
  ('iwr1-20', '1', 'iwt20', '奖\\s*惩\\s*情\\s*况\\s*', '1', '1', 1, '0'),
  ('iwr1-21', '1', 'iwt21', '年\\s*度\\s*考\\s*核\\s*结\\s*果\\s*', '1', '1', 1, '0'),
  ('iwr1-22', '1', 'iwt22', '任\\s*免\\s*理\\s*由\\s*', '1', '1', 1, '0'),
  ('iwr1-23', '1', 'iwt23', '家\\s*庭\\s*主\\s*要\\s*成\\s*员\\s*及\\s*重\\s*要\\s*社\\s*会\\s*关\\s*系\\s*', '1', '1', 1, '0'),
  ('iwr1-24', '1', 'iwt24', '呈\\s*报\\s*单\\s*位\\s*', '1', '1', 1, '0');
INSERT IGNORE INTO gbs_pm_import_word_filter_rule (id, doc_type, rule_type_id, field_name, is_regx, replace_type, order_no, del_flag)
  SELECT CONCAT('iwr2', SUBSTRING(id, 5)), '2', rule_type_id, field_name, is_regx, replace_type, order_no, '0'
  FROM gbs_pm_import_word_filter_rule WHERE id LIKE 'iwr1-%';
