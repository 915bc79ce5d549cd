#!/usr/bin/env bash
# Starts one of the program's main classes in the working directory run/ (prepared by
# scripts/setup.sh), with the MGV6 stand-in driver in place of SQL Server's.
# Usage: bash scripts/start.sh PRITATRA.MAIN [args]
set -euo pipefail
ROOT=$(cd "$(dirname "$0")/.." && pwd)
cd "$ROOT"
mvn -B -q compile
export DISPLAY=${DISPLAY:-:99}
cd "$ROOT/${WORKDIR:-run}"
exec java -Dfile.encoding=UTF-8 -Djdbc.drivers=MGV6.SqlServerStandInDriver \
    -cp "$ROOT/target/classes:$(cat "$ROOT/target/classpath.txt")" "$@"
