#!/usr/bin/env bash
# Starts the stand-in backend: npm parse-server with the app's cloud code on Debian's PostgreSQL,
# on port 1337, and waits until it answers.
set -e
cd "$(dirname "$0")"
pg_ctlcluster $(pg_lsclusters -h | awk '{print $1, $2; exit}') start 2>/dev/null || true
sql() { su postgres -c "psql -tAc \"$1\""; }
[ "$(sql "SELECT 1 FROM pg_roles WHERE rolname = 'reward'")" = 1 ] || sql "CREATE ROLE reward LOGIN PASSWORD 'reward'"
[ "$(sql "SELECT 1 FROM pg_database WHERE datname = 'reward'")" = 1 ] || sql "CREATE DATABASE reward OWNER reward"
[ -d node_modules/parse-server ] || npm install --no-audit --no-fund --loglevel=error
curl -sf http://localhost:1337/parse/health >/dev/null || nohup npx parse-server config.json > server.log 2>&1 &
for i in $(seq 120); do
  curl -sf http://localhost:1337/parse/health >/dev/null && exit 0
  sleep 1
done
cat server.log
exit 1
