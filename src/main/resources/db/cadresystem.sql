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
