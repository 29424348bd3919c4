-- Stand-in: the schema of the CRM's database, which can't be had here. The app inserts each
-- finished audit into `auditorias` (Principal, DownloadFileFromURL); the CRM's stand-in
-- (crm/ServidorInformes.java) writes the report from that row. Loaded by build.sh.
CREATE DATABASE IF NOT EXISTS DB_NAME;

CREATE TABLE IF NOT EXISTS DB_NAME.auditorias (
	codigo INT AUTO_INCREMENT PRIMARY KEY,
	datos TEXT,
	firma MEDIUMTEXT,
	firmaauditado MEDIUMTEXT,
	enviado VARCHAR(2)
);

CREATE USER IF NOT EXISTS 'DB_USER'@'localhost' IDENTIFIED BY 'DB_PASSWORD';
CREATE USER IF NOT EXISTS 'DB_USER'@'%' IDENTIFIED BY 'DB_PASSWORD';
GRANT SELECT, INSERT ON DB_NAME.auditorias TO 'DB_USER'@'localhost';
GRANT SELECT, INSERT ON DB_NAME.auditorias TO 'DB_USER'@'%';
