-- dataImport 用到的两个库和两张表，只含程序读写的列
CREATE DATABASE IF NOT EXISTS `ckuoa-tableDemo` CHARACTER SET utf8mb4;
CREATE TABLE IF NOT EXISTS `ckuoa-tableDemo`.sys_member (
    member_code VARCHAR(64),
    user_id     INT
);

-- 老项目用户表，UserID为主键
CREATE DATABASE IF NOT EXISTS dbo CHARACTER SET utf8mb4;
CREATE TABLE IF NOT EXISTS dbo.Dv_User (
    UserID INT PRIMARY KEY,
    cku_id VARCHAR(64)
);
