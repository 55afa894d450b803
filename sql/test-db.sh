#!/usr/bin/env bash
# 给本机一个临时的MariaDB（127.0.0.1:3306，root密码为测试值test），并载入sql/dataImport.sql。
# 已有服务应答时不再启动新的，只载入表结构。
set -e
cd "$(dirname "$0")"
export PATH="$PATH:/usr/sbin"
PASSWORD=test

if ! command -v mariadbd >/dev/null; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi

answers() { (exec 3<>/dev/tcp/127.0.0.1/3306) 2>/dev/null; }

if ! answers; then
	dir=$(mktemp -d /tmp/zalravan-db.XXXXXX)
	mariadb-install-db --no-defaults --user=root --datadir="$dir/data" >"$dir/install.log"
	mariadbd --no-defaults --user=root --datadir="$dir/data" --socket="$dir/sock" --pid-file="$dir/pid" \
		--bind-address=127.0.0.1 --port=3306 </dev/null >"$dir/server.log" 2>&1 &
	for i in $(seq 60); do answers && break; sleep 1; done
	mariadb --no-defaults -uroot --socket="$dir/sock" \
		-e "ALTER USER root@localhost IDENTIFIED BY '$PASSWORD'"
fi

mariadb --no-defaults -h127.0.0.1 -P3306 -uroot -p"$PASSWORD" < dataImport.sql
