#!/usr/bin/env bash
# Installs MariaDB (and a Chinese font for the PDFs the module makes) from Debian's packages when absent, starts it when not running, and creates the
# databases and the user that the settings name (src/main/resources, src/test/resources).
set -e
if ! command -v mariadbd >/dev/null 2>&1 || [ ! -d /usr/share/fonts/truetype/wqy ]; then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server fonts-wqy-zenhei
fi
if ! mariadb-admin ping >/dev/null 2>&1; then
  mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
  (mysqld_safe >/dev/null 2>&1 &)
  for i in $(seq 1 60); do mariadb-admin ping >/dev/null 2>&1 && break; sleep 1; done
fi
mariadb -uroot <<'SQL'
CREATE DATABASE IF NOT EXISTS cadresystem DEFAULT CHARACTER SET utf8mb4;
DROP DATABASE IF EXISTS cadresystem_test;
CREATE DATABASE cadresystem_test DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'cadre'@'localhost' IDENTIFIED BY 'cadre';
GRANT ALL PRIVILEGES ON cadresystem.* TO 'cadre'@'localhost';
GRANT ALL PRIVILEGES ON cadresystem_test.* TO 'cadre'@'localhost';
FLUSH PRIVILEGES;
SQL
