#!/usr/bin/env bash
# Installs what the build needs on a fresh machine, then builds the app and runs its tests.
set -euo pipefail
cd "$(dirname "$0")"
export DEBIAN_FRONTEND=noninteractive

# Debian's aapt packages the resources against the framework's own resources
if ! dpkg -s aapt android-framework-res >/dev/null 2>&1; then
	apt-get update
	apt-get install -y aapt android-framework-res
fi

# MariaDB is the CRM's database server; where it is not running, install and start it
if ! mariadb -u root -e 'SELECT 1' >/dev/null 2>&1; then
	if ! command -v mariadbd >/dev/null 2>&1 && [ ! -x /usr/sbin/mariadbd ]; then
		apt-get update
		apt-get install -y mariadb-server
	fi
	mkdir -p /run/mysqld
	chown mysql:mysql /run/mysqld
	start-stop-daemon --start --oknodo --background --exec /usr/sbin/mariadbd
	for i in $(seq 60); do
		mariadb -u root -e 'SELECT 1' >/dev/null 2>&1 && break
		sleep 1
	done
fi
# The schema of the CRM's database (stubs/crm)
mariadb -u root < stubs/crm/schema.sql

mvn -B test
